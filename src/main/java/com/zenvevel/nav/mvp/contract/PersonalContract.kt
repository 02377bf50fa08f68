/*
 * Covers logout, avatar upload and push token update on the personal page. Each model call returns
 * a network response of Any. The view hears only of a successful logout or picture update, the
 * latter with a nullable picture URL.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.RPushToken
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface PersonalContract {
    interface View : BaseView {
        fun updatePicSuccessful(picUrl: String?)

        fun loginOutSuccessful()
    }

    interface Model : IModel {
        fun logout(): Observable<NetResponse<Any>>

        fun updatePic(picPath: String): Observable<NetResponse<Any>>

        fun updateAuthorityPushToken(r: RPushToken): Observable<NetResponse<Any>>
    }
}
