/*
 * Loads the list of navigation simulation projects for an activity by passing the RSimProject
 * filter to SimApi and returning an Observable of a NetListExt of ESimProject.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.RSimProject
import com.zenvevel.simnav.config.SimApi
import com.zenvevel.simnav.mvp.contract.SimProjectListContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class SimProjectListModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SimProjectListContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    // No request is made until the Observable is subscribed, and disposing the subscription before
    // it emits cancels the underlying Retrofit call.
    override fun queryNavigationSimProjectList(r: RSimProject): Observable<NetResponse<NetListExt<ESimProject>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryNavigationSimProjectList(r)
    }
}
