/*
 * Forwards AnyLayer clicks, with the layer and the clicked view, to an optional callback; a null
 * callback ignores clicks.
 */
package com.zenvevel.common.view.layer

import android.view.View
import per.goweii.anylayer.Layer

class CenterLayerClickListener(private val callback: ((Layer, View) -> Unit)?) :
    Layer.OnClickListener {
    override fun onClick(layer: Layer, view: View) {
        callback?.invoke(layer, view)
    }
}
