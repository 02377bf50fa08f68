/*
 * Groups a unit's id, tag and BigDecimal pile start and end values with its
 * QuerySimTunnelSubProgressData list.
 */
package com.zenvevel.simnav

import java.math.BigDecimal

data class QuerySimTunnelUnitProgressResult(
    val unit_proj_id_union: Int,
    val unit_project_tag: String,
    val unit_pile_start: BigDecimal,
    val unit_pile_end: BigDecimal,
    val sub_unit_details: List<QuerySimTunnelSubProgressData>
)
