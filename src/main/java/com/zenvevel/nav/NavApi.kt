/*
 * Declares the Retrofit service for this module's remote queries: each method sends its request
 * object as a POST body, and the op query parameter, not the method name, picks the server
 * operation. PMAI paths are relative and resolve against the base URL of the Retrofit instance
 * that creates this interface. STPM paths are absolute and replace that base URL. Every method
 * returns an RxJava Observable of a NetResponse wrapper, so callers subscribe to run the request.
 * All but one wrap a NetListExt page of typed entities, which callers unwrap themselves. Some
 * methods are overloads that share an op and differ only in request and entity types.
 */
package com.zenvevel.nav

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.AccountStatE
import com.zenvevel.nav.entity.ApprovalInfoE
import com.zenvevel.nav.entity.ApproveReviseViewE
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.ProcessCycleInfoE
import com.zenvevel.nav.entity.ProjectAssessmentE
import com.zenvevel.nav.entity.ProjectInfoE
import com.zenvevel.nav.entity.ProjectInfoSummaryE
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.entity.SafeOrganStatBiE
import com.zenvevel.nav.entity.TunnelDailyRecordDetailE
import com.zenvevel.nav.entity.UnitUnionProcessE
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.RequestProgram
import com.zenvevel.nav.request.RAccountStat
import com.zenvevel.nav.request.RApprovalInfo
import com.zenvevel.nav.request.RApproveReviseView
import com.zenvevel.nav.request.RProcessCycleInfo
import com.zenvevel.nav.request.RProjectAssessment
import com.zenvevel.nav.request.RProjectInfo
import com.zenvevel.nav.request.RProjectInfoSummary
import com.zenvevel.nav.request.RSafeOrganStatBi
import com.zenvevel.nav.request.RTunnelDailyRecordDetail
import com.zenvevel.nav.request.RUnitUnionProcess
import com.zenvevel.nav.request.RZd

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations, so renaming a method is
 * harmless but changing an op string or path changes which operation the server runs.
 */
interface NavApi {
    @POST("PMAI?op=QueryApproveReviseInfo")
    fun queryApproveReviseInfo(@Body r: RApprovalInfo): Observable<NetResponse<NetListExt<ApprovalInfoE>>>

    @POST("PMAI?op=QueryProjectInfoProject")
    fun queryProjectInfoProject(@Body r: RProjectInfo): Observable<NetResponse<NetListExt<ProjectInfoE>>>

    @POST("PMAI?op=QueryProjectInfoProjectSummary")
    fun queryProjectInfoProjectSummary(@Body r:RProjectInfoSummary ): Observable<NetResponse<NetListExt<ProjectInfoSummaryE>>>

    @POST("PMAI?op=QueryApproveReviseView")
    fun queryApproveReviseView(@Body r:RApproveReviseView ): Observable<NetResponse<NetListExt<ApproveReviseViewE>>>

    @POST("PMAI?op=QueryProjectAssessment")
    fun queryProjectAssessment(@Body r:RProjectAssessment ): Observable<NetResponse<NetListExt<ProjectAssessmentE>>>

    /**
     * Shares its op with the Request.RLoop2 overload further down; Kotlin chooses the overload
     * from the argument type, and each parses the same reply into a different entity class.
     */
    @POST("PMAI?op=QueryAutoProcessCycleRoundsSubUnitInfo")
    fun queryAutoProcessCycleRoundsSubUnitInfo(@Body r:RProcessCycleInfo ): Observable<NetResponse<NetListExt<ProcessCycleInfoE>>>

    @POST("PMAI?op=QueryUnitUnionProcess")//单位工程形象进度明细
    fun queryUnitUnionProcess(@Body r:RUnitUnionProcess ): Observable<NetResponse<NetListExt<UnitUnionProcessE>>>

    @POST("PMAI?op=QuerySafeOrganStatBi")
    fun querySafeOrganStatBi(@Body r:RSafeOrganStatBi ): Observable<NetResponse<NetListExt<SafeOrganStatBiE>>>

    @POST("PMAI?op=QueryAccountStat")
    fun queryAccountStat(@Body r:RAccountStat ): Observable<NetResponse<NetListExt<AccountStatE>>>

    /**
     * Request and entity types here come from the nested Request and Entity holders rather than
     * the standalone request and entity packages used above.
     */
    @POST("PMAI?op=QuerySubUnitUnion")
    fun querySubUnitUnion(@Body r: Request.RSubUnit): Observable<NetResponse<NetListExt<Entity.SubUnitE>>>

