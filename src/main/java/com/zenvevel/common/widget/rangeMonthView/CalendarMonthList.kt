/*
 * Shows eleven years of months in a vertical list and lets the user pick a month range, which it
 * reports as two year-month strings. The year and month entities in data are built once in init
 * and handed to YearAdapter. Clicks come back through onDateClick, which records picks in
 * selMonths under key 0 for the start and key 1 for the end. After a click, a reset or a found
 * default, updateData rewrites every MonthEntity's flags from selMonths and refreshes the adapter.
 */
package com.zenvevel.common.widget.rangeMonthView

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.widget.rangeMonthView.Entity.MonthEntity
import com.zenvevel.common.widget.rangeMonthView.Entity.YearEntity
import java.util.Calendar

class CalendarMonthList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr), YearAdapter.OnDateClickListener {

    fun interface OnDateSelected {
        fun selected(startDate: String, endDate: String)
    }

    /**
     * Number of years kept on each side of the current year, so data holds 11 years and the
     * current year sits at index 5.
     */
    private val yearRange = 5
    private var data: ArrayList<YearEntity> = ArrayList<YearEntity>()
    private var mAdapter: YearAdapter? = null
    /**
     * Holds at most two picks: key 0 is the range start and key 1 the end. A size of 1 means only
     * a start is chosen.
     */
    private val selMonths: SparseArray<SelMonthEntity> = SparseArray()
    private var onDateSelected: OnDateSelected? = null

    fun setOnDateSelected(onDateSelected: OnDateSelected) {
        this.onDateSelected = onDateSelected
    }

    init {
        initView()
    }

    private fun initView() {
        initMonthData()
        mAdapter = YearAdapter(data, this)
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        adapter = mAdapter
        // List positions are years, so this brings the current year's row into view.
        scrollToPosition(yearRange)
    }

    private fun initMonthData() {
        data.clear()
        selMonths.clear()
        val calendar = Calendar.getInstance()
        val curYear = calendar.get(Calendar.YEAR)
        for (year in curYear - yearRange..curYear + yearRange) {
            val months: MutableList<MonthEntity> = ArrayList()
            for (month in 1..12) {
                months.add(MonthEntity(year, month))
            }
            val yearEntity = YearEntity(year, months)
            data.add(yearEntity)
        }
    }

    /**
     * Recomputes every month's flags from selMonths, with isSingle cleared on every month. With
     * one pick, only that month is selected. With two, each month between the picks inclusive is
     * selected, and the picks get isStart and isEnd. For example, with a start of March and an end
     * of June in one year, March through June get isSel, March gets isStart and June gets isEnd.
     */
    private fun updateData() {
        for (yearEntity in data) {
            val months = yearEntity.months
            for (monthEntity in months) {
                monthEntity.isEnd = false
                monthEntity.isStart = false
                monthEntity.isSingle = false
                when (selMonths.size()) {
                    0 -> {
                        monthEntity.isSel = false
                    }
                    1 -> {
                        monthEntity.isSel =
                            monthEntity.compare(selMonths.get(0).monthEntity) == 0
                    }
                    else -> {
                        monthEntity.isSel =
                            monthEntity.compare(selMonths.get(0).monthEntity) >= 0 && monthEntity.compare(
                                selMonths.get(1).monthEntity
                            ) <= 0
                    }
                }
            }
        }
        // Marks the pick by its stored row and column as well as by the compare match above.
        if (selMonths.size() == 1) {
            data[selMonths.get(0).parentPosition]
                .months[selMonths.get(0).childPosition]
                .isSel = true
        }
        if (selMonths.size() == 2) {
            data[selMonths.get(0).parentPosition]
                .months[selMonths.get(0).childPosition]
                .isStart = true
            data[selMonths.get(1).parentPosition]
                .months[selMonths.get(1).childPosition]
                .isEnd = true
        }
        // The whole list is redrawn because flags may change in any year.
        mAdapter?.notifyDataSetChanged()
    }

    fun reSet() {
        // Any selection, a full range or a lone start pick, is dropped and the empty range reported.
        selMonths.clear()
        onDateSelected?.selected(
            selMonths[0]?.monthEntity?.dateStr2 ?: "",
            selMonths[1]?.monthEntity?.dateStr2 ?: ""
        )
        // Clears every flag, since selMonths is now empty.
        updateData()
    }

