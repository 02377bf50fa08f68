/*
 * Uploads tunnel sub-progress records: uploadNavigationSimTunnelProcess sends an
 * RSimTunnelSubProgressAdd through the SimApi Retrofit service from the repository manager and
 * returns the response Observable untouched.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.RSimTunnelSubProgressAdd
import com.zenvevel.simnav.config.SimApi
import com.zenvevel.simnav.mvp.contract.SimTunnelSceneContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SimTunnelSceneModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SimTunnelSceneContract.Model{

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The response body is typed Any, so callers can rely on the NetResponse wrapper but not on
     * any particular data type inside it.
     */
    override fun uploadNavigationSimTunnelProcess(r: RSimTunnelSubProgressAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).uploadNavigationSimTunnelProcess(r)
    }
}
