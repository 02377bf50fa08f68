package com.zenvevel.common.view.layer

import android.view.View
import per.goweii.anylayer.Layer

//页面点击事件回调
class LayerClickListener(private val callback: ((Layer, View) -> Unit)?) : Layer.OnClickListener {
    /**
     * A null callback turns every click into a no-op.
     */
    override fun onClick(layer: Layer, view: View) {
        callback?.invoke(layer, view)
    }
}
