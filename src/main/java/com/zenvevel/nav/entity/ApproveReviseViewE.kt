/*
 * A revise view record with its ids and type, and the submission time held both as text and as a
 * Long.
 */
package com.zenvevel.nav.entity

data class ApproveReviseViewE (
    val revise_view_account_id_un: Int? = null,
    val revise_view_id: Int? = null,
    val revise_view_revise_id_un: Int? = null,
    val revise_view_sub_account_id_un: Int? = null,
    val revise_view_sub_time: String? = null,
    val revise_view_sub_time_int: Long? = null,
    val revise_view_type: Int? = null
)
