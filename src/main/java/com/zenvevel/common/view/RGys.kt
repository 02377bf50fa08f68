/*
 * Supply unit type with paging fields, defaulting to type 0, page -1 and page size 20.
 */
package com.zenvevel.common.view

data class RGys(
    val supply_unit_type: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20
)
