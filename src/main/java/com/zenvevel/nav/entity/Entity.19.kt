package com.zenvevel.nav.entity

import java.math.BigDecimal

/**
 * Namespace holder only; it has no members of its own and exists to group the nested data classes
 * under one type.
 */
class Entity {
    data class ValueInfo(
        val is_finished: Int? = null,
        val is_finished_string: String? = null,
        val last_value: BigDecimal? = null,
        val now_value: BigDecimal? = null,
        val percent: BigDecimal? = null,
        val plan_value: BigDecimal? = null,
        val total_value: BigDecimal? = null
    )

    /**
     * Every field defaults to null, so an instance can be built with no arguments and any value
     * may be absent.
     */
    data class TunnelProgressRuleE(
        val build_length: BigDecimal? = null,
        val build_part: Int? = null,
        val organ: String? = null,
        val organ_id: Int? = null,
        val organ_parent_node_name: String? = null,
        val plan_length: BigDecimal? = null,
        val rank: Int? = null,
        val ration: String? = null,
        val tunnel_build_name: String? = null,
        val unit_proj_id: Int? = null,
        val unit_proj_name: String? = null,
        val sub_unit_name: String? = null,
        val unit_proj_pile_length: BigDecimal? = null,
    )

}
