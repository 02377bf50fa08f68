/*
 * The current cycle's state, step and type, plus hole_worker_num, all nullable.
 */
package com.zenvevel.nav.entity

data class CycleNow (
    val hole_worker_num: Int? = null,
    val now_cycle_state: Int? = null,
    val now_cycle_step: Int? = null,
    val now_cycle_type: Int? = null,
    val now_cycle_type_string: String? = null
)
