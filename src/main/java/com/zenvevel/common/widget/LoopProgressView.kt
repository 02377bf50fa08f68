/*
 * Draws a square ring progress view with a background arc and a progress arc. While progress is
 * above zero, it also draws a full gradient ring that spins. Colors, line width, starting progress
 * and gradient colors come from XML attributes in initDefault; onMeasure sets the radius and
 * drawing rect, and setRotate sets progress in degrees. The animation loops between onDraw and
 * DrawHandler: each draw with positive progress queues a message 30ms later, and the handler turns
 * the gradient 2 degrees and invalidates.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import com.zenvevel.common.R

/**
 * desc:   圆形进度，可通过渐变色实现转圈的动画效果
 */
class LoopProgressView : View {

    private var radius: Float = 0f

    private var backColor: Int = 0 //背景颜色
    private var prgColor: Int = 0 //前景颜色
    private var lineWidth: Float = 0f
    private var mDrawHandler: Handler? = null

    private var lineWidthHalf: Float = 0f
    /**
     * Angle of the spinning gradient ring, advanced 2 degrees per handler message and reset to 0
     * once it passes 360.
     */
    private var mRotate: Float = 0f
    /**
     * Progress in degrees as the arcs use it; any positive value also turns on the spinning ring.
     */
    private var rotate: Float = 0f
    /**
     * Degrees cut from the progress arc's sweep: 360 / size as set by setRotate, otherwise 0.
     */
    private var rotate2: Float = 0f

    private var mGradientColors = intArrayOf(Color.BLUE, Color.BLUE)
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mRect: RectF = RectF()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initDefault(context, attrs)

    }


    private fun initDefault(context: Context, attrs: AttributeSet?) {
        backColor = Color.GRAY
        prgColor = Color.BLUE
        lineWidth = 30f

        val array = context.obtainStyledAttributes(attrs, R.styleable.LoopProgressView)
        backColor = array.getColor(R.styleable.LoopProgressView_loop_back_color, backColor)
        prgColor = array.getColor(R.styleable.LoopProgressView_loop_prg_color, prgColor)

        // Receives the resource id of loop_prg_colors; 0 means the attribute is absent and the
        // default blue pair stays.
        var prgColors = 0
        if (array.getResourceId(
                    R.styleable.LoopProgressView_loop_prg_colors,
                    prgColors
                ).also { prgColors = it } != 0
        ) {
            // Any failure here leaves mGradientColors at its default pair.
            try {
                var mColors = try { resources.getIntArray(prgColors) } catch (e: Exception) { IntArray(0) }
                // A color resource rather than an array fails the array lookup and gives size 0, so it is read as one color;
                // SweepGradient needs at least two colors, hence one color is doubled.
                when (mColors.size) {
                    0 -> {
                        mColors = IntArray(2)
                        mColors[0] = resources.getColor(prgColors)
                        mColors[1] = mColors[0]
                    }
                    1 -> {
                        val temp = IntArray(2)
                        temp[0] = mColors[0]
                        temp[1] = mColors[0]
                        mColors = temp
                    }
                }

                mGradientColors = mColors
            } catch (e: Exception) {
            }
        }

        lineWidth = array.getDimensionPixelSize(R.styleable.LoopProgressView_loop_line_width, lineWidth.toInt()).toFloat()
        rotate = array.getFloat(R.styleable.LoopProgressView_loop_progress, rotate)
        lineWidthHalf = lineWidth / 2F

        array.recycle()

        paint.strokeWidth = lineWidth
        paint.color = Color.GRAY
        paint.style = Paint.Style.STROKE

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so the view is measured square from its
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)

        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        radius = (width / 2).toFloat()

        // The canvas is translated to the center before drawing, so the rect is centered on the
        // origin; width 200 and line width 30 give radius 100 and a rect from -85 to 85, whose
        // 15px half-stroke reaches the edges.
        mRect.set(lineWidthHalf - radius,
            lineWidthHalf - radius,
            radius - lineWidthHalf,
            radius - lineWidthHalf)

    }

    fun setRotate(rotate: Float, size: Int = 0) {
        mDrawHandler?.removeCallbacksAndMessages(null)
        this.rotate = rotate
        // For example, size 4 gives 90 degrees, so a progress of 120 draws a 30-degree progress
        // arc; size 0 or progress of 0 or less gives 0.
        rotate2 = if (size > 0 && rotate > 0) 360F / size else 0F
        // The handler is created only here, so until setRotate gets a positive value, the handler
        // calls elsewhere do nothing.
        if (rotate > 0 && mDrawHandler == null) {
            mDrawHandler = DrawHandler()
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.shader = null
        canvas?.translate(radius, radius)
        canvas?.drawColor(Color.TRANSPARENT)

        canvas?.save()
        if (rotate > 0) {
            updateGradient()
            canvas?.rotate(mRotate)
            canvas?.drawArc(mRect, 0f, 360f, false, paint)
        }
        canvas?.restore()

        paint.shader = null
        paint.color = backColor
        // The background covers the part not yet reached: with progress 90 it starts at 0 (three
        // o'clock) and sweeps 270 degrees clockwise back to the top.
        canvas?.drawArc(mRect, (rotate - 90).toFloat(), (360 - rotate).toFloat(), false, paint)

        paint.color = prgColor
        if (rotate > rotate2) {
            canvas?.drawArc(mRect, -90F, rotate - rotate2, false, paint)
        }
        if (rotate > 0) {
            mDrawHandler?.sendEmptyMessageDelayed(0, 30)
        }
    }

    private fun updateGradient() {
        val gradient = SweepGradient(0f, 0f, mGradientColors, null)
        paint.shader = gradient
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (rotate > 0) {
            mDrawHandler?.removeCallbacksAndMessages(null)
            mDrawHandler?.sendEmptyMessageDelayed(0, 30)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDrawHandler?.removeCallbacksAndMessages(null)
    }

    private inner class DrawHandler : Handler() {
        override fun handleMessage(msg: Message) {
            mRotate += 2f
            if (mRotate > 360f) mRotate = 0f
            postInvalidate()
        }
    }
}
