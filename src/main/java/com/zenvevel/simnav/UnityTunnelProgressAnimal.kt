/*
 * Pairs one current-cycle record with one sub-unit record.
 */
package com.zenvevel.simnav

data class UnityTunnelProgressAnimal(
    val cycle_now:UnityTunnelProgressAnimalCycleNow,
    val sub_unit:UnityTunnelProgressAnimalSubUnit
)
