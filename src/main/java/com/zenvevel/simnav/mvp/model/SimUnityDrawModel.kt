/*
 * Creates and updates tunnel records through the SimApi Retrofit service from the repository
 * manager. Both methods take the same RSimTunnelInfo request and return the service's Observable
 * without changes.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.ESimTunnelAdd
import com.zenvevel.simnav.RSimTunnelInfo
import com.zenvevel.simnav.config.SimApi
import com.zenvevel.simnav.mvp.contract.SimUnityDrawContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SimUnityDrawModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SimUnityDrawContract.Model{

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Creation returns a NetListExt of ESimTunnelAdd, so the caller gets entity data back, while
     * the update below is typed Any.
     */
    override fun uploadNavigationSimTunnel(r: RSimTunnelInfo): Observable<NetResponse<NetListExt<ESimTunnelAdd>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).uploadNavigationSimTunnel(r)
    }

    /**
     * This uses the same request type as the upload, so one RSimTunnelInfo can feed either call.
     */
    override fun updateNavigationSimTunnel(r: RSimTunnelInfo): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).updateNavigationSimTunnel(r)
    }
}
