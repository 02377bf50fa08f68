/*
 * Holds one approval record, with its reviser fields, the signer's sub-account details and the
 * list of accounts involved, and builds a display string joining those accounts' names and jobs.
 */
package com.zenvevel.common.view.entity

import com.zenvevel.common.util.defaultValue

data class ApprovalRecord2(
    val account_list: List<ProcessAccount2E>,
    val revise_record_account_id_union: Int,
    val revise_record_content: String,
    val revise_record_id: Int,
    val revise_record_level: Int,
    val revise_record_name: String,
    val revise_record_process_id_union: Int,
    val revise_record_remark: String,
    val revise_record_revise_info_id_union: Int,
    val revise_record_sign_pic: String,
    val revise_record_state: Int,
    val revise_record_time: String,
    val revise_record_to_account_ids: String,
    val sign_url: String,
    val sub_account_id: Int,
    val sub_account_job: String,
    val sub_account_name: String,
    val sub_account_pic: String,
    val sub_account_pic_url: String
) {
    val accountNames: String
        get() {
        // An empty list returns early, so the trailing-comma removal below never runs on an empty
        // builder.
        if (account_list.isEmpty()) {
            return ""
        }
        val result = StringBuilder()
        account_list.forEach {
            result.append(defaultValue(it.account_name, "— —"))
            // A job is bracketed only when present, e.g. accounts A (job X) and B give "A【X】,B".
            if (!it.account_job.isNullOrBlank()) {
                result.append("【").append(defaultValue(it.account_job)).append("】")
            }
            result.append(",")
        }
        // Every account appends one comma, so this drops only the final separator.
        result.deleteCharAt(result.length - 1)
        return result.toString()
        }
}
