/*
 * A cycle's step and type, with the type also given as text.
 */
package com.zenvevel.nav.entity

data class Cycle (
    val cycle_step: Int? = null,
    val cycle_type: Int? = null,
    val cycle_type_string: String? = null
)
