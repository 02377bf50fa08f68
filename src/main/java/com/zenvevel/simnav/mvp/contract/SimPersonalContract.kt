/*
 * The Model uploads a picture from a local path and logs out, and each call returns an untyped
 * NetResponse. The View receives either a nullable picture URL or a logout notice.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SimPersonalContract {
    interface View: BaseView {

        fun updatePicSuccessful(picUrl:String?)
        fun loginOutSuccessful()
    }


    interface Model: IModel{
        fun updatePic(picPath:String):Observable<NetResponse<Any>>
        fun logout():Observable<NetResponse<Any>>
    }
}
