/*
 * Shows a list of strings as small coloured tags in a wrapping flexbox, and replaces all the tags
 * on every setNewData call. Subclasses may override setNewData and still reuse createTag for the
 * same look.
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
 * Labels laid out in lines that wrap, one small tag per text; blank texts are left out.
 */
open class FlowTvLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FlexboxLayout(context, attrs, defStyleAttr) {
    init {
        flexWrap = FlexWrap.WRAP
    }

    open fun setNewData(data: List<String>?) {
        removeAllViews()
        // A null list just clears the layout. Blank or whitespace-only strings get no tag, so
        // ["a", " ", "b"] gives two tags.
        data.orEmpty().filter { it.isNotBlank() }.forEach { addView(createTag(it)) }
    }

    /**
     * Margins only on the right and bottom space each tag from the next tag and from the next
     * line.
     */
    protected fun createTag(text: String) = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        setTextColor(ContextCompat.getColor(context, R.color.color_theme))
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_e6f3fe))
        setPadding(12, 4, 12, 4)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 0, 12, 8)
        }
    }
}
