/*
 * Holds one week entry with its month, week number, start and end in both text and int form,
 * submit data, and a mutable checked flag.
 */
package com.zenvevel.common.view

import com.zenvevel.common.view.entity.Quadruple

data class QueryWeekE(
    val set_up_id: Int,
    val set_up_month: String,
    val set_up_month_int: Int,
    val set_up_num: Int,
    val set_up_start: String,
    val set_up_start_int: Int,
    val set_up_end: String,
    val set_up_end_int: Int,
    val set_up_sub_account_id_un: Int,
    val set_up_sub_time: String,
    val set_up_sub_time_int: Double,
    var checked: Boolean = false
) {
    /**
     * Order is start text, end text, start int, end int.
     */
    fun getWeekDate() = Quadruple(set_up_start, set_up_end, set_up_start_int, set_up_end_int)
}
