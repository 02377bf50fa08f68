/*
 * Layer click handler that looks up the progressView bar and passes it to onSure together with the
 * layer and the force flag. It does not check which view was clicked.
 */
package com.zenvevel.common.view.layer

import android.view.View
import com.azhon.appupdate.dialog.NumberProgressBar
import com.zenvevel.common.R
import per.goweii.anylayer.Layer

internal class VersionUpdateSureClickListener(
    private val onSure: (layer: Layer, force: Boolean, progressView: NumberProgressBar) -> Unit,
    private val force: Boolean
) : Layer.OnClickListener {

    override fun onClick(layer: Layer, v: View) {
        // The cast throws if the layer has no NumberProgressBar under progressView, since onSure
        // expects a non-null bar.
        val progressView = layer.getView<NumberProgressBar>(R.id.progressView) as NumberProgressBar
        onSure.invoke(layer, force, progressView)
    }

}
