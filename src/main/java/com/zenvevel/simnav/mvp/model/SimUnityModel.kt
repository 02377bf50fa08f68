/*
 * Queries five kinds of list data: process previews, projects, tunnels, temporary building models
 * and buildings. Each method gets the SimApi Retrofit service from the repository manager,
 * forwards its request and returns the Observable unchanged. No call depends on another having run
 * first, and the caller handles subscription, threading and errors.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.ESimBuildingWrap
import com.zenvevel.simnav.ESimPreview
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.ESimTemporaryModel
import com.zenvevel.simnav.ESimTunnel
import com.zenvevel.simnav.RSimBuilding
import com.zenvevel.simnav.RSimProject
import com.zenvevel.simnav.RSimProjectProcess
import com.zenvevel.simnav.RSimTemporaryModel
import com.zenvevel.simnav.RSimTunnel
import com.zenvevel.simnav.config.SimApi
import com.zenvevel.simnav.mvp.contract.SimUnityContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Dagger's ActivityScope gives one instance per activity component, shared by everything that
 * component injects it into.
 */
@ActivityScope
class SimUnityModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SimUnityContract.Model{

    /**
     * Dagger sets this field after construction, so it must not be read from the constructor.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryNavigationSimProcess(r: RSimProjectProcess): Observable<NetResponse<NetListExt<ESimPreview>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryNavigationSimProcess(r)
    }

    override fun queryNavigationSimProjectList(r: RSimProject): Observable<NetResponse<NetListExt<ESimProject>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryNavigationSimProjectList(r)
    }

    override fun queryNavigationSimTunnelList(r: RSimTunnel): Observable<NetResponse<NetListExt<ESimTunnel>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryNavigationSimTunnelList(r)
    }

    override fun queryNavigationBuildingModList(r: RSimTemporaryModel): Observable<NetResponse<NetListExt<ESimTemporaryModel>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryNavigationBuildingModList(r)
    }

    /**
     * Buildings come back wrapped as ESimBuildingWrap, unlike the other queries here, which put
     * their entity type directly inside NetListExt.
     */
    override fun queryNavigationSimBuildingList(r: RSimBuilding): Observable<NetResponse<NetListExt<ESimBuildingWrap>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryNavigationSimBuildingList(r)
    }
}