    @POST("PMAI?op=QueryBridgeSubUnitAvgProgress")
    fun queryBridgeSubUnitAvgProgress(@Body r: Request.RBridgeSubUnitAvgProgress): Observable<NetResponse<NetListExt<Entity.BridgeAvgProgress>>>

    /**
     * Takes the same RSafeDay body and returns the same SafeDayE type as the tunnel safe-day query
     * below; only the op differs, so one request object can drive both.
     */
    @POST("PMAI?op=QueryBridgeDailyRecordSafeDay")//桥梁安全天数
    fun queryBridgeDailyRecordSafeDay(@Body r: Request.RSafeDay): Observable<NetResponse<NetListExt<Entity.SafeDayE>>>

    @POST("PMAI?op=QueryCurrentlyInTheHole")//当前在岗人数
    fun queryCurrentlyInTheHole(@Body r: Request.RCurrentlyInTheHole): Observable<NetResponse<NetListExt<Entity.CurrentlyInTheHoleE>>>

    @POST("PMAI?op=QueryTunnelDailyRecordSafeDay")//隧道安全天数
    fun queryTunnelDailyRecordSafeDay(@Body r: Request.RSafeDay): Observable<NetResponse<NetListExt<Entity.SafeDayE>>>

    /**
     * Has a second overload with the same name and op further down; passing
     * RTunnelDailyRecordDetail selects this one and yields TunnelDailyRecordDetailE items.
     */
    @POST("PMAI?op=QueryTunnelDailyRecordDetailNextRock")
    fun queryTunnelDailyRecordDetailNextRock(@Body r: RTunnelDailyRecordDetail): Observable<NetResponse<NetListExt<TunnelDailyRecordDetailE>>>

    /**
     * Items are typed Any, so nothing is mapped to an entity class here and callers must cast or
     * convert each element themselves.
     */
    @POST("PMAI?op=QueryOASystemRelease")//体系发布
    fun queryOASystemRelease(@Body r: RZd): Observable<NetResponse<NetListExt<Any>>>

    /**
     * The method name does not follow the op, which is QueryOaElectionElectionList; the body type
     * sits in Entity rather than Request, and items are again typed Any.
     */
    @POST("PMAI?op=QueryOaElectionElectionList")
    fun queryVoteList(@Body listBody: Entity.RVoteMsg): Observable<NetResponse<NetListExt<Any>>>

    @POST("PMAI?op=QueryTunnelSubUnitAvgProgress")//隧道平均进度
    fun queryTunnelSubUnitAvgProgress(@Body r: Request.RTunnelSubUnitAvgProgress): Observable<NetResponse<NetListExt<Entity.TunnelSubUnitAvgProgressE>>>

    @POST("PMAI?op=QueryTunnelSprayMixingRank")//喷混排行
    fun queryTunnelSprayMixingRank(@Body r: Request.RSprayMixingRank): Observable<NetResponse<NetListExt<Entity.SprayMixingRankE>>>

    /**
     * Bridge and tunnel progress detail both take Request.RProgressUnity and differ only in op and
     * in the entity type they parse.
     */
    @POST("PMAI?op=BridgeProgressDetail")//桥梁进度明细
    fun bridgeProgressDetail(@Body r: Request.RProgressUnity): Observable<NetResponse<NetListExt<Entity.ProgressBridgePE2>>>

    @POST("PMAI?op=TunnelProgressDetail")//隧道进度明细
    fun tunnelProgressDetail(@Body r: Request.RProgressUnity): Observable<NetResponse<NetListExt<Entity.ProgressTunnelPE2>>>

    /**
     * Overload of the earlier method with the same name and op; passing Request.RLoop2 selects
     * this one and yields Entity.LoopE2 instead of ProcessCycleInfoE.
     */
    @POST("PMAI?op=QueryAutoProcessCycleRoundsSubUnitInfo")//工序信息
    fun queryAutoProcessCycleRoundsSubUnitInfo(@Body r: Request.RLoop2): Observable<NetResponse<NetListExt<Entity.LoopE2>>>

    @POST("PMAI?op=TunnelProgressRule")
    fun tunnelProgressRule(@Body r: Request.RTunnelProgressRule): Observable<NetResponse<NetListExt<Entity.TunnelProgressRuleE>>>

    /**
     * The op ends in WithRange, which the method name leaves out, so search by op when matching
     * this call to server logs.
     */
    @POST("PMAI?op=QueryTunnelGeologyPredictSituationListWithRange")//隧道地质预报
    fun queryTunnelGeologyPredictSituationList(@Body r: Request.RTunnelGeologyPredictSituation): Observable<NetResponse<NetListExt<Entity.TunnelGeologyPredictSituationE>>>

