/*
 * Retrofit endpoints for the message center. All of them POST a request body to the same PMAI path
 * and select the operation by the op query value. Each returns an RxJava Observable of a
 * NetResponse, and the list queries wrap a NetListExt.
 */
package com.zenvevel.msgcenter

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.RUpdateMsg
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.entity.MsgHomeE
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RModuleRelation

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface MsgApi {

    @POST("PMAI?op=QueryRelation")
    fun queryRelation(@Body r: RModuleRelation): Observable<NetResponse<NetListExt<ModuleRelationE>>>

    /**
     * Returns per-module message counts as MsgHomeE entries. queryMessageMsg takes the same
     * request type but yields individual messages.
     */
    @POST("PMAI?op=QueryMessageMsgRelationTypeStat")
    fun queryMessageMsgRelationTypeStat(@Body r: RQueryMsg): Observable<NetResponse<NetListExt<MsgHomeE>>>

    @POST("PMAI?op=QueryMessageMsg")
    fun queryMessageMsg(@Body r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>

    @POST("PMAI?op=UpdateMessageMsg")
    fun updateMessageMsg(@Body r: RUpdateMsg): Observable<NetResponse<Any>>

    @POST("PMAI?op=DelMessageMsg")
    fun delMessageMsg(@Body r: RDelMsg): Observable<NetResponse<Any>>
}
