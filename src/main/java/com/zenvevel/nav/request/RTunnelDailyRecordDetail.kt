/*
 * Request model of optional filter fields; each defaults to null so callers set only those they
 * need.
 */
package com.zenvevel.nav.request

data class RTunnelDailyRecordDetail(
    val organ_id: Int? = null,
    val organ_ids: String? = null,
    val organ_node: Int? = null,
    val organ_not_type_node: String? = null,
    val organ_search: String? = null,
    val organ_type_node: String? = null,
    val sub_unit_id: Int? = null,
    val unit_id_un: Int? = null,
)
