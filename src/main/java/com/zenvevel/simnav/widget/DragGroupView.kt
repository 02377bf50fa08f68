package com.zenvevel.simnav.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class DragGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Centers the first child on the touch point; the gesture is released on up or cancel.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            getChildAt(0)?.apply {
                // Integer halving: a 101-pixel-wide child is offset by 50, not 50.5.
                x = ev.x - width / 2
                y = ev.y - height / 2
            }
        }
        // Returning false on up or cancel stops claiming the gesture.
        return !(ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL)
    }
}
