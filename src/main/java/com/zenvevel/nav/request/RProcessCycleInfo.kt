/*
 * Holds one request's optional filter and paging values, each nullable and defaulting to null, so
 * a caller names only the fields it needs and leaves the rest unset.
 */
package com.zenvevel.nav.request

/**
 * Plural fields such as organ_ids and sub_unit_ids are typed String, unlike their Int singular
 * partners; data-class equality compares every field.
 */
data class RProcessCycleInfo(
    val configuration_id: Int? = null,
    val configuration_ids: String? = null,
    val configuration_organ_id_un: Int? = null,
    val configuration_sub_account_id_un: Int? = null,
    val configuration_sub_unit_id_un: Int? = null,
    val organ_id: Int? = null,
    val organ_ids: String? = null,
    val organ_node: Int? = null,
    val organ_not_type_node: String? = null,
    val organ_search: String? = null,
    val organ_type_node: String? = null,
    val page: Int? = null,
    val page_size: Int? = null,
    val sub_unit_end: String? = null,
    val sub_unit_id: Int? = null,
    val sub_unit_ids: String? = null,
    val sub_unit_name: String? = null,
    val sub_unit_organ_id_union: Int? = null,
    val sub_unit_start: String? = null,
    val sub_unit_type: Int? = null,
    val unit_proj_id_union: Int? = null
)
