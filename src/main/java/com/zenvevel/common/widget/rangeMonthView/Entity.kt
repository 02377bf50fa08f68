/*
 * Holds the year and month entities shared by the lists and the adapter, with their selection
 * flags, display strings and ordering.
 */
package com.zenvevel.common.widget.rangeMonthView

import java.util.Locale

class Entity {
    data class MonthEntity(
        val year: Int,
        val month: Int,
        var isSel: Boolean = false,
        var isStart: Boolean = false,
        var isEnd: Boolean = false,
        var isSingle: Boolean = false
    ) {
        /**
         * Year 0 or month 0 gives an empty string. The month is zero-padded, so year 2023, month 3
         * gives 2023年03月, and dateStr2 gives 2023-03.
         */
        val dateStr1: String
            get() = if (year == 0 || month == 0) "" else
                "${year}年${"%02d".format(Locale.CHINA, month)}月"

        val dateStr2: String
            get() = if (year == 0 || month == 0) "" else
                "${year}-${"%02d".format(Locale.CHINA, month)}"

        /**
         * Orders by year, then by month. A null other returns 1.
         */
        fun compare(other: MonthEntity?): Int {
            return if (other == null) 1
            else if (year < other.year) -1
            else if (year == other.year) month.compareTo(other.month)
            else 1
        }
    }

    data class YearEntity(val year: Int, val months: List<MonthEntity>)
}
