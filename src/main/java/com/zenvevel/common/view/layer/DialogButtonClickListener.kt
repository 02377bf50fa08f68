/*
 * Routes a dialog's button clicks by view id. The ensure button runs the confirm listener, and the
 * cancel button runs the optional cancel listener. Because it is a (Layer, View) -> Unit, it fits
 * the callback slot of the click adapters.
 */
package com.zenvevel.common.view.layer

import android.view.View
import com.zenvevel.common.R
import per.goweii.anylayer.Layer

// 提示 - 按钮点击回调
class DialogButtonClickListener(
    private val confirmListener: DialogUtil.ConfirmListener,
    private val cancelListener: DialogUtil.ConfirmListener?
) : (Layer, View) -> Unit {
    override fun invoke(layer: Layer, view: View) {
        if (view.id == R.id.btnEnsure) {
            confirmListener.onConfirm()
        }
        // Clicks on any other id do nothing, and a null cancel listener makes the cancel button a
        // no-op.
        if (view.id == R.id.btnCancel) {
            cancelListener?.onConfirm()
        }
    }
}
