/*
 * Groups a sub-unit's ids and type with its pile range and its UnityTunnelDuration list. Each pile
 * bound is kept both as a String and as a BigDecimal, and nothing here keeps the two in step, so a
 * change to one needs the matching change to the other.
 */
package com.zenvevel.simnav

import java.math.BigDecimal

data class UnityTunnelProgress(val sub_unit_id:Int,
                               val unit_proj_id_union:Int,
                               val sub_unit_type:Int,
                               val sub_unit_pile_start_string:String,
                               val sub_unit_pile_end_string:String,
                               val sub_unit_pile_start:BigDecimal,
                               val sub_unit_pile_end:BigDecimal,
                                val duration_list:List<UnityTunnelDuration>
)
