/*
 * Forwards a received GysE list to the callback, leaving failures to the ErrorHandleSubscriber
 * base.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.view.GysE

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class GysSubscriber(private val callback: ((List<GysE>) -> Unit), val context: Context, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<List<GysE>>(rxErrorHandler) {

    override fun onNext(t: List<GysE>) {
        // An empty list is dropped: no callback, no message.
        if (t.isNotEmpty()) callback.invoke(t)
    }
}
