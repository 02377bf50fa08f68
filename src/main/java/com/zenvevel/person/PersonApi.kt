/*
 * A Retrofit service interface whose methods each return an RxJava Observable of the parsed
 * response. Most calls POST a request object as the body to the relative path PMAI, with an op
 * query naming the operation. They get back a NetResponse, and list results are wrapped in
 * NetListExt. The last four methods use absolute GET URLs on another host, which Retrofit uses
 * instead of the base URL. Those methods pass their inputs as query parameters and return RShell1
 * wrappers.
 */
package com.zenvevel.person

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.entity.ELabour
import com.zenvevel.person.entity.ELabourDetail
import com.zenvevel.person.entity.GzOrBz
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.entity.RData1
import com.zenvevel.person.entity.RShell1
import com.zenvevel.person.entity.RTransfer
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.entity.SocialSecurityCompanyE
import com.zenvevel.person.entity.StaffTeamLabourE
import com.zenvevel.person.entity.StaffTeamNameE
import com.zenvevel.person.entity.StaffWorkerJobE
import com.zenvevel.person.entity.TransferE
import com.zenvevel.person.request.RAddEditStaffWorker
import com.zenvevel.person.request.RDelStaffWorker
import com.zenvevel.person.request.ROrgan
import com.zenvevel.person.request.RPartial
import com.zenvevel.person.request.RPartialChild
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonAddEdit
import com.zenvevel.person.request.RPersonDel
import com.zenvevel.person.request.RQueryStaffTeam
import com.zenvevel.person.request.RServiceCompany
import com.zenvevel.person.request.RStaffTeamLabour
import com.zenvevel.person.request.RStaffTeamName
import com.zenvevel.person.request.RStaffWorkerJob
import com.zenvevel.person.request.RTryEncode
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Each Observable is cold, so a request is sent only when the caller subscribes, and again on each
 * new subscription.
 */
interface PersonApi {

    /**
     * This uses the same op and request type as queryOrganAccount, so the two send identical
     * requests and differ only in name.
     */
    @POST("PMAI?op=QueryAccountRole")
    fun queryAccount(@Body r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>

    /**
     * Adding and editing an account share the RPersonAddEdit body and differ only in the op value.
     */
    @POST("PMAI?op=UploadAccountRole")
    fun uploadAccount(@Body r: RPersonAddEdit): Observable<NetResponse<Any>>

    @POST("PMAI?op=UpdateAccountRole")
    fun updateAccount(@Body r: RPersonAddEdit): Observable<NetResponse<Any>>

    @POST("PMAI?op=DelAccount")
    fun delAccount(@Body r: RPersonDel): Observable<NetResponse<Any>>

    @POST("PMAI?op=QueryOrganTree")
    fun queryOrganTree(@Body r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>

    @POST("PMAI?op=QueryOrganAccountCountTree")
    fun queryOrganAccountCountTree(@Body r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>

    @POST("PMAI?op=QueryAccountRole")
    fun queryOrganAccount(@Body r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>

    @POST("PMAI?op=QueryProjectInfoProjectBuildTree")
    fun queryProjectInfoProjectBuildTree(@Body r: RPartial): Observable<NetResponse<NetListExt<PartialE>>>

    @POST("PMAI?op=QueryProjectInfoServiceCompany")
    fun queryProjectInfoServiceCompany(@Body r: RServiceCompany): Observable<NetResponse<NetListExt<ServiceCompanyE>>>

    @POST("PMAI?op=QueryProjectInfoProjectItem")
    fun queryProjectInfoProjectItem(@Body r: RPartialChild): Observable<NetResponse<NetListExt<PartialChildE>>>

    @POST("PMAI?op=QueryStaffStaffTransfer")
    fun queryStaffStaffTransfer(@Body r: RTransfer): Observable<NetResponse<NetListExt<TransferE>>>

    @POST("PMAI?op=QueryStaffTeamLabour")
    fun queryStaffTeamLabour(@Body r: RStaffTeamLabour): Observable<NetResponse<NetListExt<StaffTeamLabourE>>>

    @POST("PMAI?op=QueryStaffWorker")
    fun queryStaffWorker(@Body r: RQueryStaffWorker): Observable<NetResponse<NetListExt<QueryStaffWorkerE>>>

    /**
     * As with accounts, upload and update of a staff worker send the same RAddEditStaffWorker body
     * to different ops.
     */
    @POST("PMAI?op=UploadStaffWorker")
    fun uploadStaffWorker(@Body r: RAddEditStaffWorker): Observable<NetResponse<Any>>

    @POST("PMAI?op=UpdateStaffWorker")
    fun updateStaffWorker(@Body r: RAddEditStaffWorker): Observable<NetResponse<Any>>

    @POST("PMAI?op=DelStaffWorker")
    fun delStaffWorker(@Body r: RDelStaffWorker): Observable<NetResponse<Any>>

    @POST("PMAI?op=QueryStaffTeamName")
    fun queryStaffTeamName(@Body r: RStaffTeamName): Observable<NetResponse<NetListExt<StaffTeamNameE>>>

    @POST("PMAI?op=QueryStaffTeam")
    fun queryStaffTeam(@Body r: RQueryStaffTeam): Observable<NetResponse<NetListExt<QueryStaffTeamE>>>

    @POST("PMAI?op=QueryStaffWorkerJob")
    fun queryStaffWorkerJob(@Body r: RStaffWorkerJob): Observable<NetResponse<NetListExt<StaffWorkerJobE>>>

    /**
     * This adds a fixed encryption:rsa request header to this call only; no other method here sets
     * headers.
     */
    @Headers("encryption:rsa")
    @POST("PMAI?op=TryEncode")
    fun tryEncode(@Body r: RTryEncode): Observable<NetResponse<Any>>

    /**
     * The method takes no arguments, so the POST carries no request body.
     */
    @POST("PMAI?op=QueryAccountLedger")
    fun queryAccountLedger(): Observable<NetResponse<NetListExt<SocialSecurityCompanyE>>>

    /**
     * The absolute URL replaces the base URL for this call, and uid is sent as 0 unless the caller
     * passes another value.
     */
    @GET("https://labour.example/dy/getCompanyDetails")
    fun getCompanyDetails(@Query("id") id: String, @Query("uid") uid: Int = 0): Observable<RShell1<ELabourDetail>>

    @GET("https://labour.example/selectType")
    fun selectType(@Query("uid") uid: Int = 0): Observable<RShell1<List<GzOrBz>>>

    /**
     * This overload hits the same path with an extra id query parameter; a call of selectType()
     * with no arguments resolves to the overload above.
     */
    @GET("https://labour.example/selectType")
    fun selectType(@Query("id") id: Int, @Query("uid") uid: Int = 0): Observable<RShell1<List<GzOrBz>>>

    /**
     * Each map entry becomes its own query parameter alongside pageSize, status and uid; with the
     * defaults, a call sends pageSize=20 and status=1.
     */
    @GET("https://labour.example/selectLabour")
    fun selectLabour(
            @QueryMap map: Map<String, String>, @Query("pageSize") pageSize: Int = 20,
            @Query("status") status: Int = 1, @Query("uid") uid: String = ""
    ): Observable<RShell1<RData1<ELabour>>>
}
