/*
 * Holds one record as immutable, non-null values with no defaults, so every property must be
 * supplied at construction; nested entries sit in process_list.
 */
package com.zenvevel.common.view.entity

data class Process2E(
    val basis_chn: String,
    val basis_eng: String,
    val basis_id: Int,
    val organ: String,
    val organ_company: String,
    val organ_order: Int,
    val organ_pid: Int,
    val organ_type: Int,
    val process_belong: Int,
    val process_custom: String,
    val process_id: Int,
    val process_list: List<ProcessChild2E>,
    val process_modules_union: String,
    val process_name: String,
    val process_organ_id_un: Int,
    val process_remark: String,
    val process_state: Int,
    val process_sub_account_id_union: Int,
    val process_sub_time: String,
    val process_total_level: Int,
    val sub_account_name: String
)
