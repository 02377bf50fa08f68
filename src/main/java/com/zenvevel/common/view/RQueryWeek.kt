/*
 * Month and week-number filter with paging, where only the month field can be reassigned.
 */
package com.zenvevel.common.view

data class RQueryWeek(
    var set_up_month_int: Int = 0,//月int
    val set_up_num: Int = 0,//第几周
    val page: Int = -1,
    val page_size: Int = 20
)
