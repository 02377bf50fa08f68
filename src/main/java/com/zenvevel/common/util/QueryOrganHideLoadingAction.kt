/*
 * Action that hides the view's loading indicator when run, whatever the request reference holds.
 */
package com.zenvevel.common.util

import com.jess.arms.mvp.IView

import io.reactivex.functions.Action

import kotlin.jvm.internal.Ref

class QueryOrganHideLoadingAction(val request: Ref.ObjectRef<*>, val view: IView) : Action {

    override fun run() {
        view.hideLoading()
    }
}
