/*
 * Layer click handler that calls onSure with the layer and the force flag only when the clicked
 * view is btnEnsure. It passes null for the progress bar, so onSure must handle its absence.
 */
package com.zenvevel.common.view.layer

import android.view.View
import com.azhon.appupdate.dialog.NumberProgressBar
import com.zenvevel.common.R
import per.goweii.anylayer.Layer

internal class VersionUpdateButtonClickListener(
    private val onSure: (layer: Layer, force: Boolean, progressView: NumberProgressBar?) -> Unit,
    private val force: Boolean
) : Layer.OnClickListener {

    override fun onClick(layer: Layer, v: View) {
        if (v.id == R.id.btnEnsure) {
            onSure.invoke(layer, force, null)
        }
    }

}
