package com.zenvevel.common.view.entity

/**
 * Page defaults to -1 and page size to 20; revise_info_id names the approval whose records are asked for.
 */
data class RApprovalRecord(
    val page: Int = -1,
    val page_size: Int = 20,

    var revise_info_id: Int = 0,
)
