/*
 * Shows a fixed error toast in the given context each time it is invoked.
 */
package com.zenvevel.common.util

import android.content.Context

internal class CompanionGetOrganTreePosLambda2(private val context: Context) : () -> Unit {
    override fun invoke() {
        ToastUtil.show(context,"请求部门出错")
    }
}
