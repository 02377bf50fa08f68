/*
 * Declares the Retrofit service for the app's backend. Each method maps to one HTTP call and
 * returns an RxJava stream that sends the request when subscribed and emits the parsed reply. Most
 * calls POST a serialized body to the same path and differ only in the op query value, which picks
 * the server operation, and in the request and response classes. Most replies come wrapped in
 * NetResponse around NetListExt of an entity type. A few methods take a full address through @Url,
 * and one carries an RxCache annotation for the permission query.
 */
package com.zenvevel.common.base

import com.zenvevel.common.view.Entity
import com.zenvevel.common.view.GysE
import com.zenvevel.common.view.ParentOrganUnionE
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.QueryWeekE
import com.zenvevel.common.view.RGys
import com.zenvevel.common.view.RParentOrgan
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.common.view.RQueryWeek
import com.zenvevel.common.view.RSignedList
import com.zenvevel.common.view.RTeamWork
import com.zenvevel.common.view.RUpdateMsg
import com.zenvevel.common.view.Request
import com.zenvevel.common.view.SignedListE
import com.zenvevel.common.view.UnReadE
import com.zenvevel.common.view.UnReadR
import com.zenvevel.common.view.WorkTeamE
import com.zenvevel.common.view.entity.ApprovalRecord2
import com.zenvevel.common.view.entity.AttendE
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.MonitorTokenE
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OperatePermissionResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PermissionNode
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.entity.Process2E
import com.zenvevel.common.view.entity.RApproval2
import com.zenvevel.common.view.entity.RApprovalRecord
import com.zenvevel.common.view.entity.RAttend
import com.zenvevel.common.view.entity.RProcess2
import com.zenvevel.common.view.entity.RPushToken
import com.zenvevel.common.view.entity.RUndoApproval
import com.zenvevel.common.view.entity.VerifyE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.entity.YsyE
import com.zenvevel.common.view.request.RLogin
import com.zenvevel.common.view.request.ROperatePermission
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.common.view.request.ROrganTree
import com.zenvevel.common.view.request.RPic
import com.zenvevel.common.view.request.RPush
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.common.view.request.RQueryMsg2
import com.zenvevel.common.view.request.RToken
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.common.view.request.VerifyR

import io.reactivex.Flowable
import io.reactivex.Observable
import io.rx_cache2.EvictProvider
import io.rx_cache2.LifeCache

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit resolves each relative "PMAI?op=..." path against the base URL of the Retrofit instance
 * that creates this interface, so every such call goes to the same server.
 */
interface CommonApi {

    @POST("PMAI?op=Login")
    fun login(@Body r: RLogin): Observable<NetResponse<NetListExt<LoginE>>>

    /**
     * The body is typed Any, so the caller may pass any object the configured converter can
     * serialize.
     */
    @POST("PMAI?op=Logout")
    fun logout(@Body r: Any): Observable<NetResponse<Any>>

    @GET
    fun JytbLogin(@Url url: String = "https://api.example/AI/organizational/getUserCodeCRSD", @Query("mobile") mobile: String, @Query("user_name") user_name: String, @Query("department_id") department_id: Int): Observable<Entity.JytbE>


