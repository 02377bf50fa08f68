/*
 * Passes each received OrgEntity list unchanged to the callback, even when empty; failures fall
 * through to the ErrorHandleSubscriber base and its RxErrorHandler.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.view.entity.OrgEntity

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class Project2Subscriber(private val callback: ((List<OrgEntity>) -> Unit), val context: Context, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<List<OrgEntity>>(rxErrorHandler) {

    override fun onNext(t: List<OrgEntity>) {
        callback.invoke(t)
    }
}
