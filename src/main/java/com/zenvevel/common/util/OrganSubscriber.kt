/*
 * Passes each received Node list unchanged to the callback, empty lists included; failures are
 * left to the ErrorHandleSubscriber base and its RxErrorHandler.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.view.entity.Node

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class OrganSubscriber(private val callback: ((List<Node>) -> Unit), val context: Context, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<List<Node>>(rxErrorHandler) {

    override fun onNext(t: List<Node>) {
        callback.invoke(t)
    }
}
