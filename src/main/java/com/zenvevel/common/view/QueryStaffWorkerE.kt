package com.zenvevel.common.view

import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE
import kotlinx.android.parcel.Parcelize

/**
 * One labour worker (QueryStaffWorker): account data, team and labour company, entry/leave dates as
 * yyyyMMdd ints, and the worker's pictures and files. checked is the list's selection state.
 */
@Parcelize
data class QueryStaffWorkerE(
    val worker_id: Int = 0,
    val worker_account_id_un: Int = 0,
    val worker_team_id_un: Int = 0,
    val worker_labour: String? = null,
    val worker_enter_time: Int = 0,
    val worker_leave_time: Int = 0,
    val worker_salary: String? = null,
    val worker_public: Int = 0,
    val organ_id_union: Int = 0,
    val team: String? = null,
    val account: String? = null,
    val account_name: String? = null,
    val account_sex: String? = null,
    val account_id_card: String? = null,
    val account_job: String? = null,
    val account_status: Int = 0,
    val account_is_need_login: Int = 0,
    val account_pic: String? = null,
    val url: String? = null,
    val pic_list: MutableList<FileE>? = null,
    val id_pic_list: MutableList<FileE>? = null,
    val file_list: MutableList<FileE>? = null,
    val all_pic_list: MutableList<FileE>? = null,
    var checked: Boolean = false
) : Parcelable
