package com.zenvevel.common.util

import android.content.Context

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

// Marking a message as read gives no feedback, neither on success nor on failure
class MsgReadSubscriber(val context: Context, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<Any>(rxErrorHandler) {
    /**
     * The payload is ignored; its type is Any for that reason.
     */
    override fun onNext(t: Any) {
    }

    /**
     * Overridden empty, so errors never reach the RxErrorHandler.
     */
    override fun onError(t: Throwable) {
    }
}
