/*
 * Forwards each Entity.EProject list to the callback as received, empty ones included, while
 * errors are handled by the ErrorHandleSubscriber base through its RxErrorHandler.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.view.Entity

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class ProjectSubscriber(private val callback: ((List<Entity.EProject>) -> Unit), val context: Context, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<List<Entity.EProject>>(rxErrorHandler) {

    override fun onNext(t: List<Entity.EProject>) {
        callback.invoke(t)
    }
}
