/*
 * Null fallbacks, whole-number formatting and negative clamping for Double and BigDecimal.
 */
package com.zenvevel.common.util.extension

import java.math.BigDecimal

fun Double?.or(d: Double = 0.0) = this ?: d

fun Double?.orZero() = this ?: 0.0

fun BigDecimal?.orZero() = this?.toDouble().or(0.0)

fun Double.removeZero(): String {
    // 3.0 becomes "3"; 2.5 stays "2.5".
    return if (this % 1 == 0.0) this.toInt().toString() else this.toString()
}

/**
 * Clamps negatives to zero: -5 gives 0.
 */
val BigDecimal.zs: BigDecimal
    get() = if (this < BigDecimal(0)) BigDecimal(0) else this
