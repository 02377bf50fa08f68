/*
 * Picks one organ from a received list and hands it to the callback; an empty list, or one with
 * neither accepted type, shows a toast instead.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.view.ParentOrganUnionE

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class AccountParentOrganSubscriber(private val callback: ((ParentOrganUnionE) -> Unit), val context: Context, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<List<ParentOrganUnionE>>(rxErrorHandler) {
    override fun onNext(t: List<ParentOrganUnionE>) {
        // Prefer the first organ of type 30, otherwise the first of type 20
        var op = Pair(-1, -1)
        if (t.isNotEmpty()) {
            var i = 0
            loop@ for (organ in t) {
                when (organ.organ_type) {
                    30 -> {
                        op = op.copy(first = i)
                        break@loop
                    }
                    20 -> {
                        // Keeps only the earliest type-20 index, so types [20, 20, 30] give (2, 0)
                        // and index 2 wins.
                        if (op.second == -1) op = op.copy(second = i)
                    }
                }
                i++
            }
        }
        when {
            op.first != -1 -> callback.invoke(t[op.first])
            op.second != -1 -> callback.invoke(t[op.second])
            else -> ToastUtil.show(context, "没有数据")
        }
    }
}
