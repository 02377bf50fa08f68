/*
 * Holds one day with a 1-based month, formats it as dotted or split strings and Chinese year or
 * month labels, and turns it into epoch seconds at local midnight.
 */
package com.zenvevel.common.widget.datechooseview

import com.zenvevel.common.util.TimeUtil
import java.util.Calendar
import java.util.Locale

data class DateBean(
    var year: Int,
    var month: Int,
    var day: Int = 1,
    var week: Int = -1,
    var check: Boolean = false
) {

    fun getYearMonth(): String = "$year.${String.format(Locale.CHINA, "%02d", month)}"
    fun getMonthDate(split: String = "-") = "$year$split${String.format(Locale.CHINA, "%02d", month)}"
    fun getDate(split: String = "-") = "$year$split${String.format(Locale.CHINA, "%02d", month)}$split${
        String.format(Locale.CHINA, "%02d", day)
    }"

    fun getYearStr() = "${year}年"
    fun getMonthStr() = "${month}月"
    fun getWeekStr() = TimeUtil.getWeekStr(week)

    /**
     * Only year, month and day count, so indexOf in the day view finds a date whatever its week or
     * check value.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is DateBean) return false
        return other.year == year && other.month == month && other.day == day
    }

    fun getTimeInSecond(): Long {
        val calendar = Calendar.getInstance()
        // Calendar months are 0-based, so month 3 is set as 2.
        calendar.set(year, month - 1, day, 0, 0, 0)
        return calendar.timeInMillis / 1000L
    }
}
