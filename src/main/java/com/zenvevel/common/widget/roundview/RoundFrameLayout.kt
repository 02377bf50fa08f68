/*
 * Clips everything its children draw to a rounded rectangle. The radius is half the shorter side
 * and is recomputed on every draw, so size changes are followed.
 */
package com.zenvevel.common.widget.roundview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame whose children are clipped to rounded corners (half its height, a pill shape).
 */
class RoundFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val path = Path()
    private val rect = RectF()

    override fun dispatchDraw(canvas: Canvas) {
        // For a 200x60 frame the radius is 30, giving semicircular ends; a square frame gives a
        // circle.
        val radius = minOf(width, height) / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }
}
