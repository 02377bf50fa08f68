/*
 * Holds mutable day, week and month start and end strings, empty by default, plus a type_range
 * starting at 0.
 */
package com.zenvevel.common.view.entity

data class RangeDateE(
    var day_start_time: String = "",
    var day_end_time: String = "",
    var week_month: String = "",
    var week_start_time: String = "",
    var week_end_time: String = "",
    var month_start_time: String = "",
    var month_end_time: String = "",
    var type_range: Int = 0
)
