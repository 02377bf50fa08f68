/*
 * Groups a cycle list, the current cycle and a sub-unit; each may be null.
 */
package com.zenvevel.nav.entity

data class ProcessCycleInfoE(
        val cycle_list: List<Cycle>? = null,
        val cycle_now: CycleNow? = null,
        val sub_unit: SubUnit? = null
)
