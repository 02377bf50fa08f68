/*
 * Represents one message record with a default for every field, plus a mutable check flag kept
 * alongside the message data.
 */
package com.zenvevel.common.view.entity

data class MsgE(
    val account_id_union: Int = 0,
    val module_eng_union: String = "",
    val msg: String = "",
    val msg_ext: String = "",
    val msg_id: Int = 0,
    var msg_status: Int = 0,
    val msg_time: Long = 0,
    val msg_title: String = "",
    val msg_type: Int = 0,

    var check: Boolean = false
) {
    /**
     * Quotes the string fields so empty values stay visible, and lists check together with the
     * message fields.
     */
    override fun toString(): String {
        return "MsgE(account_id_union=$account_id_union, module_eng_union='$module_eng_union', msg='$msg', " +
                "msg_ext='$msg_ext', msg_id=$msg_id, msg_status=$msg_status, msg_time=$msg_time, " +
                "msg_title='$msg_title', msg_type=$msg_type, check=$check)"
    }
}
