/*
 * Holds an area's current and total values as nullable BigDecimal amounts.
 */
package com.zenvevel.nav.entity

import java.math.BigDecimal

data class PlanValueE(
        val area_name: String? = null,
        val now_value: BigDecimal? = null,
        val total_value: BigDecimal? = null
)
