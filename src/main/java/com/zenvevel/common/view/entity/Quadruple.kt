/*
 * Holds four results at once; as a data class it compares and copies by all four fields.
 */
package com.zenvevel.common.view.entity

import java.io.Serializable

/**
 * Four values held together, in the manner of Pair and Triple.
 */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
