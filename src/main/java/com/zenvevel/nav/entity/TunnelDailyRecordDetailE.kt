/*
 * Pairs rock info with a tunnel sub-unit and formats them as a one-line notice.
 */
package com.zenvevel.nav.entity

import com.zenvevel.common.util.extension.ifBlankTo

data class TunnelDailyRecordDetailE(
    val rock_info: RockInfo? = null,
    val sub_unit: TunnelSubUnit? = null
){
    /**
     * A null rock_info or null field yields the text "null" in the message.
     */
    fun getInfo(): String =
        "【施工】${sub_unit?.sub_unit_name.ifBlankTo()}" +
                "进${rock_info?.length}米之后" +
                "即将进入${rock_info?.next_rock}级围岩!"

}
