/*
 * Holds one sub unit's ids, tag, type, BigDecimal pile start and end values, and its
 * SimTimelineData list.
 */
package com.zenvevel.simnav

import java.math.BigDecimal

data class QuerySimTunnelSubProgressData(
    val sub_unit_id: Int,
    val sub_unit_tag: String,
    val unit_proj_id_union: Int,
    val sub_unit_type: Int,
    val sub_unit_pile_start: BigDecimal,
    val sub_unit_pile_end: BigDecimal,
    val timeline_details: List<SimTimelineData>
)
