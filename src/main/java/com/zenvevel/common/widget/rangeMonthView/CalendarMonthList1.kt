/*
 * Shows years of months in a list for picking a single month, and reports its year, month number
 * and year-month string to a listener. The data starts as the current year plus and minus five
 * years, and setStartYear can replace it with a span that ends at the current year. Clicks only
 * record selMonth and call the listener, and no MonthEntity flags are changed here.
 */
package com.zenvevel.common.widget.rangeMonthView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.widget.rangeMonthView.Entity.MonthEntity
import com.zenvevel.common.widget.rangeMonthView.Entity.YearEntity
import java.util.Calendar

class CalendarMonthList1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr), YearAdapter.OnDateClickListener {

    interface OnDateSelected {
        fun selected(year: Int, month: Int, dateStr: String)
    }

    private val yearRange = 5
    private var data: ArrayList<YearEntity> = ArrayList<YearEntity>()
    private var mAdapter: YearAdapter? = null
    private var selMonth: SelMonthEntity? = null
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
        // Index 5 of the 11 years is the current year.
        scrollToPosition(yearRange)
    }

    private fun initMonthData() {
        data.clear()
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
     * Each click replaces the earlier pick and is reported at once.
     */
    override fun onDateClick(parentPos: Int, childPos: Int) {
        selMonth = SelMonthEntity(
            parentPos,
            childPos,
            data[parentPos].months[childPos]
        )

        onDateSelected?.let {
            it.selected(
                selMonth?.monthEntity?.year ?: 0,
                selMonth?.monthEntity?.month ?: 0,
                selMonth?.monthEntity?.dateStr2 ?: ""
            )
        }
    }

    /**
     * 设置起始年份
     */
    fun setStartYear(startYear: Int) {
        val calendar = Calendar.getInstance()
        val curYear = calendar.get(Calendar.YEAR)
        // Only a year before the current one is accepted; otherwise the list keeps its years. A
        // start five years back gives six years, from the start through the current year.
        if (curYear <= startYear) {
            return
        }

        data.clear()
        for (year in startYear..curYear) {
            val months: MutableList<MonthEntity> = ArrayList()
            for (month in 1..12) {
                months.add(MonthEntity(year, month))
            }
            val yearEntity = YearEntity(year, months)
            data.add(yearEntity)
        }
        mAdapter?.setNewData(data)
        // The last row is the current year.
        scrollToPosition(data.size - 1)
    }
}
