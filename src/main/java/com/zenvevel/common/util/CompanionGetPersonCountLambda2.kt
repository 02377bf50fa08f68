/*
 * Hides the view's loading indicator when run as an RxJava Action for the person-count request.
 */
package com.zenvevel.common.util

import com.jess.arms.mvp.IView
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

internal class CompanionGetPersonCountLambda2(private val request: Ref.ObjectRef<*>, private val view: IView) : Action {
    override fun run() {
        view.hideLoading()
    }
}
