/*
 * Bundles process fields with defaults (page -1, page_size 20, process_state 1); only four fields
 * are var and may change after construction.
 */
package com.zenvevel.common.view.entity

data class RProcess2(
    val process_modules_union: String = "",
    val page: Int = -1,
    var organ_node: Int = 0,
    val page_size: Int = 20,
    val belong_query: Int = 0,
    val process_a_type: Int = 0,
    val process_id: Int = 0,
    val process_state: Int = 1,
    var module_eng: String = "",
    var min_pager_type: Int = 0,
    var process_type: Int = 0
)
