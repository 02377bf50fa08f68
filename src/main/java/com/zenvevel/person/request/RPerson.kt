/*
 * Immutable data class carrying paged person-query parameters, with a default value for every
 * field except page.
 */
package com.zenvevel.person.request

/**
 * page_size defaults to 20 and staff_status to 1.
 */
data class RPerson(val organ_node: Int = 0,
                   val organ_id: Int = 0,
                   val page: Int,
                   val account_id: Int = 0,
                   val account_search: String = "",
                   val account: String = "",
                   val account_ids: String = "",
                   val account_status: Int = 0,
                   val page_size: Int = 20,
                   val staff_status: Int = 1,
                   val type_id: Int = 0)
