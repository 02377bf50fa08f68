/*
 * Gathers eleven list queries for one fragment, and each is a one-line pass-through. The request
 * object goes unchanged to the NavApi method of the same name on the service obtained from the
 * repository manager. The Observable of NetResponse wrapping NetListExt is returned unsubscribed.
 * Requests and results come from two sources: the nested Request and Entity types for the first
 * three methods, and top-level classes in the request and entity packages for the rest. No state
 * is kept between calls, so the methods have no required order.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.AccountStatE
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.ProcessCycleInfoE
import com.zenvevel.nav.entity.ProjectAssessmentE
import com.zenvevel.nav.entity.ProjectInfoE
import com.zenvevel.nav.entity.ProjectInfoSummaryE
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.entity.SafeOrganStatBiE
import com.zenvevel.nav.entity.TunnelDailyRecordDetailE
import com.zenvevel.nav.entity.UnitUnionProcessE
import com.zenvevel.nav.mvp.contract.DynamicContract
import com.zenvevel.nav.request.RAccountStat
import com.zenvevel.nav.request.RProcessCycleInfo
import com.zenvevel.nav.request.RProjectAssessment
import com.zenvevel.nav.request.RProjectInfo
import com.zenvevel.nav.request.RProjectInfoSummary
import com.zenvevel.nav.request.RSafeOrganStatBi
import com.zenvevel.nav.request.RTunnelDailyRecordDetail
import com.zenvevel.nav.request.RUnitUnionProcess
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Under FragmentScope, Dagger keeps one instance per fragment component, so each hosting fragment
 * gets its own model.
 */
@FragmentScope
class DynamicModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), DynamicContract.Model {
    /**
     * Dagger's member injection sets these fields after the constructor returns; no method in this
     * class reads them.
     */
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Nothing here maps, caches or retries the result, so any failure from the service surfaces on
     * the returned stream and must be handled by its subscriber.
     */
    override fun queryWeekValueStatisticsSummary(r: Request.RWeekValueStatisticsSummary): Observable<NetResponse<NetListExt<Entity.WeekValueStatisticsSummaryE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryWeekValueStatisticsSummary(r)
    }

    /**
     * This is the only method here without a query prefix; it delegates one-for-one to the NavApi
     * method with the same name.
     */
    override fun tunnelProgressRule(r: Request.RTunnelProgressRule): Observable<NetResponse<NetListExt<Entity.TunnelProgressRuleE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).tunnelProgressRule(r)
    }

    override fun queryTunnelSprayMixingRank(r: Request.RSprayMixingRank): Observable<NetResponse<NetListExt<Entity.SprayMixingRankE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryTunnelSprayMixingRank(r)
    }

    /**
     * From here on, the request and result types are top-level classes from the request and entity
     * packages rather than nested Request or Entity types.
     */
    override fun queryProjectInfoProjectSummary(r: RProjectInfoSummary): Observable<NetResponse<NetListExt<ProjectInfoSummaryE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryProjectInfoProjectSummary(r)
    }

    override fun querySafeOrganStatBi(r: RSafeOrganStatBi): Observable<NetResponse<NetListExt<SafeOrganStatBiE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).querySafeOrganStatBi(r)
    }

    override fun queryProjectInfoProject(r: RProjectInfo): Observable<NetResponse<NetListExt<ProjectInfoE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryProjectInfoProject(r)
    }

    /**
     * Each call fetches the service from the repository manager again instead of holding it in a
     * field.
     */
    override fun queryAutoProcessCycleRoundsSubUnitInfo(r: RProcessCycleInfo): Observable<NetResponse<NetListExt<ProcessCycleInfoE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryAutoProcessCycleRoundsSubUnitInfo(r)
    }

    override fun queryTunnelDailyRecordDetailNextRock(r: RTunnelDailyRecordDetail): Observable<NetResponse<NetListExt<TunnelDailyRecordDetailE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryTunnelDailyRecordDetailNextRock(r)
    }

    override fun queryAccountStat(r: RAccountStat): Observable<NetResponse<NetListExt<AccountStatE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryAccountStat(r)
    }

    override fun queryUnitUnionProcess(r: RUnitUnionProcess): Observable<NetResponse<NetListExt<UnitUnionProcessE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryUnitUnionProcess(r)
    }

    override fun queryProjectAssessment(r: RProjectAssessment): Observable<NetResponse<NetListExt<ProjectAssessmentE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryProjectAssessment(r)
    }
}
