package com.zenvevel.nav.entity

import java.math.BigDecimal

class Entity {
    /**
     * Unlike the summary types below, all fields are non-null with no defaults, so every value
     * must be supplied.
     */
    data class BridgeBuildE(
        val process_day: Int,
            val process_num: BigDecimal,
            val build_number: String,
            val item_number: String,
            val build_type: Int,
            val build_type_string: String
    )



/**
 * Every field is nullable with a null default, so a payload missing any key still builds; callers
 * must null-check organ_list, its entries, and value_rule.
 */
data class WeekValueStatisticsSummaryE(
    val organ_list: List<Organ?>? = null,
    val value_rule: ValueRule? = null
)

/**
 * ValueInfo is referenced but not declared inside Entity.
 */
data class Organ(
    val organ: OrganX? = null,
    val rank: Int? = null,
    val value_info: ValueInfo? = null
)

data class ValueRule(
    val value_rule_id: Int? = null,
    val value_rule_name: String? = null,
    val value_rule_organ_ids: String? = null,
    val value_rule_sub_account_id_un: Int? = null,
    val value_rule_sub_time: String? = null,
    val value_rule_sub_time_int: Long? = null
)

data class OrganX(
    val organ: String? = null,
    val organ_id: Int? = null,
    val organ_pid: Int? = null,
    val organ_type: Int? = null
)
}
