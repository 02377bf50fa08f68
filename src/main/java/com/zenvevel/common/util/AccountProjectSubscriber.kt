/*
 * Passes the result collection of a list response to the callback, turning an empty one into null;
 * onError is overridden without calling super, so failures only trigger errorCallback.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.view.Entity

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class AccountProjectSubscriber(private val callback: ((Collection<Entity.AccountProject>?) -> Unit), private val errorCallback: (() -> Unit), val context: Context, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<NetListExt<Entity.AccountProject>>(rxErrorHandler) {

    override fun onNext(t: NetListExt<Entity.AccountProject>) {
        // Null and empty both arrive as null.
        if (t.result.isNullOrEmpty()) {
            callback.invoke(null)
        } else {
            callback.invoke(t.result)
        }
    }

    override fun onError(t: Throwable) {
        errorCallback.invoke()
    }
}
