/*
 * Subscriber that casts each emitted value to a list of UnitProjectE and always passes it to
 * onNextCallback, including an empty list.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.view.Entity

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class UnitProjectSubscriber(
    private val companion: CommonRequestUtils.Companion,
    val onNextCallback: (MutableList<Entity.UnitProjectE>) -> Unit,
    private val context: Context,
    handler: RxErrorHandler) :
    ErrorHandleSubscriber<Any>(handler) {

    override fun onNext(t: Any) {
        // Unchecked cast: a non-list throws ClassCastException, and element types go unchecked.
        // After the cast t is smart-cast, so onNext(t) resolves to the list overload rather than
        // calling itself.
        t as MutableList<Entity.UnitProjectE>
        onNext(t)
    }

    fun onNext(t: MutableList<Entity.UnitProjectE>) {
        onNextCallback(t)
    }
}
