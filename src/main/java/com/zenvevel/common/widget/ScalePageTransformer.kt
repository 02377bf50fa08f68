/*
 * Scales ViewPager pages from maxScale at the centre down to minScale one page away, clamping
 * positions beyond ±1; X is scaled only when isFill is set.
 */
package com.zenvevel.common.widget

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScalePageTransformer(private var isFill: Boolean = false, private val minScale: Float = 0.90f, private val maxScale: Float = 1.00f) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pos = when {
            position < -1 -> -1f
            position > 1 -> 1f
            else -> position
        }
        // For example, position 0.5 or -0.5 gives 0.5, so with the defaults the scale is 0.90 +
        // 0.5 × 0.10 = 0.95.
        val tempScale = if (pos < 0) 1 + pos else 1 - pos
        val slope = (maxScale - minScale) / 1
        val scaleValue = minScale + tempScale * slope
        if (isFill) page.scaleX = scaleValue
        page.scaleY = scaleValue
    }

    fun ScalePageTransformer(isFill: Boolean) {
        this.isFill = isFill
    }
}
