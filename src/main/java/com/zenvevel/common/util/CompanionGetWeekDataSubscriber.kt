/*
 * Delivers the week-data list to the callback. The one exception is an empty list with showTip
 * set, which shows a fixed toast and calls onEmpty instead.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.view.QueryWeekE
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class CompanionGetWeekDataSubscriber(private val companion: CommonRequestUtils.Companion, private val showTip: Boolean, private val context: Context,
                                     private val onEmpty: (() -> Unit)?,
                                     private val onNextCallback: (List<QueryWeekE>) -> Unit,
                                     rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<List<QueryWeekE>>(rxErrorHandler) {
    override fun onNext(t: List<QueryWeekE>) {
        if (t.isEmpty()) {
            // Example: with showTip false, an empty list reaches onNextCallback as it is. With
            // showTip true, the callback is skipped and onEmpty runs if it is non-null.
            if (showTip) {
                ToastUtil.show(context, "没有配置周数据")
                onEmpty?.invoke()
            } else
                onNextCallback.invoke(t)
        } else
            onNextCallback.invoke(t)
    }
}