    /**
     * Builds the range from successive clicks, and a click after a full range starts over. With
     * one pick, a click at or before it, by year row and then month column, replaces the start,
     * while a later click becomes the end. So with a start at row 5, column 3, a click at row 5,
     * column 1 moves the start, and a click at row 6, column 0 completes the range. The listener
     * then gets both ends, with an empty string for a missing end.
     */
    override fun onDateClick(parentPos: Int, childPos: Int) {
        if (selMonths.size() >= 2) selMonths.clear()
        when (selMonths.size()) {
            0 -> {
                selMonths.put(
                    0,
                    SelMonthEntity(
                        parentPos,
                        childPos,
                        data[parentPos].months[childPos]
                    )
                )
            }
            1 -> {
                // An earlier or equal position replaces the start, so the end is never placed
                // before the start.
                if (selMonths[0].parentPosition > parentPos ||
                    (selMonths[0].parentPosition == parentPos && selMonths[0].childPosition >= childPos)
                ) {
                    selMonths.put(
                        0,
                        SelMonthEntity(
                            parentPos,
                            childPos,
                            data[parentPos].months[childPos]
                        )
                    )
                } else {
                    selMonths.put(
                        1,
                        SelMonthEntity(
                            parentPos,
                            childPos,
                            data[parentPos].months[childPos]
                        )
                    )
                }
            }
        }
        onDateSelected?.selected(
            selMonths[0]?.monthEntity?.dateStr2 ?: "",
            selMonths[1]?.monthEntity?.dateStr2 ?: ""
        )
        updateData()
    }

    /**
     * 设置默认日期
     */
    fun setDefault(startDate: String, endDate: String) {
        // Reads both dates as year-month strings split on "-", and any day part is ignored. A
        // blank start, or one without "-", returns before the current selection is touched.
        if (startDate.isBlank()) {
            return
        }

        val split = startDate.split("-")
        if (split.size < 2) {
            return
        }

        var hasEndDate = false
        if (endDate.isBlank().not()) {
            hasEndDate = true
        }

        var endDateEndYear = ""
        var endDateEndMonth = ""
        // An end without "-" is treated as absent. One leading zero is stripped from the month so
        // it matches MonthEntity.month as text: "2023-03" gives year "2023" and month "3".
        if (hasEndDate) {
            val splitEndDate = endDate.split("-")
            if (splitEndDate.size >= 2) {
                endDateEndYear = splitEndDate[0]
                endDateEndMonth = when (splitEndDate[1].startsWith("0")) {
                    true -> splitEndDate[1].substring(1)
                    false -> splitEndDate[1]
                }
            } else {
                hasEndDate = false
            }
        }
        selMonths.clear()

        var startSelectPos = -1
        var endSelectPos = -1
        // Stops at the first month matching the end date
        loop@ for ((indexY, yearEntity) in data.withIndex()) {
            if (yearEntity.year.toString() == split[0]) {
                for ((indexM, monthEntity) in yearEntity.months.withIndex()) {
                    if (monthEntity.month.toString() == when (split[1].startsWith("0")) {
                            true -> split[1].substring(1)
                            false -> split[1]
                        }
                    ) {
                        selMonths.put(
                            0,
                            SelMonthEntity(indexY, indexM, monthEntity)
                        )

                        AppLog.e(monthEntity.dateStr1)

                        startSelectPos = indexY
                    }
                }
            }
            // The end is searched in the same pass, after the start check for that year. So an end
            // in an earlier year stops the loop before the start is reached.
            if (hasEndDate) {
                if (yearEntity.year.toString() == endDateEndYear) {
                    for ((indexM, monthEntity) in yearEntity.months.withIndex()) {
                        if (monthEntity.month.toString() == endDateEndMonth) {
                            selMonths.put(
                                1,
                                SelMonthEntity(indexY, indexM, monthEntity)
                            )
                            AppLog.e(monthEntity.dateStr1)

                            endSelectPos = indexY
                            break@loop
                        }
                    }
                }
            }
        }

        // If no start is found, any end match is dropped and no redraw or scroll happens.
        if (startSelectPos < 0) {
            selMonths.clear()
            return
        }

        updateData()

        // Scrolls to the end year's row when an end was found, otherwise to the start year's row.
        scrollToPosition(if (endSelectPos < 0) startSelectPos else endSelectPos)
    }
}
