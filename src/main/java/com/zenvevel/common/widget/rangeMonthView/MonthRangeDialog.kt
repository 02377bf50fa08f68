/*
 * Shows a dialog of year rows, each holding a grid of twelve months, and lets the user pick either
 * one month or a start and end month. initMonthData builds the year list from beforeRange and
 * afterRange. YearAdapter renders that list and reports each tap as a year index and a month
 * index. onDateClick turns taps into entries in selMonths, and updateData then recomputes every
 * month's flags and redraws. The sure button checks that enough months are picked and hands
 * selMonths to the listener.
 */
package com.zenvevel.common.widget.rangeMonthView

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.ToastUtil
import com.jess.arms.utils.DeviceUtils
import java.util.Calendar

class MonthRangeDialog : BaseDialog(), YearAdapter.OnDateClickListener {

    private var data: MutableList<Entity.YearEntity> = ArrayList()
    /**
     * Key 0 holds the start (or the single pick) and key 1 the end; onDateClick only writes these
     * two keys, so size() is 0, 1 or 2 and tells how far the selection has got.
     */
    private val selMonths = SparseArray<SelMonthEntity>()
    private var adapter: YearAdapter? = null
    private var onMonthSelectListener: OnMonthSelectListener? = null
    private var afterRange = 5//结束年份，afterRange默认向后5年
    private var beforeRange = 5//开始年份，beforeRange默认向前5年
    private var selMode: SelMode = SelMode.Range

    enum class SelMode {
        Single, Range
    }

    override fun getLayout(): Int {
        return R.layout.dialog_month_range_layout
    }

