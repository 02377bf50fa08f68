/*
 * Requires revise_info_id and an undo reason; the remark and sign picture are optional and default
 * to empty strings.
 */
package com.zenvevel.common.view.entity

data class RUndoApproval(
    val revise_info_id: Int,
    val revise_info_undo_reason: String,
    val revise_record_remark: String = "",
    val revise_record_sign_pic: String = ""
)
