/*
 * A vertical layout that lists the weeks of one month and reports the week the user picks.
 * setMonthInt stores the IView and starts queryWeekData. That turns the month into a yyyyMM
 * integer and fetches the weeks through CommonRequestUtils. Its callback swaps the tip for the
 * list, loads the rows and calls setDefaultChooseDate to pre-check one week. Both the default pick
 * and user clicks send the week's start and end strings and ints to mCallBack as a Quadruple. The
 * checked flag on each QueryWeekE is the only selection state. setOnClickWeekCallBack must run
 * before the data arrives, or the default pick is not reported.
 */
package com.zenvevel.common.widget.rangeWeekView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.R
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.QueryWeekE
import com.zenvevel.common.view.entity.Quadruple
import com.jess.arms.mvp.IView
import kotlinx.android.synthetic.main.layout_view_select_week.view.*

class CalendarWeekList @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes),
    BaseQuickAdapter.OnItemClickListener {
    private var mCallBack: OnClickWeekCallBack? = null
    // The adapter's data list is the one shared by getWeekData, reSet and both selection paths.
    private var mAdapter = AdapterSelectWeek()
    private var iView: IView? = null

    init {
        View.inflate(context, R.layout.layout_view_select_week, this)
        listWeek.layoutManager = LinearLayoutManager(context)
        // When the fetch returns no weeks, the adapter shows the default empty layout inside
        // listWeek.
        mAdapter.setEmptyView(R.layout.default_empty_layout, listWeek)
        mAdapter.onItemClickListener = this
        listWeek.adapter = mAdapter
        // Until a month has been queried, only the tip is visible and the list stays hidden.
        tvTip.visibility = View.VISIBLE
        listWeek.visibility = View.GONE
    }

    fun setOnClickWeekCallBack(callBack: OnClickWeekCallBack) {
        mCallBack = callBack
    }

    fun setMonthInt(iView: IView? = null, weekMonth: String, weekStartTime: String, weekEndTime: String){
        this.iView = iView
        queryWeekData(weekMonth, weekStartTime, weekEndTime)
    }

    private fun queryWeekData(weekMonth: String, weekStartTime: String, weekEndTime: String) {
        // The month text drops its dash and is parsed as an Int, so the input must match yyyy-MM
        // or toInt throws.
        val weekInt = TimeUtil.changeTimeFormat(weekMonth, "yyyy-MM", "yyyyMM").toInt()
        CommonRequestUtils.getWeekData(context, iView, weekInt) {
            tvTip.visibility = View.GONE
            listWeek.visibility = View.VISIBLE
            mAdapter.setNewData(it)
            // With no weeks there is nothing to pre-select, so the default choice and its callback
            // are skipped.
            if (mAdapter.data.size == 0) return@getWeekData
            setDefaultChooseDate(weekMonth, weekStartTime, weekEndTime)  //重新设置默认日期
        }
    }

    // Clears every flag and every row, then shows the tip again, returning the view to its state
    // after init.
    fun reSet(){
        mAdapter.data.forEach {
            it.checked = false
        }
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        tvTip.visibility = View.VISIBLE
        listWeek.visibility = View.GONE
    }

    fun getWeekData(): MutableList<QueryWeekE>{
        return mAdapter.data
    }

    // When no callback is set, a click changes nothing, neither the flags nor the callback.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (mCallBack != null) {
            mCallBack!!.onClickWeek(
                Quadruple(
                    mAdapter.data[position].set_up_start,
                    mAdapter.data[position].set_up_end,
                    mAdapter.data[position].set_up_start_int,
                    mAdapter.data[position].set_up_end_int
                )
            )
            // All flags are cleared first, so the toggle below always leaves only the clicked row
            // checked.
            mAdapter.data.forEach {
                it.checked = false
            }
            val item = mAdapter.data[position]
            item.checked = !item.checked
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 设置默认选中的周
     *      传入了开始日期：默认选中包含该日期的周，没有则选中第一周
     *      选中月份 本月：默认选中包含今天的周的上一周，今天在第一周时选中第一周
     *              非本月：默认第一周
     *      当月无周，默认也无日期
     */
    private fun setDefaultChooseDate(weekMonth: String, weekStartTime: String, weekEndTime: String) {
        if (getWeekData().isEmpty()) return
        var position = 0
        mAdapter.data.forEach {
            it.checked = false
        }
        val currentWeekMonth = TimeUtil.getCurrentTime("yyyy-MM")
        val currentTime = TimeUtil.getCurrentTime("yyyy-MM-dd")
        // A blank start time falls through to the month-based rules below.
        if (weekStartTime.isNotBlank()) {   //默认选中一天
            val id = mAdapter.data.indexOfFirst {
                TimeUtil.belongCalendar(
                    weekStartTime,
                    it.set_up_start,
                    it.set_up_end
                )
            }
            // If no week contains weekStartTime, indexOfFirst gives -1 and position stays 0, so
            // the first week is chosen.
            if (id != -1) position = id
            if (position != -1) {
                mAdapter.data[position].checked = !mAdapter.data[position].checked
                mAdapter.notifyDataSetChanged()
            }
        } else if (currentWeekMonth == weekMonth) { //当前月份，默认选中本周的上一周
            position = mAdapter.data.indexOfFirst {
                TimeUtil.belongCalendar(
                    currentTime,
                    it.set_up_start,
                    it.set_up_end
                )   //在当前周里面
            }
            if (position != -1) {
                // This steps back one row from the week holding today. If today falls in the third
                // row (index 2), index 1 is checked. If today is in the first row, index 0 stays.
                position = if (position != 0) position - 1 else 0
                //默认选中上一周
            } else if (mAdapter.data.size > 0) position = 0 //选中本月第一周
            // All flags were cleared above, so this toggle sets the chosen row to checked.
            mAdapter.data[position].checked = !mAdapter.data[position].checked
            mAdapter.notifyDataSetChanged()
        } else {                            //不在当前月份，默认第一周
            position = 0
            // Index 0 exists because an empty list returned at the top of this method.
            mAdapter.data[0].checked = !mAdapter.data[0].checked
            mAdapter.notifyDataSetChanged()
        }
        if (position == -1) return
        // The default pick is reported through the same callback as a user click, with the same
        // four values.
        mCallBack?.onClickWeek(
            Quadruple(
                mAdapter.data[position].set_up_start,
                mAdapter.data[position].set_up_end,
                mAdapter.data[position].set_up_start_int,
                mAdapter.data[position].set_up_end_int
            )
        )
    }

    interface OnClickWeekCallBack {
        fun onClickWeek(t: Quadruple<String, String, Int, Int>)
    }
}
