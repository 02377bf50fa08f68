/*
 * Every property defaults to an empty string or zero, so an instance can be built with no
 * arguments and filled in through named parameters or copy.
 */
package com.zenvevel.common.view.entity

data class RApprovalCopy(
    val account_ids: String = "",
    val revise_info_id: Int = 0,
    val revise_record_content: String = "",
    val revise_record_name: String = "",
    val revise_record_remark: String = "",
    val revise_record_sign_pic: String = "",
    val revise_record_state: Int = 0,
    val revise_record_to_account_ids: String = "",
    val account_id_un: Int = 0,
)
