/*
 * Declares the register-and-login call. The Model sends an RLogin and returns LoginE entries in a
 * NetListExt, and the View's loginSuc takes no data.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.request.RLogin
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SimSmsContract {
    interface View: BaseView {
        fun loginSuc()
    }

    interface Model: IModel {

        /**
         * 注册登录
         */
        fun registerAndLogin(r: RLogin): Observable<NetResponse<NetListExt<LoginE>>>

    }
}
