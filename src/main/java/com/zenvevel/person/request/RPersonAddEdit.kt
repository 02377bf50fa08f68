/*
 * Holds a flat set of account and person values as one mutable data object with no logic of its
 * own, so callers set its properties and read them back.
 */
package com.zenvevel.person.request

/**
 * Every constructor parameter has a default, so an instance can be created with no arguments and
 * filled in field by field. Because this is a data class, equals, hashCode, toString and copy all
 * cover every property listed here. Strings default to empty, numbers to zero, and
 * account_is_need_login alone starts at 2.
 */
data class RPersonAddEdit(
    var account: String = "",
    var account_attend_method: Int = 0,
    var account_basic_wage: Float = 0f,
    var account_character_type: Int = 0,
    var account_education: Int = 0,
    var account_is_need_login: Int = 2,
    var account_education_final: String = "",
    var account_education_major: String = "",
    var account_education_time: String = "",
    var account_files: String = "",
    var account_files_json: String = "",
    var account_files_pic: String = "",
    var account_files_pic_json: String = "",
    var account_documents_files_pic: String = "",
    var account_documents_files_pic_json: String = "",
    var account_from: String = "",
    var account_id: Int = 0,
    var account_id_card: String = "",
    var account_job: String = "",
    var account_ledger: String = "",
    var account_manage_organ_ids: String = "",
    var account_name: String = "",
    var account_password: String = "",
    var account_pic: String = "",
    var account_range_type: Int = 0,
    var account_remark: String = "",
    var account_roles: String = "",
    var account_service_length: Int = 0,
    var account_service_time: String = "",
    var account_sex: String = "",
    var account_sign: String = "",
    var account_special: Int = 0,
    var account_status: Int = 0,
    var account_sub_account_id_union: Int = 0,
    var account_sub_time: String = "",
    var account_sub_title: String = "",
    var account_sub_title_subsidy: Int = 0,
    var account_trial_time: String = "",
    var account_quit_time: String = "",
    var organ_id_union: Int = 0,
    var service_company_id_union: Int = 0,
    var staff_status: Int = 0
)
