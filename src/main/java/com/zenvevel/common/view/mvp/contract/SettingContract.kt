/*
 * Pairs a settings view, which receives logout, picture-update and attendance results, with a
 * model of five network calls that each return an RxJava Observable.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.AttendE
import com.zenvevel.common.view.entity.RAttend
import com.zenvevel.common.view.entity.RPushToken
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SettingContract {

    interface View : BaseView {
        fun loginOutSuccessful()

        fun updatePicSuccessful(picUrl: String)

        /**
         * Takes a Float, so a day count that is not a whole number can be passed.
         */
        fun updateAttendDays(dayCount: Float)
    }

    /**
     * Four calls yield NetResponse<Any>, which carries only success or failure and no typed body;
     * the attendance query alone returns a typed list.
     */
    interface Model : IModel {
        fun logout(): Observable<NetResponse<Any>>

        fun updatePic(picPath: String): Observable<NetResponse<Any>>

        fun pushMsg(): Observable<NetResponse<Any>>

        fun queryAccountMonthAttend(r: RAttend): Observable<NetResponse<NetListExt<AttendE>>>

        fun updateAuthorityPushToken(r: RPushToken): Observable<NetResponse<Any>>
    }
}
