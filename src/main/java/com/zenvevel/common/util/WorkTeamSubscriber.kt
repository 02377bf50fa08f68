/*
 * Passes each received WorkTeamE list to the callback as is.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.view.WorkTeamE

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class WorkTeamSubscriber(private val callback: ((List<WorkTeamE>) -> Unit), val context: Context, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<List<WorkTeamE>>(rxErrorHandler) {

    override fun onNext(t: List<WorkTeamE>) {
        callback.invoke(t)
    }

    /**
     * Overriding onError without super replaces the RxErrorHandler with a toast, so failures show
     * only this fixed message.
     */
    override fun onError(t: Throwable) {
        ToastUtil.show(context, "查询班组错误")
    }
}
