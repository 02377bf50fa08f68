package com.zenvevel.common.view.request

/**
 * Nullable fields default to null; page -1 with page_size 0 are the defaults for paging.
 */
data class ROrgan(val organ: String? = null, val organ_company: String? = null, val organ_type_node: String? = null,
                  val organ_id: Int? = null, val organ_ids: String? = null, val organ_node:Int = 0, val organ_pid: Int? = null,
                  val organ_type: Int? = null, val page: Int = -1, val page_size: Int = 0)
