/*
 * Supplies an activity-scoped bridge scene with two NavApi queries: safe days from the daily
 * record, and average progress per sub-unit. Both look up the Retrofit service through the
 * repository manager on every call. Each returns its Observable of a paged-list response as is.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SceneBridgeContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SceneBridgeModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SceneBridgeContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // Takes the same RSafeDay request type as the tunnel safe-day query in SceneTunnelModel but
    // calls the bridge endpoint.
    override fun queryBridgeDailyRecordSafeDay(r: Request.RSafeDay): Observable<NetResponse<NetListExt<Entity.SafeDayE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryBridgeDailyRecordSafeDay(r)
    }

    override fun queryBridgeSubUnitAvgProgress(r: Request.RBridgeSubUnitAvgProgress): Observable<NetResponse<NetListExt<Entity.BridgeAvgProgress>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryBridgeSubUnitAvgProgress(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
