/*
 * Builds a horizontal date picker that has two modes: monthly entries covering the last five years
 * up to the current month, and yearly entries covering six years. Both lists are built once at
 * init and stored under keys 0 and 1. The `type` field selects which list the adapter shows and
 * which list the selection callbacks index into. The button opens a month or year dialog and
 * scrolls to the chosen entry. Vertical drags are intercepted here so they never reach the child
 * picker.
 */
package com.zenvevel.common.widget.horizontalPickerView

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.zenvevel.common.R
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.integration.AppManager
import kotlinx.android.synthetic.main.view_pick_month.view.*

import java.util.ArrayList
import java.util.Calendar

class HorizontalPickView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context,attrs,defStyleAttr){

    private var mLastX = 0f
    private var mLastY = 0f

    /**
     * Key 0 holds the monthly list and key 1 the yearly list; `type` is always one of these keys.
     */
    private val data = SparseArray<List<PickDateE>>(2)
    /**
     * Returns the live SparseArray, not a copy.
     */
    fun getData() = data
    private var type = 0

    init {
        View.inflate(context, R.layout.view_pick_month, this)
        // Seven visible slots in month mode; showType switches to five in year mode.
        pickScrollView.setItemCount(7)
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, which is why the loop below runs to month+1.
        val month = calendar[Calendar.MONTH]
        val monthList = ArrayList<PickDateE>()
        val yearList = ArrayList<PickDateE>()
        // `until` leaves out the current year. For March 2024 this adds every month of 2019 to
        // 2023, which is 60 entries.
        for (y in year - 5 until year) {
            for (m in 1..12) {
                monthList.add(PickDateE("$m", "$y"))
            }
        }
        // Adds the current year's months up to now. For March this is 1 to 3, giving 63 entries in
        // total.
        for (m in 1..month+1) {
            monthList.add(PickDateE("${m}", "${year}"))
        }

        for (y in year - 5..year) {
            yearList.add(PickDateE(year = "$y", onlyYear = true))
        }

        data.put(0, monthList)
        data.put(1, yearList)
        // The picker starts on the last entry, which is the current month.
        pickScrollView.setInitPos(data[0].size - 1)
        pickScrollView.setAdapter(AdapterPickMonth(data[0]))

        btnSel.setOnClickListener {
            val activity = AppManager.getAppManager().currentActivity
            if (null != activity) {
                if (type == 0)
                    DialogUtil.showMonthDialog(
                        activity, null, null, null, null, year - 5, 0,false
                    ) { _, dates, _ ->
                        scrollToMonth(dates[0].toInt(), dates[1].toInt())
                    }
                else
                    DialogUtil.showSingleLoopDialog(
                        activity, null, listOf(
                            (year - 5).toString(), (year - 4).toString(),
                            (year - 3).toString(), (year - 2).toString(),
                            (year - 1).toString(), year.toString()
                        ), null, 0,false,false,null) { value, _ ->
                        scrollToYear(value.toInt())
                    }
            }
        }
    }

    private fun scrollToMonth(year: Int, month: Int) {
        // Matches by parsing the stored strings. A date that is not in the list, such as a month
        // after the current one, leaves the picker where it is.
        val pos = data[0].indexOfFirst {
            it.year!!.toInt() == year && it.month!!.toInt() == month
        }
        if (pos >= 0) {
            pickScrollView.moveToPosition(pos)
        }
    }

    private fun scrollToYear(year: Int) {
        val pos = data[1].indexOfFirst {
            it.year!!.toInt() == year
        }
        if (pos >= 0) {
            pickScrollView.moveToPosition(pos)
        }
    }

    /**
     * The adapter is cleared before the initial position and count are set, and the new adapter is
     * attached last, so it starts on the newest entry.
     */
    fun showType(year: Boolean) {
        type = if (year) 1 else 0
        val pos = data[type].size - 1
        pickScrollView.setAdapter(null)
        pickScrollView.setInitPos(pos)
        pickScrollView.setItemCount(if (year) 5 else 7)
        pickScrollView.setAdapter(AdapterPickMonth(data[type]))
    }

    /**
     * In year mode the month is null, so this returns (year, 0).
     */
    fun getLastDate(): Pair<Int, Int> {
        val pos = data[type].size - 1
        val year = defaultValue(data[type][pos].year, "0").toInt()
        val month = defaultValue(data[type][pos].month, "0").toInt()
        return year to month
    }

    fun setOnSelect(onSelectChange: (year: Int, month: Int) -> Unit) {
        pickScrollView.setOnSelectedPositionChangedListener(object :
            PickScrollView.OnSelectedPositionChangedListener {
            // The index is applied to data[type] when the callback fires, so the listener follows
            // later showType changes.
            override fun selectedPositionChanged(i: Int) {
                val year = defaultValue(data[type][i].year, "0").toInt()
                val month = defaultValue(data[type][i].month, "0").toInt()
                onSelectChange(year, month)
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
       if (null != ev) {
           when(ev.action) {
               MotionEvent.ACTION_DOWN -> {
                   mLastX = ev.x
                   mLastY = ev.y
               }
               MotionEvent.ACTION_MOVE -> {
                  // When the vertical distance is greater than the horizontal one, this view takes
                  // over the gesture. Horizontal moves fall through to the default handling.
                  if (Math.abs(mLastX - ev.x) < Math.abs(mLastY - ev.y))//垂直滑动
                      return true //拦截
               }
           }
       }
        return super.onInterceptTouchEvent(ev)
    }
}
