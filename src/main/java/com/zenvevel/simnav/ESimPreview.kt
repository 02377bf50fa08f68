/*
 * Pairs a process with its detail lines for display; tunnelInfo and isExpand have transient
 * backing fields, so JVM serialization skips them, and getModuleName builds the label.
 */
package com.zenvevel.simnav

import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.orZero

data class ESimPreview(
    val sim_process: ESimProcess?,
    val detail_list: List<ESimProcessDetail>?,
    @Transient val tunnelInfo: ESimTunnel? = null,
    @Transient var isExpand: Boolean = false
) {
    fun getModuleName(): String {
        return when (sim_process?.sim_process_type) {
            // Type 1 also shows the process length after the name
            1 -> {
                sim_process.sim_process_name + "\u2003" + sim_process.sim_process_length.orZero()
            }
            else -> {
                // Other types, or a null process, show only the name passed through
                // defaultValue("").
                sim_process?.sim_process_name.defaultValue("")
            }
        }
    }
}
