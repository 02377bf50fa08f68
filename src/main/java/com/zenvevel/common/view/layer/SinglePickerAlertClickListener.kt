/*
 * Confirm handler for an AlertDialog picker that reports the LoopView's current value and index to
 * the listener, then dismisses the dialog.
 */
package com.zenvevel.common.view.layer

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zenvevel.common.widget.loopview.LoopView

internal class SinglePickerAlertClickListener(
    private val listener: DialogUtil.OnItemSelectedListener,
    private val loopView: LoopView,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        val selStr = loopView.currentItemValue
        // The listener runs before dismiss, while the dialog is still showing.
        listener.onItemSelected(selStr, loopView.currentItem)
        dialog.dismiss()
    }

}
