/*
 * Immutable request value carrying paging and approval filter fields.
 */
package com.zenvevel.common.view.request

/**
 * Every field has a default, so callers may omit any: paging starts at page 0 with 20 rows, and ID
 * sets arrive as single strings.
 */
data class RApprovalInfo(val page: Int = 0, val page_size: Int = 20, val revise_account_read_account_ids: String = "",
                         val revise_account_review_account_ids: String = "", val revise_account_reviewed_account_ids: String = "",
                         val revise_info_accessory_module: String = "", val revise_info_state: Int = 0, val start_time: Long = 0,
                         val end_time: Long = 0, val revise_info_sub_account_id_union: Int = 0)
