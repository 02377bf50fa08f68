/*
 * Pairs a view that takes login results with a model of two calls. Each call returns an RxJava
 * Observable of a NetResponse that wraps a NetListExt list, one of LoginE and one of
 * PermissionNode.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.Entity
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PermissionNode
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface Login2Contract {

    interface View : BaseView {

        fun loginSuccessful()

        /**
         * Projects arrive as Entity.AccountProject, a type different from the PermissionNode that
         * the model's query returns.
         */
        fun updateProjects(projects: List<Entity.AccountProject>)
    }

    interface Model : IModel {
        fun login(
            account: String,
            code: String
        ): Observable<NetResponse<NetListExt<LoginE>>>

        fun queryAccountToOrgan(): Observable<NetResponse<NetListExt<PermissionNode>>>
    }
}
