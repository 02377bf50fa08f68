/*
 * Draws white, centred text on a red rounded background; UnreadMsgUtils sets its text and
 * visibility.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Round red badge holding an unread count.
 */
class MsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable caps the radius at half the shorter side, so 100 gives fully
            // rounded ends at any usual badge size.
            cornerRadius = 100f
            setColor(Color.rgb(0xF2, 0x3D, 0x3D))
        }
    }
}
