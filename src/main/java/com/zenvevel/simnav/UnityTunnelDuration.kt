/*
 * Tunnel build settings with defaults for every field except type_list, which callers must supply.
 */
package com.zenvevel.simnav

data class UnityTunnelDuration(
    val build_part_id: Int = 16,
    val build_part_date: String = "",
    val build_part_end_date: String = "",
    val build_part_dig_method: Int = 2,
    val build_part_tech: Int = 1,

    val type_list: List<UnityTunnelPart>
)
