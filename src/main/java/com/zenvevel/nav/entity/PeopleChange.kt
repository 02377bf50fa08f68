/*
 * Holds per-month staff and worker counts, all nullable with null defaults.
 */
package com.zenvevel.nav.entity

data class PeopleChange(
        val month: String? = null,
        val staff_count: Int? = null,
        val worker_count: Int? = null
)
