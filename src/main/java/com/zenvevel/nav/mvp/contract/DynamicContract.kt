/*
 * Declares the view setters and model queries for a screen covering tunnel records, account stats,
 * progress rules, unit processes, project info, spray rankings, weekly value summaries, process
 * cycles and safety organisation stats. Every model query returns an RxJava Observable of a
 * network response wrapping a list extension. The view side is looser: some setters take the whole
 * nullable list extension, some a nullable plain list, and some one nullable record. Each result
 * therefore has to be reshaped into the setter's form before the view gets it.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.AccountStatE
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.ProcessCycleInfoE
import com.zenvevel.nav.entity.ProjectAssessmentE
import com.zenvevel.nav.entity.ProjectInfoE
import com.zenvevel.nav.entity.ProjectInfoSummaryE
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.entity.SafeOrganStatBiE
import com.zenvevel.nav.entity.ShufflingE
import com.zenvevel.nav.entity.TunnelDailyRecordDetailE
import com.zenvevel.nav.entity.UnitUnionProcessE
import com.zenvevel.nav.request.RAccountStat
import com.zenvevel.nav.request.RProcessCycleInfo
import com.zenvevel.nav.request.RProjectAssessment
import com.zenvevel.nav.request.RProjectInfo
import com.zenvevel.nav.request.RProjectInfoSummary
import com.zenvevel.nav.request.RSafeOrganStatBi
import com.zenvevel.nav.request.RTunnelDailyRecordDetail
import com.zenvevel.nav.request.RUnitUnionProcess
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface DynamicContract {
    interface View : BaseView {
        /**
         * Takes one nullable record, while queryTunnelDailyRecordDetailNextRock yields a list
         * extension. A single element has to be picked out, with null as a permitted value.
         */
        fun setTunnelDailyRecordDetailNextRock(data: TunnelDailyRecordDetailE?)

        fun setAccountStat(data: AccountStatE?)

        /**
         * Receives the nullable list extension from tunnelProgressRule as a whole, unlike the
         * single-record setters.
         */
        fun setTunnelProgressRule(data: NetListExt<Entity.TunnelProgressRuleE>?)

        /**
         * Gets a nullable plain list rather than the list extension that queryUnitUnionProcess
         * returns.
         */
        fun setUnitUnionProcess(data: List<UnitUnionProcessE>?)

        /**
         * Takes a single nullable ProjectInfoE out of the list extension from
         * queryProjectInfoProject.
         */
        fun setProjectInfoProject(data: ProjectInfoE?)

        fun setSprayMixingRank(data: NetListExt<Entity.SprayMixingRankE>?)

        fun setWeekValueStatisticsSummary(data: NetListExt<Entity.WeekValueStatisticsSummaryE>?)

        /**
         * Like the tunnel record setter, this takes one nullable record from the list extension
         * that queryAutoProcessCycleRoundsSubUnitInfo returns.
         */
        fun setAutoProcessCycleRoundsSubUnitInfo(data: ProcessCycleInfoE?)

        fun setSafeOrganStatBi(data: NetListExt<SafeOrganStatBiE>?)

        fun setShuffling(data: List<ShufflingE>?)
    }

    interface Model : IModel {
        /**
         * The request and result types here come from the nav request and entity packages. They
         * are not the nested Request and Entity holders used by tunnelProgressRule,
         * queryTunnelSprayMixingRank and queryWeekValueStatisticsSummary.
         */
        fun queryTunnelDailyRecordDetailNextRock(r: RTunnelDailyRecordDetail): Observable<NetResponse<NetListExt<TunnelDailyRecordDetailE>>>

        fun queryAccountStat(r: RAccountStat): Observable<NetResponse<NetListExt<AccountStatE>>>

        fun tunnelProgressRule(r: Request.RTunnelProgressRule): Observable<NetResponse<NetListExt<Entity.TunnelProgressRuleE>>>

        fun queryUnitUnionProcess(r: RUnitUnionProcess): Observable<NetResponse<NetListExt<UnitUnionProcessE>>>

        fun queryTunnelSprayMixingRank(r: Request.RSprayMixingRank): Observable<NetResponse<NetListExt<Entity.SprayMixingRankE>>>

        fun queryWeekValueStatisticsSummary(r: Request.RWeekValueStatisticsSummary): Observable<NetResponse<NetListExt<Entity.WeekValueStatisticsSummaryE>>>

        fun queryProjectAssessment(r: RProjectAssessment): Observable<NetResponse<NetListExt<ProjectAssessmentE>>>

        fun queryProjectInfoProject(r: RProjectInfo): Observable<NetResponse<NetListExt<ProjectInfoE>>>

        fun queryProjectInfoProjectSummary(r: RProjectInfoSummary): Observable<NetResponse<NetListExt<ProjectInfoSummaryE>>>

        fun queryAutoProcessCycleRoundsSubUnitInfo(r: RProcessCycleInfo): Observable<NetResponse<NetListExt<ProcessCycleInfoE>>>

        fun querySafeOrganStatBi(r: RSafeOrganStatBi): Observable<NetResponse<NetListExt<SafeOrganStatBiE>>>
    }
}
