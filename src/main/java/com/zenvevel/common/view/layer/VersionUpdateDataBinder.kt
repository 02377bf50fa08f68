/*
 * Fills the update layer's content text and shows exactly one button area: btnForce when force is
 * true, btnLayout otherwise.
 */
package com.zenvevel.common.view.layer

import android.widget.TextView
import com.zenvevel.common.R
import per.goweii.anylayer.Layer
import android.view.View

internal class VersionUpdateDataBinder(private val content: String, private val force: Boolean) : Layer.Binder {

    override fun bindData(layer: Layer) {
        val tvContent = layer.getView<TextView>(R.id.tvContent)
        tvContent.text = content
        // Both branches set both views, so the outcome does not depend on the layout's default
        // visibility.
        if (force) {
            layer.getView<View>(R.id.btnLayout).visibility = View.GONE
            layer.getView<View>(R.id.btnForce).visibility = View.VISIBLE
        } else {
            layer.getView<View>(R.id.btnLayout).visibility = View.VISIBLE
            layer.getView<View>(R.id.btnForce).visibility = View.GONE
        }
    }

}
