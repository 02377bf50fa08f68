/*
 * Rx Consumer of the subscription's Disposable; it ignores the Disposable and only calls
 * showLoading, which PermissionRequestFinally later undoes.
 */
package com.zenvevel.common.util

import com.zenvevel.common.base.BaseView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Shows the view's loading state when the permission request starts.
 */
class PermissionRequestSubscribe(private val view: BaseView) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        view.showLoading()
    }
}
