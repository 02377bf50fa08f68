/*
 * Supplies an activity-scoped tunnel scene with five NavApi queries: a cycle query, safe days,
 * sub-unit average progress, next rock details and geology prediction situations. Each method
 * pulls the Retrofit service from the repository manager on every call. It returns the resulting
 * Observable of a paged-list response without mapping it, so callers handle threading and errors.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SceneTunnelContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SceneTunnelModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SceneTunnelContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // Despite this override's name, it calls the NavApi method
    // queryAutoProcessCycleRoundsSubUnitInfo, so any change to the endpoint must be made under
    // that name.
    override fun queryProcessConvergeRealTimeCycle(r: Request.RLoop2): Observable<NetResponse<NetListExt<Entity.LoopE2>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryAutoProcessCycleRoundsSubUnitInfo(r)
    }

    // Uses the same RSafeDay and SafeDayE types as the bridge safe-day query.
    override fun queryTunnelDailyRecordSafeDay(r: Request.RSafeDay): Observable<NetResponse<NetListExt<Entity.SafeDayE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryTunnelDailyRecordSafeDay(r)
    }

    override fun queryTunnelSubUnitAvgProgress(r: Request.RTunnelSubUnitAvgProgress): Observable<NetResponse<NetListExt<Entity.TunnelSubUnitAvgProgressE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryTunnelSubUnitAvgProgress(r)
    }

    override fun queryTunnelDailyRecordDetailNextRock(r: Request.RTunnelDailyRecordDetailNextRock): Observable<NetResponse<NetListExt<Entity.TunnelNextRockInfo>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryTunnelDailyRecordDetailNextRock(r)
    }

    override fun queryTunnelGeologyPredictSituationList(r: Request.RTunnelGeologyPredictSituation): Observable<NetResponse<NetListExt<Entity.TunnelGeologyPredictSituationE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryTunnelGeologyPredictSituationList(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
