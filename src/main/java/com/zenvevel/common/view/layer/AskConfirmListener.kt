/*
 * Adapts a required lambda to ConfirmListener, running it on every onConfirm.
 */
package com.zenvevel.common.view.layer

//询问 - 点击确定后的回调
class AskConfirmListener(private val confirmAction: () -> Unit) : DialogUtil.ConfirmListener {
    override fun onConfirm() {
        confirmAction()
    }
}
