/*
 * Declares the app's Retrofit endpoints as RxJava Observables, so no request is sent until a
 * caller subscribes. Each method POSTs its request object, serialized by the converter set up for
 * Retrofit. Relative paths resolve against the configured base URL and pick the server operation
 * through the op query parameter. Absolute paths replace the base URL entirely. Responses come
 * wrapped in NetResponse, mostly holding a NetListExt of typed items. updateNavigationSimTunnel
 * and uploadNavigationSimTunnelProcess instead return NetResponse<Any>, so their payload is not
 * parsed into a type.
 */
package com.zenvevel.simnav.config

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.UploadId
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.request.RLogin
import com.zenvevel.simnav.EBKComment
import com.zenvevel.simnav.EBKCommentTag
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.EBKSupplierEquipment
import com.zenvevel.simnav.EBKSupplierLabour
import com.zenvevel.simnav.EBKSupplierMaterial
import com.zenvevel.simnav.ESimBuildingWrap
import com.zenvevel.simnav.ESimPreview
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.ESimTemporaryModel
import com.zenvevel.simnav.ESimTunnel
import com.zenvevel.simnav.ESimTunnelAdd
import com.zenvevel.simnav.ESimTunnelSubWrap
import com.zenvevel.simnav.RBKComment
import com.zenvevel.simnav.RBKCommentTag
import com.zenvevel.simnav.RSimBuilding
import com.zenvevel.simnav.RSimProject
import com.zenvevel.simnav.RSimProjectCreate
import com.zenvevel.simnav.RSimProjectProcess
import com.zenvevel.simnav.RSimTemporaryModel
import com.zenvevel.simnav.RSimTunnel
import com.zenvevel.simnav.RSimTunnelInfo
import com.zenvevel.simnav.RSimTunnelSubAdd
import com.zenvevel.simnav.RSimTunnelSubProgressAdd
import com.zenvevel.simnav.RSimTunnelSubUnit
import com.zenvevel.simnav.RUserEqu
import com.zenvevel.simnav.RUserLabour
import com.zenvevel.simnav.RUserMaterial
import com.zenvevel.simnav.RUserProgram
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * No method declares headers or query parameters beyond op, so anything else the server needs must
 * travel inside the request body objects.
 */
interface SimApi {
    //注册并登录
    @POST("PMAI?op=RegisterAndLogin")
    fun registerAndLogin(@Body rLogin: RLogin): Observable<NetResponse<NetListExt<LoginE>>>

    /**
     * Each item in the returned list is an ESimPreview for the process chosen by the
     * RSimProjectProcess body.
     */
    @POST("PMAI?op=QueryNavigationSimProcess")
    fun queryNavigationSimProcess(@Body rSimProjectProcess: RSimProjectProcess): Observable<NetResponse<NetListExt<ESimPreview>>>

    /**
     * Uses the same relative path and op scheme as the other base-URL endpoints, so it moves with
     * any change to the base URL.
     */
    @POST("PMAI?op=QueryNavigationSimProjectList")
    fun queryNavigationSimProjectList(@Body rSimProject: RSimProject): Observable<NetResponse<NetListExt<ESimProject>>>

    //导航创建项目
    @POST("PMAI?op=UploadNavigationSimProject")
    fun uploadNavigationSimProject(@Body rSimProjectCreate: RSimProjectCreate): Observable<NetResponse<NetListExt<UploadId>>>

    //场地使用情况
    @POST("PMAI?op=QueryNavigationBuildingModList")
    fun queryNavigationBuildingModList(@Body rSimTemporaryModel: RSimTemporaryModel): Observable<NetResponse<NetListExt<ESimTemporaryModel>>>

    //临建设施
    @POST("PMAI?op=QueryNavigationSimBuildingList")
    fun queryNavigationSimBuildingList(@Body rSimBuilding: RSimBuilding): Observable<NetResponse<NetListExt<ESimBuildingWrap>>>

    //隧道列表
    @POST("PMAI?op=QueryNavigationSimTunnel")
    fun queryNavigationSimTunnelList(@Body rSimTunnel: RSimTunnel): Observable<NetResponse<NetListExt<ESimTunnel>>>

