/*
 * Wraps a single sub-unit id, which has no default, so callers must supply it.
 */
package com.zenvevel.simnav

data class UnityTunnelProgressAnimalSubUnit(
    val sub_unit_id:Int
)
