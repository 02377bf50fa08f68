/*
 * Clips the image drawing to a rounded rectangle the size of the view once a positive radius is
 * set through setCornerRadius. The path and rectangle are reused across draws rather than
 * allocated each time.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view with rounded corners (no rounding until a radius is set).
 */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private var radius = 0f
    private val path = Path()
    private val rect = RectF()

    fun setCornerRadius(radius: Float) {
        this.radius = radius
        // Redraws so the new radius takes effect at once.
        invalidate()
    }

    fun setCornerRadius(radius: Int) {
        setCornerRadius(radius.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of zero or less skips clipping and draws the image as a plain view.
        if (radius > 0f) {
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            path.reset()
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
