/*
 * Shows a one-shot month picker dialog and passes the chosen year, month and date string to
 * onNext. The dialog closes on cancel or right after a selection. startYear is applied only when
 * setStart is true, so otherwise the default 2016 is ignored.
 */
package com.zenvevel.common.widget

import android.content.Context
import com.zenvevel.common.R
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.rangeMonthView.CalendarMonthList1
import per.goweii.anylayer.Layer

object SingleMonthPicker {
    fun getPicker(context: Context, setStart: Boolean = false, startYear: Int = 2016, onNext: (Int, Int, String) -> kotlin.Unit) {
        DialogUtil.getLayer(context, R.layout.dialog_month_single_picker)
                .onClickToDismiss(R.id.btnCancel)
                .bindData { layer: Layer ->
                    val calendarMonthList: CalendarMonthList1 = layer.getView<CalendarMonthList1>(R.id.monthView)
                    if (setStart) {
                        calendarMonthList.setStartYear(startYear)
                    }
                    calendarMonthList.setOnDateSelected(object : CalendarMonthList1.OnDateSelected {
                        override fun selected(year: Int, month: Int, date: String) {
                            onNext.invoke(year, month, date)
                            // onNext runs before the dialog closes.
                            layer.dismiss()
                        }
                    })
                }
                .show()
    }
}
