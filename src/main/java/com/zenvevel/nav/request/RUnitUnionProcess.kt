/*
 * Request model of nullable filter fields, all defaulting to null.
 */
package com.zenvevel.nav.request

data class RUnitUnionProcess(
    val `object`: Int? = null,
    val organ_id: Int? = null,
    val organ_ids: String? = null,
    val organ_node: Int? = null,
    val organ_not_type_node: String? = null,
    val organ_search: String? = null,
    val organ_type_node: String? = null
)
