/*
 * Declares the detail page contract for a labour, equipment or material supplier, together with
 * its comment star summary and comment list. All five model queries use the same network response
 * and list extension wrapping. The view takes plain lists for four of them.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SearchNavDetailContract {
    interface View : BaseView {
        /**
         * The detail queries return list extensions, but the view gets only the inner lists.
         */
        fun updateQueryUserLabourDetailSuc(t: List<Entity.UserLabourDetailE>)

        fun updateQueryUserEquDetailSuc(t: List<Entity.UserEquDetailE>)

        fun updateQueryUserMaterialDetailSuc(t: List<Entity.UserMaterialDetailE>)

        /**
         * The star summary arrives as a plain list of CommentInfoChild, like the detail results.
         */
        fun updateQueryZTStarInfoSuc(t: List<Entity.CommentInfoChild>)

        /**
         * Unlike the other callbacks, this one receives the list extension itself rather than its
         * inner list.
         */
        fun updateQueryZTCommentListSuc(t: NetListExt<Entity.CommentListE>)
    }

    interface Model : IModel {
        /**
         * Takes the same Request.RUserLabour as the list query in SearchNavContract, but returns
         * detail entities instead of UserLabourE.
         */
        fun queryUserLabour(r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourDetailE>>>

        fun queryUserEquSupply(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquDetailE>>>

        fun queryUserMaterialSupply(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialDetailE>>>

        fun queryZTCommentSummaryInfo(r: Request.RStarInfo): Observable<NetResponse<NetListExt<Entity.CommentInfoChild>>>

        fun queryZTCommentList(r: Request.RCommentList): Observable<NetResponse<NetListExt<Entity.CommentListE>>>
    }
}
