/*
 * Holds one tunnel build part: type, label and dates have defaults, while the three d_r_d strings
 * must always be given.
 */
package com.zenvevel.simnav

data class UnityTunnelPart(
    val build_part_type: Int = 1,
    val build_part: String = "全断面",
    val daily_build_date_start: String = "",
    val daily_build_date_end: String = "",
    val d_r_d_start_string: String,
    val d_r_d_end_string: String,
    val d_r_d_length: String
)
