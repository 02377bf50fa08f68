/*
 * Binds a wheel-picker layer. It loads listValue into the LoopView with looping off, shows or
 * hides the optional ivRight and cancel views, and sets the title and the confirm text and color.
 * Confirming reports the wheel's current value and index to the listener, then dismisses the
 * layer.
 */
package com.zenvevel.common.view.layer

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvevel.common.R
import com.zenvevel.common.widget.loopview.LoopView
import per.goweii.anylayer.Layer

internal class SinglePickerDialogBinder(
    private val listValue: ArrayList<String>,
    private val showIvRight: Boolean,
    private val cancelEnable: Boolean,
    private val title: String,
    private val textRight: String,
    private val context: Context,
    private val textRightColor: Int,
    private val listener: DialogUtil.OnItemSelectedListener
) : Layer.Binder {

    override fun bindData(layer: Layer) {

        val loopView = layer.getView<LoopView>(R.id.loopView) as LoopView
        val tvDetermine = layer.getView<TextView>(R.id.tvDetermine) as TextView
        loopView.setArrayList(listValue)
        // Each bind resets the wheel to index 0, so confirming without scrolling reports
        // listValue[0] and 0.
        loopView.currentItem = 0
        loopView.setNotLoop()
        // A false value leaves ivRight at its layout default rather than hiding it.
        if (showIvRight) {
            val ivRight = layer.getView<ImageView>(R.id.ivRight) as ImageView
            ivRight.visibility = View.VISIBLE
        }
        if (!cancelEnable) {
            layer.getView<TextView>(R.id.btnCancel).visibility = View.GONE
        }
        layer.getView<TextView>(R.id.tvTitle).text = title
        tvDetermine.text = textRight
        // textRightColor is resolved as a color resource id through ContextCompat. A raw ARGB
        // value would fail the resource lookup.
        tvDetermine.setTextColor(ContextCompat.getColor(context, textRightColor))
        val btnDetermine = layer.getView<LinearLayout>(R.id.btnDetermine) as LinearLayout
        btnDetermine.setOnClickListener {
            listener.onItemSelected(loopView.currentItemValue, loopView.currentItem)
            layer.dismiss()
        }

    }
}
