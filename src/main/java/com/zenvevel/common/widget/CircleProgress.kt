/*
 * Progress ring view: setting value or hint redraws it. onDraw sizes everything from the smaller
 * side, drawing a grey full ring, a theme-colored arc from the top and the text over it.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvevel.common.R

/**
 * A ring filled to value (a percentage, 0..100, also written in the middle, in android:textColor)
 * with hint under it.
 */
class CircleProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    var value: Float = 0f
        set(v) {
            field = v
            invalidate()
        }
    var hint: String? = null
        set(v) {
            field = v
            invalidate()
        }

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val rect = RectF()
    /**
     * Read once at construction from the XML attributes, falling back to color_tv_main when
     * android:textColor is missing. The typed array is recycled right after.
     */
    private val valueColor = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor)).run {
        getColor(0, ContextCompat.getColor(context, R.color.color_tv_main)).also { recycle() }
    }

    override fun onDraw(canvas: Canvas) {
        // For a 200x100 view: stroke 10, radius 40, and a ring box from (60,10) to (140,90). The
        // radius is reduced by a whole stroke, so the ring stays inside the view.
        val stroke = minOf(width, height) / 10f
        val radius = minOf(width, height) / 2f - stroke
        rect.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius)
        ringPaint.strokeWidth = stroke
        ringPaint.color = Color.LTGRAY
        canvas.drawArc(rect, 0f, 360f, false, ringPaint)
        ringPaint.color = ContextCompat.getColor(context, R.color.color_theme)
        // Starts at -90 degrees (the top) and sweeps clockwise: a value of 25 gives 90 degrees.
        // Values outside 0..100 are clamped for the arc.
        canvas.drawArc(rect, -90f, 3.6f * value.coerceIn(0f, 100f), false, ringPaint)
        textPaint.color = valueColor
        textPaint.textSize = radius / 2.5f
        // The text uses the unclamped value, rounded: 42.6 shows "43%".
        canvas.drawText("${Math.round(value)}%", width / 2f, height / 2f, textPaint)
        hint?.let {
            textPaint.textSize = radius / 4f
            textPaint.color = ContextCompat.getColor(context, R.color.color_tv_aux)
            // The hint sits radius/2.2 below the center, about 18 for a radius of 40, in a smaller
            // font.
            canvas.drawText(it, width / 2f, height / 2f + radius / 2.2f, textPaint)
        }
    }
}
