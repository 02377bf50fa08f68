package com.zenvevel.nav.entity

import java.math.BigDecimal

class Entity {

    data class TunnelSubUnitAvgProgressE(
        val pile_info: TunnelPileInfoE,
    )

    data class TunnelPileInfoE(
        val pile_end: BigDecimal,
        val now_length: BigDecimal,
        val last_length: BigDecimal,
        val total_length: BigDecimal,
        val left_length: BigDecimal,
        val now_pile: BigDecimal,
        val avg_length: BigDecimal,
        val may_end_date: String
    )

    data class TunnelRockE(
        val now_pile: BigDecimal,
        val now_rock: String,
        val next_pile: BigDecimal,
        val next_rock: String,
        val length: BigDecimal,
    )

    data class TunnelNextRockInfo(
        val rock_info: TunnelRockE,
        val sub_unit: SubUnitInfo
    )

    data class SubUnitInfo(
        val sub_unit_pile_prefix: String = "",
        val sub_unit_id: Int
    )

    /**
     * day defaults to 0, so SafeDayE() with no argument holds zero days.
     */
    data class SafeDayE(val day: Int = 0)

}
