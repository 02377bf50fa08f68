/*
 * Holds the fields of a revision approval request as mutable properties, each defaulting to an
 * empty string or zero, so an instance can be built with no arguments.
 */
package com.zenvevel.common.view.entity

data class ApplyInfo (
    var approve_revise_info_title             :String = "",
    var revise_account_review_account_ids     :String = "",
    var revise_account_review_type            :Int=0,
    var revise_info_now_level                 :Int=0,
    var revise_info_now_name                  :String = "",
    var revise_info_process_id_union          :Int=0,
    var revise_record_sign_pic                :String = "",
    var revise_record_remark                  :String = ""
)
