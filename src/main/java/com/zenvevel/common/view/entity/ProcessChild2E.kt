/*
 * Holds one process detail entry as an immutable data class, pairing its numeric identifiers and
 * level with a list of ProcessAccount2E accounts.
 */
package com.zenvevel.common.view.entity

data class ProcessChild2E(
    val account_list: List<ProcessAccount2E>,
    val process_detail_account_ids: String,
    val process_detail_account_num: Int,
    val process_detail_child_type: Int,
    val process_detail_id: Int,
    val process_detail_name: String,
    val process_detail_process_id_union: Int,
    val process_detail_type: Int,
    val process_level: Int
)
