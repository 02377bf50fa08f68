/*
 * A unit's id, name, and BigDecimal pile_start and pile_end values.
 */
package com.zenvevel.simnav

import java.math.BigDecimal

data class UnityUnion(
    val unit_id: Int,
    val unit_name: String,
    val pile_start: BigDecimal,
    val pile_end: BigDecimal
)
