/*
 * Serves an activity-scoped progress screen with two detail queries, one for bridges and one for
 * tunnels. Both take the same RProgressUnity request but return paged-list wrappers of different
 * entity types. Each call fetches the NavApi service through the repository manager and hands back
 * its Observable untouched.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.ProgressContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class ProgressModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ProgressContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // Shares its request type with tunnelProgressDetail, so a change to RProgressUnity affects
    // both endpoints.
    override fun bridgeProgressDetail(r: Request.RProgressUnity): Observable<NetResponse<NetListExt<Entity.ProgressBridgePE2>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).bridgeProgressDetail(r)
    }

    override fun tunnelProgressDetail(r: Request.RProgressUnity): Observable<NetResponse<NetListExt<Entity.ProgressTunnelPE2>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).tunnelProgressDetail(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
