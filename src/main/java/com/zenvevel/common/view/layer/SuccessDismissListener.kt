/*
 * Relays a layer's final dismissal to an optional DialogUtil.DismissListener. The dismissing phase
 * is ignored, and a null listener makes this a no-op.
 */
package com.zenvevel.common.view.layer

import per.goweii.anylayer.Layer

class SuccessDismissListener(private val dismissListener: DialogUtil.DismissListener?) : Layer.OnDismissListener {

    override fun onDismissing(layer: Layer) {}

    override fun onDismissed(layer: Layer) {
        dismissListener?.onDismissed()
    }

}