    override fun setWindow(params: WindowManager.LayoutParams) {
        // Sizes the window to 80% of the screen in both directions; for example, a screen 1080
        // pixels wide gives a window 864 pixels wide.
        params.width = (DeviceUtils.getScreenWidth(context!!) * 0.80f).toInt()
        params.height = (DeviceUtils.getScreenHeight(context!!) * 0.80f).toInt()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {

        // The end-time labels only apply in Range mode, so they are hidden for Single.
        if (selMode == SelMode.Single) {
            view!!.findViewById<TextView>(R.id.tv_end_time).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_end).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tv_end_time).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_end).visibility = View.VISIBLE
        }

        // Must run before the adapter is built, because YearAdapter is given this same data list.
        initMonthData()

        adapter = YearAdapter(data, this)
        view!!.findViewById<RecyclerView>(R.id.month_list_view).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.month_list_view).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.month_list_view).adapter = adapter
        // data starts at the current year minus beforeRange, so index beforeRange is the current
        // year's row; with the defaults the list opens on row 5 of 11.
        view.findViewById<RecyclerView>(R.id.month_list_view).scrollToPosition(beforeRange)

        view.findViewById<Button>(R.id.btn_sure).setOnClickListener {

            // Single mode needs one pick and Range mode needs both ends; otherwise a toast names
            // the missing one and the dialog stays open.
            if (selMonths.size() < 1) {
                ToastUtil.show(context, "请选择时间")
                return@setOnClickListener
            } else {
                if (selMode == SelMode.Range && selMonths.size() < 2) {
                    ToastUtil.show(context, "请选择结束时间")
                    return@setOnClickListener
                }
            }
            // The listener receives the dialog's own SparseArray, with key 0 for the start and key
            // 1 for the end.
            onMonthSelectListener?.onSelected(selMonths)

            this.dismiss()
        }
    }

    /**
     * The ranges are only read by initMonthData during init, so this must be called before the
     * dialog's view is created to have any effect.
     */
    fun setRangeYear(beforeYears: Int, afterYears: Int) {
        this.beforeRange = beforeYears
        this.afterRange = afterYears
    }

    fun setSelMode(selMode: SelMode) {
        this.selMode = selMode
        // If the view already exists, the labels are toggled now; otherwise init applies the mode
        // when it runs.
        view?.findViewById<TextView>(R.id.tv_end_time)?.let {
            if (selMode == SelMode.Single) {
                view!!.findViewById<TextView>(R.id.tv_end_time).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_end).visibility = View.GONE
            } else {
                view!!.findViewById<TextView>(R.id.tv_end_time).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_end).visibility = View.VISIBLE
            }
        }
    }

    fun setOnMonthSelectListener(listener: OnMonthSelectListener) {
        this.onMonthSelectListener = listener
    }

    /**
     * Builds beforeRange + afterRange + 1 years of twelve months each, in ascending order, so list
     * order matches date order. Months are numbered 1 to 12, while their indices are 0 to 11. Old
     * selections are dropped because they hold positions into the rebuilt list.
     */
    private fun initMonthData() {
        data.clear()
        selMonths.clear()
        val year: Int = Calendar.getInstance().get(Calendar.YEAR)
        for (i in year - beforeRange..year + afterRange) {
            val months: MutableList<Entity.MonthEntity> = ArrayList()
            for (j in 1..12) {
                months.add(Entity.MonthEntity(i, j))
            }
            val yearEntity = Entity.YearEntity(i, months)
            data.add(yearEntity)
        }
    }


    /**
     * All flags are recomputed from selMonths. With two picks, every month between them inclusive
     * gets isSel, and the two ends also get isStart and isEnd.
     */
    private fun updateData() {
        data.forEach {
            it.months.forEach { monthEntity ->
                monthEntity.isEnd = false
                monthEntity.isStart = false
                monthEntity.isSingle = false
                when (selMonths.size()) {
                    0 -> {
                        monthEntity.isSel = false
                    }
                    1 -> {
                        // With only a start picked, just the month that compares equal to it is
                        // selected.
                        monthEntity.isSel = monthEntity.compare(selMonths[0].monthEntity) == 0
                    }
                    else -> {
                        val compareStar = monthEntity.compare(selMonths[0].monthEntity)
                        val compareEnd = monthEntity.compare(selMonths[1].monthEntity)
                        monthEntity.isSel = compareStar >= 0 && compareEnd <= 0
                    }
                }
            }
        }
        // The flags are set by position into data, which initMonthData keeps in date order.
        if (selMonths.size() == 1) {
            data[selMonths[0].parentPosition].months[selMonths[0].childPosition].isSel = true
        }
        if (selMonths.size() == 2) {
            data[selMonths[0].parentPosition].months[selMonths[0].childPosition].isStart = true
            data[selMonths[1].parentPosition].months[selMonths[1].childPosition].isEnd = true
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Called by YearAdapter with a year row index and a month index within that year; both index
     * data directly.
     */
    override fun onDateClick(parentPos: Int, childPos: Int) {
        if (selMode == SelMode.Single) {
            selMonths.clear()
            selMonths.put(0, SelMonthEntity(parentPos, childPos, data[parentPos].months[childPos]))
        } else {
            // In Range mode, a tap after a finished range discards it and starts a new one.
            if (selMonths.size() >= 2) {
                selMonths.clear()
            }
            if (selMonths.size() == 0) {
                selMonths.put(0, SelMonthEntity(parentPos, childPos, data[parentPos].months[childPos]))
            } else if (selMonths.size() == 1) {
                val selParentPos = selMonths[0].parentPosition
                val selChildPos = selMonths[0].childPosition
                // A tap at or before the current start replaces the start instead of ending the
                // range, so key 0 never comes after key 1. For example, with the start at (2, 4),
                // a tap on (2, 1) moves the start, and a later tap on (3, 0) becomes the end.
                if (selParentPos > parentPos || selParentPos == parentPos && selChildPos >= childPos) {
                    selMonths.put(0, SelMonthEntity(parentPos, childPos, data[parentPos].months[childPos]))
                } else {
                    selMonths.put(1, SelMonthEntity(parentPos, childPos, data[parentPos].months[childPos]))
                }
            }
        }
        // Both labels are refreshed from keys 0 and 1 on every tap, so an end that was just
        // cleared shows as empty.
        if (selMonths.get(0) != null) {
            view!!.findViewById<TextView>(R.id.tv_start_time).text = selMonths[0].monthEntity.dateStr1
        } else {
            view!!.findViewById<TextView>(R.id.tv_start_time).text = ""
        }
        if (selMonths.get(1) != null) {
            view!!.findViewById<TextView>(R.id.tv_end_time).text = selMonths[1].monthEntity.dateStr1
        } else {
            view!!.findViewById<TextView>(R.id.tv_end_time).text = ""
        }
        updateData()
    }

    interface OnMonthSelectListener {
        fun onSelected(selMonths: SparseArray<SelMonthEntity>)
    }
}
