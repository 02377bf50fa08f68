/*
 * RxJava Action that calls hideLoading on the given IView every time it runs.
 */
package com.zenvevel.common.util

import com.jess.arms.mvp.IView

import io.reactivex.functions.Action

import kotlin.jvm.internal.Ref

class HideUnitProjectLoading(private val request: Ref.ObjectRef<*>, private val view: IView) :
    Action {
    override fun run() {
        view.hideLoading()
    }
}
