/*
 * Holds the current cycle's type, step and state, each defaulting to 2.
 */
package com.zenvevel.simnav

data class UnityTunnelProgressAnimalCycleNow(
    val now_cycle_type:Int = 2,
    val now_cycle_step:Int = 2,
    val now_cycle_state:Int = 2
)
