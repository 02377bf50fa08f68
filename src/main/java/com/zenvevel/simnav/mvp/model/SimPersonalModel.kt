/*
 * Handles two account actions for a fragment: changing the profile picture and logging out. Both
 * go through the shared CommonApi service rather than SimApi, and each returns a NetResponse whose
 * payload is typed only as Any.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.request.RPic
import com.zenvevel.simnav.mvp.contract.SimPersonalContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class SimPersonalModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SimPersonalContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    // The path string is wrapped in an RPic as the request argument without any check that it is
    // non-empty.
    override fun updatePic(picPath: String): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).updatePic(RPic(picPath))
    }

    override fun logout(): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).logout(Any())
    }
}
