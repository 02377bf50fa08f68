/*
 * Pages by organ_id_union, with defaults of 0, page -1 and page size 20.
 */
package com.zenvevel.common.view.request

data class RTunnelUnitProject(
        val organ_id_union: Int = 0,
        val page: Int = -1,
        val page_size: Int = 20
)
