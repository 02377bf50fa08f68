/*
 * Sets a click listener that runs onClick only when a time check passes; each click call keeps its
 * own last time, so views don't share it.
 */
package com.zenvevel.common.util

import android.view.View

/**
 * Click handling that ignores repeated taps: a tap within one second of the last handled one on the
 * same view does nothing.
 */
object RxViewUtil {
    private const val WINDOW_MILLIS = 1000L

    fun click(view: View, onClick: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            // e.g. taps at t, t+600 and t+1000 ms: the first and third run.
            if (now - last >= WINDOW_MILLIS) {
                last = now
                onClick(it)
            }
        }
    }
}
