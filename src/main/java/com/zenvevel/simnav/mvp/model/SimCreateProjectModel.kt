/*
 * Uploads a new navigation simulation project. It fetches the SimApi Retrofit service from the
 * repository manager on every call and returns the response as an Observable for the caller to
 * subscribe to, with one instance per activity scope.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.UploadId
import com.zenvevel.simnav.RSimProjectCreate
import com.zenvevel.simnav.config.SimApi
import com.zenvevel.simnav.mvp.contract.SimCreateProjectContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class SimCreateProjectModel @Inject
constructor(repositoryManager: IRepositoryManager): BaseModel(repositoryManager), SimCreateProjectContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    // The request runs only once the returned Observable is subscribed, and the upload result
    // comes back as a NetListExt of UploadId.
    override fun uploadNavigationSimProject(r: RSimProjectCreate): Observable<NetResponse<NetListExt<UploadId>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).uploadNavigationSimProject(r)
    }
}
