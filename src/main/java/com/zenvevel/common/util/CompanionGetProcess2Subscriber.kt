/*
 * Subscriber for the Process2E request that hands each emitted list straight to the callback.
 * Errors go through the inherited ErrorHandleSubscriber path with the supplied RxErrorHandler.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.view.entity.Process2E
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class CompanionGetProcess2Subscriber(private val companion: CommonRequestUtils.Companion, private val onNextCallback: (List<Process2E>) -> Unit, private val context: Context, rxErrorHandler: RxErrorHandler)
    : ErrorHandleSubscriber<List<Process2E>>(rxErrorHandler) {
    override fun onNext(t: List<Process2E>) {
        onNextCallback.invoke(t)
    }
}