    @FormUrlEncoded
    @POST
    fun control(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<YsyE>


    /**
     * This method and queryTunnelUnitProjAll send the same op. Only the request and entity classes
     * differ, so the caller picks the shape it expects back.
     */
    @POST("PMAI?op=QueryUnitUnion_G360WC")
    fun queryUnitUnionAll(@Body r: Request.RUnitProject): Observable<NetResponse<NetListExt<Entity.UnitProjectE>>>

    /**
     * This method shares its op with queryTunnelUnitProj. The two differ only in body and response
     * types, as the "All" pair above does.
     */
    @POST("PMAI?op=QueryUnitUnion")
    fun queryUnitUnion(@Body r: Request.RUnitProject): Observable<NetResponse<NetListExt<Entity.UnitProjectE>>>

    @POST("PMAI?op=QueryUnitUnion_G360WC")
    fun queryTunnelUnitProjAll(@Body r: Request.RTunnelUnitProject): Observable<NetResponse<NetListExt<Entity.TunnelUnitProjectE>>>

    @POST("PMAI?op=QueryUnitUnion")
    fun queryTunnelUnitProj(@Body r: Request.RTunnelUnitProject): Observable<NetResponse<NetListExt<Entity.TunnelUnitProjectE>>>

    @POST("PMAI?op=QueryRole")
    fun queryRole(@Body r: Request.RQueryRole): Observable<NetResponse<NetListExt<Entity.RoleE>>>

    @POST("PMAI?op=QueryOrgan")
    fun queryOrgan(@Body r: ROrgan): Observable<NetResponse<NetListExt<Node>>>

    @POST("PMAI?op=QueryOrganAccount")
    fun queryOrganAccount(@Body r: Request.RQueryCount): Observable<NetResponse<NetListExt<PersonE>>>

    @POST("PMAI?op=QueryOrganTree")
    fun queryOrganTree(@Body r: ROrganTree): Observable<NetResponse<NetListExt<OrgEntity>>>

    @POST("PMAI?op=QueryOrganAccountCountTree")
    fun queryOrganAccountCountTree(@Body r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>

    @POST("PMAI?op=QueryAccountProject")
    fun queryAccountProject(@Body r: Request.RAccountProject): Observable<NetResponse<NetListExt<Entity.AccountProject>>>

    /**
     * The body is typed Any, so the caller decides which fields the server sees for this query.
     */
    @POST("PMAI?op=QueryAccountSelfManageProject")
    fun queryAccountSelfManageProject(@Body r: Any): Observable<NetResponse<NetListExt<Entity.AccountProject>>>

    @POST("PMAI?op=QueryAccountToOrgan")
    fun queryAccountToOrgan(@Body r: Any): Observable<NetResponse<NetListExt<PermissionNode>>>

    /**
     * The reply is parsed directly into OperatePermissionResponse, not into NetResponse.
     * queryAuthorityByCache takes and returns this same type.
     */
    @POST("PMAI?op=QueryPrivateAction")
    fun queryAuthority(@Body r: ROperatePermission): Observable<OperatePermissionResponse>

    @POST("PMAI?op=QueryMessageMsg")
    fun queryMessageMsg(@Body r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>

    @POST("PMAI?op=UpdateMessageMsg")
    fun updateMessageMsg(@Body r: RUpdateMsg): Observable<NetResponse<Any>>

    @POST("PMAI?op=QueryProjectInfoProject")
    fun queryProjectInfoProject(@Body r: Request.RProject): Observable<NetResponse<NetListExt<Entity.EProject>>>

    @POST("PMAI?op=QueryProjectInfoProjectSummary")
    fun queryProjectInfoProjectSummary(@Body r: Request.RProjectStat): Observable<NetResponse<NetListExt<Entity.ProjectStatE>>>

    @POST("PMAI?op=QueryApproveProcess")
    fun queryApproveProcess2(@Body r: RProcess2): Observable<NetResponse<NetListExt<Process2E>>>

    @POST("PMAI?op=UploadApproveReviseInfo")
    fun uploadApproveReviseInfo2(@Body r: RApproval2): Observable<NetResponse<Any>>

    @POST("PMAI?op=QueryApproveReviseRecordWithProcess")
    fun queryApproveReviseRecordWithProcess(@Body r: RApprovalRecord): Observable<NetResponse<NetListExt<ApprovalRecord2>>>

    @POST("PMAI?op=UndoApproveReviseInfo")
    fun undoApproveReviseInfo(@Body r: RUndoApproval): Observable<NetResponse<Any>>

    @POST("PMAI?op=QueryApproveReviseInfoNeedDealNum")
    fun queryApproveReviseInfoNeedDealNum(@Body r: UnReadR): Observable<NetResponse<NetListExt<UnReadE>>>

    @POST("PMAI?op=QueryAccountParentOrgan")
    fun queryAccountParentOrgan(@Body r: RParentOrgan): Observable<NetResponse<NetListExt<ParentOrganUnionE>>>

    @POST("PMAI?op=QueryStaffTeam")
    fun queryStaffTeam(@Body r: RTeamWork): Observable<NetResponse<NetListExt<WorkTeamE>>>

    @POST("PMAI?op=QueryStaffWorker")
    fun queryStaffWorker(@Body r: RQueryStaffWorker): Observable<NetResponse<NetListExt<QueryStaffWorkerE>>>

    @POST("PMAI?op=QueryPurchaseDeliveryProcess")
    fun queryPurchaseDeliveryProcess(@Body r: RSignedList): Observable<NetResponse<NetListExt<SignedListE>>>

    @POST("PMAI?op=QueryWeekManageSetUpList")
    fun queryWeekManageSetUpList(@Body r: RQueryWeek): Observable<NetResponse<NetListExt<QueryWeekE>>>

    @POST("PMAI?op=QueryMaterialManagementSupplyUnitList")
    fun queryMaterialManagementSupplyUnitList(@Body r: RGys): Observable<NetResponse<NetListExt<GysE>>>

    @POST("PMAI?op=UpdateSign")
    fun updateSign(@Body r: Request.RSign): Observable<NetResponse<NetListExt<Entity.SignE>>>

    @POST("PMAI?op=QueryStaffPunchAttendanceMonth")
    fun queryAccountMonthAttend(@Body r: RAttend): Observable<NetResponse<NetListExt<AttendE>>>

    @Multipart
    @POST("PMAI?op=UploadFile")
    fun uploadFiles(@Part files: List<MultipartBody.Part>): Observable<NetResponse<NetListExt<FileE>>>

    /**
     * The RequestBody is sent as a part named "uploadFileModule", followed by the file parts,
     * which carry their own names as in uploadFiles.
     */
    @Multipart
    @POST("PMAI?op=UploadFileModule")
    fun uploadFileModule(@Part("uploadFileModule") uploadFileModule: RequestBody, @Part files: List<MultipartBody.Part>): Observable<NetResponse<NetListExt<FileE>>>

    @POST("PMAI?op=GetLoginSmsCode")
    fun getLoginSmsCode(@Body r: VerifyR): Observable<NetResponse<NetListExt<VerifyE>>>

    @POST("PMAI?op=UpdatePic")
    fun updatePic(@Body r: RPic): Observable<NetResponse<Any>>

    @GET
    @Streaming
    fun downFile(@Url fileUrl: String): Flowable<ResponseBody>

    /**
     * There is no fixed path, so the caller's url decides where the version query goes.
     */
    @POST
    fun queryVersion(@Url url: String, @Body r: RVersion): Observable<NetResponse<NetListExt<VersionE>>>

    @POST("PMAI?op=QueryYsyToken")
    fun queryYsyToken(@Body r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>>

    @POST("PMAI?op=UpdateAuthorityPushToken")
    fun updateAuthorityPushToken(@Body r: RPushToken): Observable<NetResponse<Any>>

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    fun queryAuthorityByCache(
        data: Observable<OperatePermissionResponse>, evictProvider: EvictProvider
    ): Observable<OperatePermissionResponse>

    /**
     * Items in the returned list are typed Any, so callers must inspect or cast them themselves.
     */
    @POST("PMAI?op=QueryFreeTalkViewHistoryNotRead")
    fun queryFreeTalkViewHistoryNotRead(@Body r: RQueryMsg2): Observable<NetResponse<NetListExt<Any>>>

    @POST("PMAI?op=UMengMessageMsgTest")
    fun MsgPush(@Body r: RPush): Observable<NetResponse<Any>>
}
