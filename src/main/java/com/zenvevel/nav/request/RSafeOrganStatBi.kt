/*
 * Pairs an optional organ_node with a safety-statistics month; both default to null.
 */
package com.zenvevel.nav.request

data class RSafeOrganStatBi(
    val organ_node: Int? = null,//标包ID
    val safe_stat_month:String? = null//安全统计月份
)
