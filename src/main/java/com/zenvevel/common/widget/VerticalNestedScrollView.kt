/*
 * Lets a vertical NestedScrollView share gestures with children that scroll sideways. It remembers
 * where each touch went down. On every move it compares the horizontal and vertical distance from
 * that point to decide whether to take the gesture. Down and all other actions still go through
 * the parent's own interception logic.
 */
package com.zenvevel.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class VerticalNestedScrollView : NestedScrollView {

    private var mDownPosX = 0f
    private var mDownPosY = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A null event is read as position (0, 0).
        val x = ev?.x ?: 0f
        val y = ev?.y ?: 0f
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownPosX = x
                mDownPosY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Distances are measured from the down point, not from the previous move. For
                // example, down at (100, 200) and a move to (130, 210) gives 30 against 10, so the
                // child keeps the move, while a move to (105, 240) gives 5 against 40 and is
                // intercepted.
                val deltaX = abs(x - mDownPosX)
                val deltaY = abs(y - mDownPosY)
                // Mostly horizontal moves are left to the children so they can scroll sideways;
                // any other move after a down is intercepted and this view does the scrolling.
                if (deltaX > deltaY) return false
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onTouchEvent(ev)
    }
}
