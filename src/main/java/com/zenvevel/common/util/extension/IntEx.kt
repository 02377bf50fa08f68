/*
 * Int helpers for null defaults, Chinese numerals, zero checks, decrementing with a floor of zero,
 * and Boolean-to-Int conversion.
 */
package com.zenvevel.common.util.extension

import com.zenvevel.common.util.StringUtil

fun Int?.or(i: Int = 0) = this ?: i

fun Int?.orZero() = this ?: 0

fun Int.toChineseNum() = StringUtil.numberToChinese(this)

@Suppress("NOTHING_TO_INLINE")
inline fun Int?.isNullOrZero() = this == null || this == 0

@Suppress("NOTHING_TO_INLINE")
inline fun Int?.ifNullOrZeroTo(i: Int) = if (this.isNullOrZero()) i else this!!

fun Int.cutOneMoreThanZero(): Int {
    // 3 gives 2, and 0 gives 0 rather than -1.
    return if (this - 1 < 0) 0 else this - 1
}

fun Boolean.toInt(): Int = if (this) 1 else 0
