/*
 * Reporting no vertical scroll makes the list leave vertical drags to the scrolling parent around
 * it.
 */
package com.zenvevel.common.widget.flex

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Flexbox layout manager for lists that sit inside a scrolling page: it does not scroll itself.
 */
class FlexboxCastLayoutManager(context: Context) : FlexboxLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
