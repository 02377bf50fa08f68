/*
 * Shows a modal dialog for choosing a reporting range by day, by week or by month, and passes the
 * chosen range to onNext when the user confirms. getPicker inflates the layer, copies each mode's
 * bounds from selectDate into locals, and writes blank defaults back into selectDate. It then
 * wires the three calendar views so that their selections fill the shared tvStart/tvEnd labels.
 * The current mode is held in typePos and set either at open time or through the type picker,
 * which decides which calendar and which end field are visible. On submit, the visible calendar
 * decides which locals are checked and refreshed before a new RangeDateE is built; cancelling
 * dismisses without calling onNext.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.common.view.entity.RangeDateE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.rangeDateView.CalendarList
import com.zenvevel.common.widget.rangeMonthView.CalendarMonthList
import com.zenvevel.common.widget.rangeWeekView.CalendarWeekList
import com.jess.arms.mvp.IView
import per.goweii.anylayer.Layer

object RangeDatePicker {
    /**
     * With haveDay false the day option is not offered and a stored day type opens in week mode;
     * view is only forwarded to the week list.
     */
    fun getPicker(
        context: Context,
        selectDate: RangeDateE,
        view: IView? = null,
        haveDay: Boolean = true,
        onNext: (RangeDateE) -> Unit
    ) {

        // Labels are added in mode order, so a picked position maps to a mode directly, or by
        // adding one when the day entry is absent.
        val list = arrayListOf<String>()
        if (haveDay) {
            list.add("按天统计")
        }
        list.add("按周统计")
        list.add("按月统计")
        DialogUtil.getLayer(
            context,
            R.layout.dialog_date_range_picker
        ).onClickToDismiss(R.id.btnCancel)
            .bindData(Layer.DataBinder { layer ->
                AppLog.e("初始化")
                // These locals, not selectDate, become the result's day, week-bound and month
                // fields; submit overwrites only the ones for the visible mode, so the others go
                // back as passed in, apart from week clicks and month changes.
                var start = selectDate.day_start_time
                var end = selectDate.day_end_time
                var weekStart = selectDate.week_start_time
                var weekEnd = selectDate.week_end_time
                var monthStart = selectDate.month_start_time
                var monthEnd = selectDate.month_end_time

                var typePos = selectDate.type_range//0：天 ，1：周 ，2：月
                // A stored type 0 falls back to week when the day option is hidden, so the dialog
                // never opens on a calendar that is not offered.
                if (!haveDay && typePos == 0) {
                    typePos = 1
                }

                val tvType = layer.getView<TextView>(R.id.tvType)
                val tvStart = layer.getView<TextView>(R.id.tvStart)
                val tvEnd = layer.getView<TextView>(R.id.tvEnd)
                val startTip = layer.getView<TextView>(R.id.start)
                val layoutEnd = layer.getView<View>(R.id.layoutEnd)
                val dayView = layer.getView<CalendarList>(R.id.dayView)
                if (haveDay) {
                    // Blank day bounds default both ends to TimeUtil.getBeforeOneDay() in
                    // selectDate, which the day branch reads; the local start and end stay as
                    // passed until submit copies the labels.
                    if (start.isBlank()) {
                        selectDate.day_start_time = TimeUtil.getBeforeOneDay()
                        selectDate.day_end_time = TimeUtil.getBeforeOneDay()
                    }
                    // Day picks are only shown in the labels here; submit copies them into start
                    // and end.
                    dayView.setOnDateSelected { startDate, endTime ->
                        tvStart.text = startDate.defaultValue("")
                        tvEnd.text = endTime.defaultValue("")
                    }

                }
                // Week-style label setup; the when block below replaces it for the opening mode.
                startTip.text = "月份"
                layoutEnd.visibility = View.GONE
                tvStart.isClickable = true

                val weekView = layer.getView<CalendarWeekList>(R.id.weekView)

                // Week mode needs a month to list its weeks, so a blank one becomes the current
                // month in yyyy-MM form, written into the caller's selectDate.
                if (selectDate.week_month.isBlank()) {
                    selectDate.week_month = TimeUtil.getCurrentTime("yyyy-MM")
                }

                // tvStart only reacts while clickable, and the mode branches set that true only
                // for week mode, so this month picker is reachable only there.
                tvStart.setOnClickListener {
                    DialogUtil.showDatePickerDialog2(
                        context,
                        DatePickerDialog2.OnDateSelectedListener { _, _, time ->
                            tvStart.text = time
                            // Picking a different month drops the chosen week, because its bounds
                            // belong to the old month; re-picking the same month keeps the week
                            // highlighted.
                            if (time != selectDate.week_month) {
                                weekStart = ""
                                weekEnd = ""
                            }
                            selectDate.week_month = time
                            // Redraws the week list for the newly picked month and passes the
                            // week bounds along, which are cleared when the month changed.
                            weekView.setMonthInt(view, selectDate.week_month, weekStart, weekEnd)
                        })
                }

                // A tapped week's first two fields become the pending bounds; its two Int fields
                // are not used here.
                weekView.setOnClickWeekCallBack(object : CalendarWeekList.OnClickWeekCallBack {
                    override fun onClickWeek(t: Quadruple<String, String, Int, Int>) {
                        weekStart = t.first.toString()
                        weekEnd = t.second.toString()
                    }
                })

                val monthView = layer.getView<CalendarMonthList>(R.id.monthView)
                // The blank check reads the local monthStart but writes the current month into
                // selectDate, so the month branch shows the current month while monthStart stays
                // blank until submit reads the labels.
                if (monthStart.isBlank()) {
                    selectDate.month_start_time = TimeUtil.getCurrentTime("yyyy-MM")
                    selectDate.month_end_time = TimeUtil.getCurrentTime("yyyy-MM")
                }
                monthView.setOnDateSelected(object : CalendarMonthList.OnDateSelected {
                    override fun selected(startDate: String?, endDate: String?) {
                        tvStart.text = startDate.defaultValue("")
                        // A single-month pick arrives with an empty end, so the end label repeats
                        // the start and the range covers one month.
                        tvEnd.text = if (endDate == "") {
                            startDate.defaultValue("")
                        } else {
                            endDate.defaultValue("")
                        }
                    }
                })
                // Opening state: each branch shows one calendar, sets whether the end field
                // appears, fills the labels from selectDate and preselects the stored range.
                when (typePos) {
                    0 -> {
                        typePos = 0
                        tvType.text = "按天统计"
                        dayView.visibility = View.VISIBLE
                        weekView.visibility = View.GONE
                        monthView.visibility = View.GONE
                        layoutEnd.visibility = View.VISIBLE
                        startTip.text = "开始时间"
                        tvStart.isClickable = false

                        tvStart.text = selectDate.day_start_time
                        tvEnd.text = selectDate.day_end_time

                        dayView.setDefaultChooseDate(
                            selectDate.day_start_time,
                            selectDate.day_end_time
                        )
                    }
                    1 -> {
                        typePos = 1
                        tvType.text = "按周统计"
                        dayView.visibility = View.GONE
                        weekView.visibility = View.VISIBLE
                        monthView.visibility = View.GONE
                        layoutEnd.visibility = View.GONE
                        startTip.text = "月份"
                        tvStart.hint = "选择月份"
                        tvStart.isClickable = true

                        tvStart.text = selectDate.week_month
                        // The local bounds are passed so a week chosen before opening is
                        // highlighted again.
                        weekView.setMonthInt(
                            view,
                            selectDate.week_month,
                            weekStart,
                            weekEnd
                        )
                    }
                    else -> {
                        typePos = 2
                        tvType.text = "按月统计"
                        dayView.visibility = View.GONE
                        weekView.visibility = View.GONE
                        monthView.visibility = View.VISIBLE
                        layoutEnd.visibility = View.VISIBLE
                        startTip.text = "开始时间"
                        tvStart.isClickable = false

                        tvStart.text = selectDate.month_start_time
                        tvEnd.text = selectDate.month_end_time
                        monthView.setDefault(
                            selectDate.month_start_time,
                            selectDate.month_end_time
                        )
                    }
                }
                layer.getView<View>(R.id.btnType)
                    .setOnClickListener {
                        // Picking a type first resets all three calendars so a half-made selection
                        // in another mode is not kept, then rebuilds the chosen mode from
                        // selectDate as at open time; for example, without the day option,
                        // position 0 ("week") gives index 1.
                        DialogUtil.showSingleLoopDialog(
                            context,
                            "",
                            list,
                            onSelected = { p0, p1 ->
                                tvType.setText(p0)
                                dayView.reSet()
                                weekView.reSet()
                                monthView.reSet()
                                // Without the day option the list starts at "week"
                                val index = if (haveDay) p1 else p1 + 1
                                when (index) {
                                    0 -> {
                                        typePos = 0
                                        tvType.text = "按天统计"
                                        dayView.visibility = View.VISIBLE
                                        weekView.visibility = View.GONE
                                        monthView.visibility = View.GONE
                                        layoutEnd.visibility = View.VISIBLE
                                        startTip.text = "开始时间"
                                        tvStart.isClickable = false

                                        tvStart.text = selectDate.day_start_time
                                        tvEnd.text = selectDate.day_end_time

                                        dayView.setDefaultChooseDate(
                                            selectDate.day_start_time,
                                            selectDate.day_end_time
                                        )
                                    }
                                    1 -> {
                                        typePos = 1
                                        tvType.text = "按周统计"
                                        dayView.visibility = View.GONE
                                        weekView.visibility = View.VISIBLE
                                        monthView.visibility = View.GONE
                                        layoutEnd.visibility = View.GONE
                                        startTip.text = "月份"
                                        tvStart.hint = "选择月份"
                                        tvStart.isClickable = true

                                        tvStart.text = selectDate.week_month
                                        weekView.setMonthInt(
                                            view,
                                            selectDate.week_month,
                                            weekStart,
                                            weekEnd
                                        )
                                    }
                                    else -> {
                                        typePos = 2
                                        tvType.text = "按月统计"
                                        dayView.visibility = View.GONE
                                        weekView.visibility = View.GONE
                                        monthView.visibility = View.VISIBLE
                                        layoutEnd.visibility = View.VISIBLE
                                        startTip.text = "开始时间"
                                        tvStart.isClickable = false

                                        tvStart.text = selectDate.month_start_time
                                        tvEnd.text = selectDate.month_end_time
                                        monthView.setDefault(
                                            selectDate.month_start_time,
                                            selectDate.month_end_time
                                        )
                                    }
                                }
                            })
                    }

                // Hides the weekday header of the day calendar; this is the same view as dayView.
                layer.getView<CalendarList>(R.id.dayView).setWeekTipShow(false)

                // Checks are chosen by visibility, so only the calendar on screen is validated and
                // copied; each early return leaves the dialog open and shows a toast.
                layer.getView<View>(R.id.btnSubmit).setOnClickListener {
                    if (haveDay) {
                        if (dayView.visibility == View.VISIBLE) {
                            if (tvStart.text.isNullOrEmpty()) {
                                ToastUtil.show(it.context, "请选择开始时间")
                                return@setOnClickListener
                            }
                            // The day calendar's callback has already written the picked range
                            // into both labels.
                            start = tvStart.text.toString()
                            end = tvEnd.text.toString()
                        }
                    }
                    if (weekView.visibility == View.VISIBLE) {
                        if (tvStart.text.isNullOrEmpty()) {
                            ToastUtil.show(it.context, "请选择月份")
                            return@setOnClickListener
                        }
                        // A month with no weeks blocks submit with its own message before the
                        // check for a chosen week.
                        if (weekView.getWeekData().isEmpty()) {
                            ToastUtil.show(it.context, "暂无周信息可选择")
                            return@setOnClickListener
                        } else if (weekStart.isEmpty() || weekEnd.isEmpty()) {
                            ToastUtil.show(it.context, "请选择周")
                            return@setOnClickListener
                        }
                    }
                    if (monthView.visibility == View.VISIBLE) {
                        if (tvStart.text.isNullOrEmpty()) {
                            ToastUtil.show(it.context, "请选择开始时间")
                            return@setOnClickListener
                        }
                        // For a single-month pick tvEnd repeats the start, so monthEnd equals
                        // monthStart.
                        monthStart = tvStart.text.toString()
                        monthEnd = tvEnd.text.toString()
                    }
                    // The week bounds come from the click callback and the month from
                    // selectDate.week_month, and typePos records the mode shown at submit.
                    onNext(
                        RangeDateE(
                            start,
                            end,
                            selectDate.week_month,
                            weekStart,
                            weekEnd,
                            monthStart,
                            monthEnd,
                            typePos
                        )
                    )
                    // The dialog closes only after onNext has returned.
                    layer.dismiss()
                }

            }).show()
    }
}
