/*
 * Account statistics: a list of people changes plus staff and worker counts, all nullable.
 */
package com.zenvevel.nav.entity

data class AccountStatE(
    val List: List<PeopleChange>? = null,
    val staff_count: Int? = null,
    val worker_count: Int? = null
)
