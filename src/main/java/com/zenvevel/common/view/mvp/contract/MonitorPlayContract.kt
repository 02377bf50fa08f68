/*
 * Declares an empty view and a model whose only call sends a URL and parameter map chosen by the
 * caller.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.view.entity.YsyE
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface MonitorPlayContract {

    interface View : BaseView {
    }

    interface Model : IModel {
        /**
         * Returns YsyE directly, not wrapped in NetResponse like the other contract calls.
         */
        fun control(url: String, params: Map<String, Any>): Observable<YsyE>
    }
}
