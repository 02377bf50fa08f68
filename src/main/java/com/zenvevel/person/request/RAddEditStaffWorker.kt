/*
 * Carries a staff worker's fields together with an organization id and the linked account's
 * details. Every parameter defaults to 0 or an empty string, so a caller can pass any subset by
 * name and leave the rest at those defaults.
 */
package com.zenvevel.person.request

/**
 * Only the picture and file fields are var, so they can be reassigned after construction; each of
 * them except account_pic has a paired _json string field.
 */
data class RAddEditStaffWorker(
        val worker_id: Int = 0,
        val worker_account_id_un: Int = 0,
        val worker_labour: String = "",
        val worker_team_id_un: Int = 0,
        val worker_enter_time: Int = 0,
        val worker_leave_time: Int = 0,
        val worker_salary: String = "",
        val worker_public: Int = 0,
        val organ_id_union: Int = 0,
        val account_name: String = "",
        val account_sex: String = "",
        val account_id_card: String = "",
        val account_job: String = "",
        val account: String = "",
        val account_status: Int = 0,
        val account_is_need_login: Int = 0,
        var account_pic: String = "",
        var account_files_pic: String = "",
        var account_files_pic_json: String = "",
        var account_files: String = "",
        var account_files_json: String = "",
        var worker_pic: String = "",
        var worker_pic_json: String = "",
        var worker_id_pic: String = "",
        var worker_id_pic_json: String = ""
)