    /**
     * Second overload for the next-rock op; a Request.RTunnelDailyRecordDetailNextRock body
     * selects it and yields Entity.TunnelNextRockInfo items.
     */
    @POST("PMAI?op=QueryTunnelDailyRecordDetailNextRock")
    fun queryTunnelDailyRecordDetailNextRock(@Body r: Request.RTunnelDailyRecordDetailNextRock): Observable<NetResponse<NetListExt<Entity.TunnelNextRockInfo>>>

    @POST("PMAI?op=QueryWeekValueStatisticsSummary")//站区每周指标
    fun queryWeekValueStatisticsSummary(@Body r: Request.RWeekValueStatisticsSummary): Observable<NetResponse<NetListExt<Entity.WeekValueStatisticsSummaryE>>>


    /**
     * Absolute URL, so Retrofit ignores the configured base URL for this call and every later one
     * here. It is also the only method whose payload is a bare Any rather than a list page.
     */
    @POST("https://std.app.example/STPM?op=UploadZTComment")
    fun uploadZTComment(@Body r: Request.RUploadZTComment): Observable<NetResponse<Any>>

    @POST("https://std.app.example/STPM?op=QueryZTEntryList")
    fun queryZTEntryList(@Body r: Request.RZTEntryList): Observable<NetResponse<NetListExt<Entity.ZTEntryListE>>>

    @POST("https://std.app.example/STPM?op=QueryZTCommentSummaryInfo")
    fun queryZTCommentSummaryInfo(@Body r: Request.RStarInfo): Observable<NetResponse<NetListExt<Entity.CommentInfoChild>>>

    @POST("https://std.app.example/STPM?op=QueryZTCommentList")
    fun queryZTCommentList(@Body r: Request.RCommentList): Observable<NetResponse<NetListExt<Entity.CommentListE>>>

    /**
     * 进度编排
     */

    /**进度 获取 为标杆的计划*/
    @POST("https://std.app.example/STPM?op=QueryPlan")
    fun queryPlan(@Body r: RequestProgram.RProgramDetail): Observable<NetResponse<NetListExt<EntityProgram.ProgramE>>>

    /**进度 获取 标段内的所有计划或者标段内特定id的计划*/
    @POST("https://std.app.example/STPM?op=QueryPlanSimpleList")
    fun queryPlanList(@Body r: RequestProgram.RProgram): Observable<NetResponse<NetListExt<EntityProgram.ProgramE>>>

    /**进度 获取标段内的标签树*/
    @POST("https://std.app.example/STPM?op=QueryTagTree")
    fun queryTagTree(@Body r: RequestProgram.RTag): Observable<NetResponse<NetListExt<EntityProgram.TagTreeE>>>

    /**进度 工区默认视图类目树*/
    @POST("https://std.app.example/STPM?op=QueryPlanCategoryTree")
    fun queryPlanCategoryTree(@Body r: RequestProgram.RProgramCategoryTree): Observable<NetResponse<NetListExt<EntityProgram.ProgramCategoryTreeE>>>

    /************************************************************************  物资 电子履约部分 数据查询   *************************************************************************************/
    @POST("https://std.app.example/STPM?op=QueryUserEquSupplyListWithComment")
    fun queryUserEquSupplyListWithComment(@Body r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquE>>>

    /**
     * Detail counterpart of the WithComment list query above it; both take Request.RUserEqu, so
     * the same request object can drive the list and the detail view.
     */
    @POST("https://std.app.example/STPM?op=QueryUserEquSupply")
    fun queryUserEquSupply(@Body r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquDetailE>>>

    /**
     * Labour list with comments; pairs with the detail query below, both built from
     * Request.RUserLabour.
     */
    @POST("https://std.app.example/STPM?op=QueryUserLabourListWithComment")
    fun queryUserLabourListWithComment(@Body r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourE>>>

    /**
     * Same body type as the list query above but parses Entity.UserLabourDetailE items.
     */
    @POST("https://std.app.example/STPM?op=QueryUserLabour")
    fun queryUserLabour(@Body r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourDetailE>>>

    /**
     * Material list with comments; pairs with the detail query below, both built from
     * Request.RUserMaterial.
     */
    @POST("https://std.app.example/STPM?op=QueryUserMaterialSupplyListWithComment")
    fun queryUserMaterialSupplyListWithComment(@Body r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialE>>>

    /**
     * Same body type as the material list above but parses Entity.UserMaterialDetailE items.
     */
    @POST("https://std.app.example/STPM?op=QueryUserMaterialSupply")
    fun queryUserMaterialSupply(@Body r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialDetailE>>>
}
