/*
 * Leaves size pixels after each item, to the right for orientation 0 and below otherwise. It fills
 * that gap with a rectangle in the colour resolved from colorRes at construction.
 */
package com.zenvevel.common.widget.multiview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Lines of one colour between items: orientation 0 puts them between items side by side, any other
 * value between items one under another.
 */
class DividerItemDecoration(context: Context, private val orientation: Int, private val size: Int, colorRes: Int) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Offsets and drawing use the same orientation test, so the painted strip always lands in
        // the reserved gap.
        if (orientation == 0) outRect.set(0, 0, size, 0) else outRect.set(0, 0, 0, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == 0)
                // A side-by-side divider spans the child's full height from its right edge; with
                // size 2, a child ending at x 100 gets a strip from 100 to 102.
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
            else
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
        }
    }
}
