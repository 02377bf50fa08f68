/*
 * Groups optional plan-related lookup values with page settings into one immutable value.
 */
package com.zenvevel.simnav

/**
 * Every filter field defaults to null; page defaults to -1 and page size to 20, adjusted through
 * copy.
 */
data class RUserProgram(
    val search_key: String? = null,
    val plan_category_node: Int? = null,
    val plan_id: Int? = null,
    val plan_money_match: Int? = null,
    val search_tag_ids: String? = null,
    val plan_category_project_type: Int? = null,
    val plan_status: Int? = null,
    val search_keys: String? = null,
    val page: Int = -1,
    val page_size: Int = 20,
)
