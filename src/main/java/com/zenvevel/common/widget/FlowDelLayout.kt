/*
 * Fills a wrapping flexbox with one tag per name, and each tag ends in a delete mark. setNewData
 * rebuilds every tag from scratch, and setOnItemDelListener sets the one receiver of taps. A tap
 * reports the tag's index and the size of the list it came from. The caller then drops that entry
 * from its own data and calls setNewData again.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.zenvevel.common.R

/**
 * Names laid out in wrapping lines, each with a delete mark; a tap on one tells the listener its
 * position and how many names there were.
 */
class FlowDelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FlexboxLayout(context, attrs, defStyleAttr) {

    interface OnItemDelListener {
        fun onItemDelClick(position: Int, count: Int)
    }

    private var listener: OnItemDelListener? = null

    init {
        // Without wrapping, a flexbox keeps every tag on one line.
        flexWrap = FlexWrap.WRAP
    }

    fun setOnItemDelListener(listener: OnItemDelListener) {
        this.listener = listener
    }

    fun setNewData(data: List<String>) {
        removeAllViews()
        data.forEachIndexed { index, name ->
            addView(TextView(context).apply {
                text = "$name ×"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTextColor(ContextCompat.getColor(context, R.color.color_tv_main))
                setBackgroundColor(ContextCompat.getColor(context, R.color.color_e6f3fe))
                setPadding(16, 8, 16, 8)
                layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 16, 12)
                }
                // The index and size are fixed when the tag is built. With three names, a tap on
                // the second reports (1, 3) until setNewData runs again.
                setOnClickListener { listener?.onItemDelClick(index, data.size) }
            })
        }
    }

    fun removeAll() {
        removeAllViews()
    }
}
