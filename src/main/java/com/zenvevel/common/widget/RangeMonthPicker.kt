/*
 * Shows a dialog for choosing a month range, seeds it from selectDate, and passes a new RangeDateE
 * to onNext on submit. Inside bindData, the CalendarMonthList's selection callback writes the
 * chosen months into the start and end labels, and the submit button reads them back from those
 * labels. btnCancel dismisses without calling onNext.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.RangeDateE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.rangeMonthView.CalendarMonthList
import per.goweii.anylayer.Layer

object RangeMonthPicker {
    fun getPicker(
        context: Context,
        selectDate: RangeDateE,
        onNext: (RangeDateE) -> Unit
    ) {
        DialogUtil.getLayer(
            context,
            R.layout.dialog_month_range_picker
        )
            .onClickToDismiss(R.id.btnCancel)
            .bindData { layer: Layer ->
                var monthStartTime  = selectDate.month_start_time
                var monthEndTime  = selectDate.month_end_time

                val tvStart = layer.getView<TextView>(R.id.tvStart)
                val tvEnd = layer.getView<TextView>(R.id.tvEnd)
                val startTip = layer.getView<TextView>(R.id.start)

                val layoutEnd = layer.getView<View>(R.id.layoutEnd)
                val monthView =
                    layer.getView<CalendarMonthList>(R.id.monthView)

                // Only the start is tested: a blank start with a set end still has both fields
                // replaced by the current month in yyyy-MM form. This writes into the caller's
                // selectDate object.
                if (monthStartTime.isNullOrBlank()) {//默认时间
                    selectDate.month_start_time = TimeUtil.getCurrentTime("yyyy-MM")
                    selectDate.month_end_time = TimeUtil.getCurrentTime("yyyy-MM")
                }
                monthView.setOnDateSelected { startDate, endDate ->
                    tvStart.text = defaultValue(startDate, "")
                    // An empty endDate means one month is picked, so the end label shows the same
                    // month as the start.
                    if (endDate == "") {
                        tvEnd.text = defaultValue(startDate, "")
                    } else {
                        tvEnd.text = defaultValue(endDate, "")
                    }
                }

                monthView.visibility = View.VISIBLE
                layoutEnd.visibility = View.VISIBLE
                startTip.text = "开始时间"
                // The start label is made non-clickable, so months change only through the month
                // list.
                tvStart.isClickable = false
                tvStart.text = selectDate.month_start_time
                tvEnd.text = selectDate.month_end_time
                monthView.setDefault(selectDate.month_start_time, selectDate.month_end_time)

                layer.getView<View>(R.id.btnSubmit)
                    .setOnClickListener {
                        if (monthView.visibility == View.VISIBLE) {
                            // An empty start shows a toast and returns, leaving the dialog open
                            // with onNext not called.
                            if (tvStart.text.isNullOrEmpty()) {
                                ToastUtil.show(it.context, "请选择开始时间")
                                return@setOnClickListener
                            }
                            monthStartTime = tvStart.text.toString()
                            monthEndTime = tvEnd.text.toString()
                        }
                        // A fresh RangeDateE is built with just the two month fields, not the
                        // selectDate instance that was changed above.
                        onNext(RangeDateE(month_start_time = monthStartTime,month_end_time = monthEndTime))
                        // Dismissal comes after onNext, so the callback runs while the dialog is
                        // still showing.
                        layer.dismiss()
                    }
            }
            .show()
    }
}
