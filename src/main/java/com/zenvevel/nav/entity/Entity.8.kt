package com.zenvevel.nav.entity

import com.zenvevel.common.util.defaultValue

object Entity {
    /**
     * The progress rate assumes steps run 1..size, so with 5 cycles and current step 3 the rate is
     * 2/5 = 0.4.
     */
    data class LoopE2(
        val cycle_list: List<LoopE2Cycle>,
        val cycle_now: LoopE2CycleNow?,
        val sub_unit: LoopE2SubUnit
    ){
        // One menu entry per cycle: reached when the current step is at or past it, selected when it is the current step
        fun getMenuItems(): List<MenuE>? =
            if (cycle_list.isEmpty()) null else ArrayList<MenuE>().apply {
                // With no current cycle the step counts as 0, so only cycles with step 0 or below
                // count as reached and none is selected.
                for (cycle in cycle_list) {
                    // Entries keep the order of cycle_list, and a blank cycle_type_string shows as
                    // "--".
                    this.add(
                        MenuE(
                            defaultValue(cycle.cycle_type_string, "--"),
                            cycle_now?.now_cycle_step?: 0 >= cycle.cycle_step,
                            cycle_now != null && cycle.cycle_step == cycle_now.now_cycle_step
                        )
                    )
                }
            }

        // Share of cycles finished before the current step
        fun getRate(): Float =
            if (cycle_list.isEmpty() || (cycle_now?.now_cycle_step ?: 0) == 0) 0f
            else (cycle_now!!.now_cycle_step - 1).toFloat() / cycle_list.size
    }

    data class LoopE2Cycle(
        val cycle_step: Int,
        val cycle_type: Int,
        val cycle_type_string: String
    )

    data class LoopE2CycleNow(
        val now_cycle_step: Int,
        val now_cycle_type: Int,
        val now_cycle_state: Int,
        val now_cycle_type_string: String,
        val hole_worker_num: Int?=null
    )

}
