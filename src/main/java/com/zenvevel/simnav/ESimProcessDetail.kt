/*
 * Holds the name of one detail line listed under a process.
 */
package com.zenvevel.simnav

data class ESimProcessDetail(
    val process_module_detail_name: String?
)
