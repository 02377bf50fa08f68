/*
 * RxJava Action that hides the IView's loading indicator when run.
 */
package com.zenvevel.common.util

import com.jess.arms.mvp.IView

import io.reactivex.functions.Action

class HideVersionLoading(private val iView: IView) : Action {
    override fun run() {
        iView.hideLoading()
    }
}