    /**
     * Items arrive as ESimTunnelSubWrap, a wrapper type rather than plain sub-entries, so callers
     * unwrap each element.
     */
    @POST("PMAI?op=QueryNavigationSimTunnelSubList")
    fun queryNavigationSimTunnelSubList(@Body rSimTunnelSubUnit: RSimTunnelSubUnit): Observable<NetResponse<NetListExt<ESimTunnelSubWrap>>>

    //隧道计划
    @POST("https://api.example/STPM?op=QueryPlan")
    fun queryPlan(@Body rUserProgram: RUserProgram): Observable<NetResponse<NetListExt<EBKProgram>>>

    /**
     * Takes the same RUserProgram body and parses the same EBKProgram items as queryPlan, and only
     * the op differs. Both are absolute URLs outside the base URL.
     */
    @POST("https://api.example/STPM?op=QueryPlanSimpleList")
    fun queryPlanList(@Body rUserProgram: RUserProgram): Observable<NetResponse<NetListExt<EBKProgram>>>


    /**
     * Shares RSimTunnelInfo with updateNavigationSimTunnel. This upload returns a typed
     * ESimTunnelAdd list, while the update's reply stays untyped.
     */
    @POST("PMAI?op=UploadNavigationSimTunnel")
    fun uploadNavigationSimTunnel(@Body rTunnelInfo: RSimTunnelInfo): Observable<NetResponse<NetListExt<ESimTunnelAdd>>>

    /**
     * With an Any payload, callers can check only NetResponse's own fields, not a parsed result.
     */
    @POST("PMAI?op=UpdateNavigationSimTunnel")
    fun updateNavigationSimTunnel(@Body rTunnelInfo: RSimTunnelInfo): Observable<NetResponse<Any>>

    //子洞和子洞进度
    @POST("PMAI?op=UploadNavigationSimTunnelSub")
    fun uploadNavigationSimTunnelSub(@Body rTunnelSubAdd: RSimTunnelSubAdd): Observable<NetResponse<NetListExt<UploadId>>>

    //所有子洞的更新进度
    @POST("PMAI?op=UploadNavigationSimTunnelProcess")
    fun uploadNavigationSimTunnelProcess(@Body rTunnelSubProgressAdd: RSimTunnelSubProgressAdd): Observable<NetResponse<Any>>

    /**
     * This and the next three supplier and comment queries use absolute URLs, so a change to the
     * configured base URL does not redirect them.
     */
    @POST("https://api.example/STPM?op=QueryZTCommentSummaryInfo")
    fun queryZTCommentSummaryInfo(@Body rBKCommentTag: RBKCommentTag): Observable<NetResponse<NetListExt<EBKCommentTag>>>

    /**
     * Pairs with queryZTCommentSummaryInfo: that one returns EBKCommentTag summaries, this one the
     * EBKComment entries themselves.
     */
    @POST("https://api.example/STPM?op=QueryZTCommentList")
    fun queryZTCommentList(@Body rBKComment: RBKComment): Observable<NetResponse<NetListExt<EBKComment>>>

    /**
     * Equipment suppliers with their comments; labour and material follow the same pattern with
     * their own request and item types.
     */
    @POST("https://api.example/STPM?op=QueryUserEquSupplyListWithComment")
    fun queryUserEquSupplyListWithComment(@Body rUserEqu: RUserEqu): Observable<NetResponse<NetListExt<EBKSupplierEquipment>>>

    @POST("https://api.example/STPM?op=QueryUserLabourListWithComment")
    fun queryUserLabourListWithComment(@Body rUserLabour: RUserLabour): Observable<NetResponse<NetListExt<EBKSupplierLabour>>>

    /**
     * Material counterpart of the two calls above, ending the set of absolute-URL queries.
     */
    @POST("https://api.example/STPM?op=QueryUserMaterialSupplyListWithComment")
    fun queryUserMaterialSupplyListWithComment(@Body rUserMaterial: RUserMaterial): Observable<NetResponse<NetListExt<EBKSupplierMaterial>>>
}
