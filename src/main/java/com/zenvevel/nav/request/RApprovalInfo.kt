/*
 * Groups paging, account ID strings, a state flag and a start and end time, each with a non-null
 * default, so a caller can set only the fields it needs.
 */
package com.zenvevel.nav.request

data class RApprovalInfo(

    val page: Int = 0,//第几页
    val page_size: Int = 20,//每页大小
    val revise_account_read_account_ids: String = "",
    val revise_account_review_account_ids: String = "",
    val revise_account_reviewed_account_ids: String = "",
    val revise_info_accessory_module: String = "",
    val revise_info_state: Int = 0,  //0：未批准；1：已批准；
    val start_time: Long = 0,
    val end_time: Long = 0,
    val revise_info_sub_account_id_union: Int = 0//1：全部单据

)
