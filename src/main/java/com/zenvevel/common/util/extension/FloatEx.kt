/*
 * Float helpers for converting dp to pixels and for formatting whole numbers.
 */
package com.zenvevel.common.util.extension

import android.content.res.Resources
import android.util.TypedValue

fun Float.dp() =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
    )

fun Float.dpInt() = this.dp().toInt()

/**
 * 4.0f becomes "4"; 4.5f stays "4.5".
 */
fun Float.removeZero() = if (this % 1 == 0f) this.toInt().toString() else this.toString()
