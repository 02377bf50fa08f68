/*
 * Error-handling subscriber that ignores each emitted value and runs onSuccessful once per item;
 * errors are left to the base class and the RxErrorHandler it receives.
 */
package com.zenvevel.common.util

import android.content.Context

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class UnDoApprovalSubscriber(
    private val companion: CommonRequestUtils.Companion,
    private val onSuccessful: () -> Unit,
    private val context: Context,
    handler: RxErrorHandler) :
    ErrorHandleSubscriber<Any>(handler) {

    override fun onNext(t: Any) {
        onSuccessful()
    }
}
