package com.zenvevel.nav.entity

/**
 * Each count has a paired string field; every field defaults to null when absent.
 */
data class ProjectInfoSummaryE(
    val building: Int? = null,
    val building_value: String? = null,
    val finished: Int? = null,
    val finished_value: String? = null,
    val total: Int? = null,
    val total_value: String? = null
)
