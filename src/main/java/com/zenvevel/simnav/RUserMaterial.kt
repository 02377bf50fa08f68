/*
 * Groups optional lookup values with page settings into one immutable value.
 */
package com.zenvevel.simnav

/**
 * Unset fields stay null; page defaults to -1, page size to 20, changed through copy.
 */
data class RUserMaterial(
    val material_supply_id: Int? = null,
    val material_supply_ids: String? = null,
    val search_key: String? = null,
    val need_match: Int? = null,
    val match_x: Double? = null,
    val match_y: Double? = null,
    val page: Int = -1,
    val page_size: Int = 20,
)
