/*
 * One message-center module summary, holding its names, its counts of all and new messages and its
 * relation hierarchy fields, and mapping its module to a drawable icon.
 */
package com.zenvevel.msgcenter.entity

import com.zenvevel.msgcenter.R

data class MsgHomeE(
    val module_action_eng: String,
    val module_chn: String,
    val module_eng: String,
    val module_type: Int,
    val msg_counts: Int,
    val msg_new_counts: Int,
    val relation_id: Int,
    val relation_id_lower: String,
    val relation_id_upper: String,
    val relation_level: Int,
    val relation_lower: String,
    val relation_msg_type: Int,
    val relation_pid: Int,
    val relation_upper: String
) {
    fun getIcon(): Int {
        // Matching on module_eng is exact and case-sensitive, and any unlisted value falls back to
        // the rate icon.
        return when (module_eng) {
            "materialManage" -> R.mipmap.icon_message_contract
            "SheBei" -> R.mipmap.icon_personal_message_equip
            "securityManagementAbstract" -> R.mipmap.icon_personal_message_other
            "engineeringManageAbstract" -> R.mipmap.icon_personal_message_quality
            "oaManageAbstract" -> R.mipmap.icon_message_pay
            else -> R.mipmap.icon_personal_message_rate
        }
    }

}
