/*
 * A scale rating bar that consumes touch-down events itself instead of handing them to
 * ScaleRatingBar, while all other touch events still go to the parent's handling.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.willy.ratingbar.ScaleRatingBar

class ClashScaleRatingBar @JvmOverloads constructor(context: Context?=null, attrs: AttributeSet?=null, defStyleAttr: Int =0):
        ScaleRatingBar(context,attrs,defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }
}
