/*
 * Carries the fields of an approval record together with a NextApproveLevel; the content,
 * recipient ids and ext_data default to empty strings, so callers may leave them out.
 */
package com.zenvevel.common.view.entity

data class RApproval2(
    val next_approve_level: NextApproveLevel,
    val revise_info_id: Int,
    val revise_record_content: String = "",
    val revise_record_name: String,
    val revise_record_remark: String,
    val revise_record_sign_pic: String,
    val revise_record_state: Int,
    val revise_record_to_account_ids: String = "",

    val ext_data: String = "",
)
