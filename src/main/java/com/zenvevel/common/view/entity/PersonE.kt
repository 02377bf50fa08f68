package com.zenvevel.common.view.entity

import android.os.Parcelable
import com.zenvevel.common.util.defaultValue
import kotlinx.android.parcel.Parcelize

/**
 * One staff account (QueryAccountRole, QueryOrganAccount): personal, job and education data, its organ,
 * roles (account_roles holds the role ids joined by ",", as the edit form sends them back) and its
 * pictures and documents. checked is the list's selection state.
 */
@Parcelize
data class PersonE(
    val account_id: Int = 0,
    val account: String? = null,
    val account_name: String? = null,
    val account_sex: String? = null,
    val account_id_card: String? = null,
    val account_job: String? = null,
    val account_status: Int = 0,
    val account_pic: String? = null,
    val account_password: String? = null,
    val account_is_need_login: Int = 0,
    val account_range_type: Int = 0,
    val account_basic_wage: Float = 0f,
    val account_service_time: String? = null,
    val account_service_length: Float = 0f,
    val account_trial_time: String? = null,
    val account_quit_time: String? = null,
    val account_education: Int = 0,
    val account_education_final: String? = null,
    val account_education_major: String? = null,
    val account_education_time: String? = null,
    val account_ledger: String? = null,
    val account_from: String? = null,
    val account_remark: String? = null,
    val account_roles: String? = null,
    val roleNames: String? = null,
    val organ_id_union: Int = 0,
    val organ_type: Int = 0,
    val url: String? = null,
    val pic_list: MutableList<FileE>? = null,
    val doc_list: MutableList<FileE>? = null,
    var checked: Boolean = false
) : Parcelable {
    /** Role ids in the form the edit request takes (account_roles). */
    val roleIds: String
        get() = account_roles.defaultValue()
}
