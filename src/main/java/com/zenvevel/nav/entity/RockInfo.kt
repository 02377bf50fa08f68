/*
 * Holds current and next pile values with their fault names; BigDecimal keeps decimals exact, and
 * every field defaults to null.
 */
package com.zenvevel.nav.entity

import java.math.BigDecimal

data class RockInfo(
    val length: BigDecimal? = null, //原桩长
    val next_pile: BigDecimal? = null, //下一根桩
    val next_rock: String? = null, //下一断层名
    val now_pile: BigDecimal? = null, //当前桩
    val now_rock: String? = null    //当前断层名
)
