/*
 * Reserves horizontalSize to the right and verticalSize below every item, then paints the divider
 * into those gaps before the items draw. A null divider leaves plain gaps.
 */
package com.zenvevel.common.widget.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid lines between the cells of a grid, drawn with the given drawable: horizontalSize thick between
 * columns, verticalSize thick between rows.
 */
class GridDecoration(private val divider: Drawable?, private val horizontalSize: Int, private val verticalSize: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, horizontalSize, verticalSize)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (verticalSize > 0) {
                // The bottom strip extends horizontalSize past the child's right edge, so it also
                // fills the corner where row and column gaps meet. With sizes 2 and 4, a child
                // spanning 0..100 gets a bottom strip 0..102 wide.
                drawable.setBounds(child.left, child.bottom, child.right + horizontalSize, child.bottom + verticalSize)
                drawable.draw(c)
            }
            if (horizontalSize > 0) {
                drawable.setBounds(child.right, child.top, child.right + horizontalSize, child.bottom)
                drawable.draw(c)
            }
        }
    }
}
