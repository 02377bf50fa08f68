/*
 * Holds one approval record's flat fields and joins its process accounts' names into one
 * comma-separated string.
 */
package com.zenvevel.nav.entity

import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.ProcessAccount2E

data class ApprovalInfoE(
    val account_list: List<ProcessAccount2E>,
    val revise_info_title: String,
    val basis_chn: String,
    val basis_eng: String,
    val basis_id: Int,
    val organ: String,
    val organ_company: String,
    val organ_id: Int,
    val organ_pid: Int,
    val organ_token: String,
    val organ_token_name: String,
    val organ_type: Int,
    val revise_account_read_account_ids: String,
    val revise_account_review_account_ids: String,
    val revise_account_review_type: Int,
    val revise_account_reviewed_account_ids: String,
    val revise_info_accessory_id: Int,
    val revise_info_accessory_module: String,
    val revise_info_id: Int,
    val revise_info_newest: String,
    val revise_info_now_level: Int,
    val revise_info_now_name: String,
    val revise_info_now_time: String,
    val revise_info_process_id_union: Int,
    val revise_info_state: Int,
    val revise_info_sub_account_id_union: Int,
    val revise_info_sub_time: String,
    val revise_info_total_level: Int,
    val revise_info_undo_reason: String,
    val revise_info_undo_time: String,
    val sub_account_id: Int,
    val sub_account_name: String
) {
    /**
     * An empty list returns an empty string; otherwise each account contributes one entry, in list
     * order.
     */
    fun getAccountNames(): String {
        if (account_list.isEmpty())
            return ""

        val sb = StringBuilder()
        account_list.forEach {
            // defaultValue chooses between the account name and the dash placeholder, so every
            // account still takes a slot between the commas.
            sb.append(defaultValue(it.account_name, "— —"))
            sb.append(",")
        }
        // Drops the comma added after the last entry, e.g. "A,B," becomes "A,B"; the empty-list
        // return above guarantees the builder is non-empty here.
        sb.deleteCharAt(sb.length - 1)

        return sb.toString()
    }
}
