/*
 * Subscriber that casts each emitted value to a list of UnReadE and passes it to onCallback, but
 * only when the list is not empty.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.view.UnReadE

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class UnReadMsgSubscriber(
    private val companion: CommonRequestUtils.Companion,
    val onCallback: (MutableList<UnReadE>) -> Unit,
    private val context: Context,
    handler: RxErrorHandler) :
    ErrorHandleSubscriber<Any>(handler) {

    override fun onNext(t: Any) {
        // Unchecked cast: a value that is not a list throws ClassCastException, and element types
        // are not checked. After the cast t is smart-cast, so the next call picks the list
        // overload instead of recursing.
        t as MutableList<UnReadE>
        onNext(t)
    }

    fun onNext(t: MutableList<UnReadE>) {
        if(t.isNotEmpty())onCallback(t)
    }
}
