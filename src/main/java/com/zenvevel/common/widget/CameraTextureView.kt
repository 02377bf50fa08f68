/*
 * Texture view whose height follows its width at the ratio given to setAspectRation. Until a valid
 * ratio is set, it measures like a plain TextureView.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * Camera preview that keeps the preview's width:height ratio, filling its width.
 */
class CameraTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextureView(context, attrs, defStyleAttr) {
    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRation(width: Int, height: Int) {
        // Zero or negative sizes are ignored, and the old ratio is kept.
        if (width <= 0 || height <= 0) return
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (ratioWidth == 0 || ratioHeight == 0 || width == 0) return
        // A width of 1080 with ratio 4:3 gives 1080*3/4 = 810; integer division drops any
        // fraction.
        setMeasuredDimension(width, width * ratioHeight / ratioWidth)
    }
}
