package com.zenvevel.common.view.entity

/**
 * Page defaults to -1 and page size to 20; only revise_info_id must be supplied.
 */
data class RApprovalRecord(
    val page: Int = -1,
    val page_size: Int = 20,

    val revise_info_id: Int,
)
