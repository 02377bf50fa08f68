/*
 * Immutable record of next-approval-level fields; every field defaults to an empty string or zero,
 * so it can be built with no arguments.
 */
package com.zenvevel.common.view.entity

data class NextApproveLevel(
    val revise_account_review_account_ids: String = "",
    val revise_account_review_type: Int = 0,
    val revise_info_now_level: Int = 0,
    val revise_info_now_name: String = "",
    val revise_info_now_time: String = ""
)
