/*
 * Pairs a planned and an actual amount with a numeric category, maps the category to a display
 * label, and turns actual over planned into a percentage.
 */
package com.zenvevel.nav.entity

import java.math.BigDecimal

data class UnitUnionProcessE(
    val plan: BigDecimal? = null,
    val real: BigDecimal? = null,
    val types: Int? = null,
) {

    /**
     * 类型：1.隧道2.桥梁3.路基，其余为其他
     */
    fun getTypesName(): String {
        return when {
            types == 1 -> "隧道"
            types == 2 -> "桥梁"
            types == 3 -> "路基"
            else -> "其他"
        }
    }

    fun calculateThePercentage(): Float {
        // compareTo catches a zero plan written at any scale, such as 0.00, and returns 0 instead
        // of dividing by zero.
        if (plan != null && plan.compareTo(BigDecimal.ZERO) != 0) {
            // For example, real 3 and plan 8 give 0.3750 at four places, which becomes 37.5. A
            // null real yields 0.
            return real?.divide(plan, 4, BigDecimal.ROUND_HALF_UP)?.multiply(BigDecimal(100))?.toFloat()
                ?: 0F
        }
        return 0F
    }
}
