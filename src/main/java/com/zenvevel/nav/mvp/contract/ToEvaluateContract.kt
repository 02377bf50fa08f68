/*
 * Supports an evaluation screen that loads entries and uploads a comment. The list extension from
 * queryZTEntryList reaches the view as a plain list. uploadZTComment returns a network response of
 * Any, and the view learns only that it succeeded.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface ToEvaluateContract {
    interface View : BaseView {
        fun updateQueryZTEntryListSuc(t: List<Entity.ZTEntryListE>)

        fun uploadZTCommentSuc()
    }

    interface Model : IModel {
        fun uploadZTComment(r: Request.RUploadZTComment): Observable<NetResponse<Any>>

        fun queryZTEntryList(r: Request.RZTEntryList): Observable<NetResponse<NetListExt<Entity.ZTEntryListE>>>
    }
}
