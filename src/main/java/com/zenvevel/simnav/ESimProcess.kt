/*
 * Holds one process's times, name, type, use days and length; getTime passes the start and end
 * strings through TimeUtil from yyyy-MM-dd to yyyy.MM.dd and joins them.
 */
package com.zenvevel.simnav

import com.zenvevel.common.util.TimeUtil
import java.math.BigDecimal

data class ESimProcess(
    var sim_process_start_time: String?,
    var sim_process_end_time: String?,
    var sim_process_name: String?,
    val sim_process_type: Int?,
    val sim_process_use_day: Int?,
    val sim_process_main_id_un: Int?,
    val sim_process_length: BigDecimal?
) {
    fun getTime(): String {
        return buildString {
            sim_process_start_time?.let { append(TimeUtil.changeTimeFormat(it, "yyyy-MM-dd", "yyyy.MM.dd")) }
            // The separator goes in only after a non-blank start, so a missing start gives the end
            // date alone, with no leading dashes.
            if (isNotBlank()) append("--")
            sim_process_end_time?.let { append(TimeUtil.changeTimeFormat(it, "yyyy-MM-dd", "yyyy.MM.dd")) }
        }
    }
}
