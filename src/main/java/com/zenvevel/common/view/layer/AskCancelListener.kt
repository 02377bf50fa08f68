/*
 * Adapts an optional lambda to ConfirmListener; a null lambda makes onConfirm do nothing.
 */
package com.zenvevel.common.view.layer

//询问 - 点击取消后的回调
class AskCancelListener(private val cancelAction: (() -> Unit)?) : DialogUtil.ConfirmListener {
    override fun onConfirm() {
        cancelAction?.invoke()
    }
}
