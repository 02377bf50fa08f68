/*
 * Rx Action whose run calls hideLoading, undoing the showLoading that PermissionRequestSubscribe
 * made at subscription.
 */
package com.zenvevel.common.util

import com.zenvevel.common.base.BaseView
import io.reactivex.functions.Action

/**
 * Hides the view's loading state when the permission request ends, however it ends.
 */
class PermissionRequestFinally(private val view: BaseView) : Action {
    override fun run() {
        view.hideLoading()
    }
}
