/*
 * Shows a full-height, right-anchored dialog with a year wheel and a month wheel, and passes the
 * chosen year and two-digit month to onNext on confirm. initDate fills data with one entry per
 * year, and the year wheel's selection decides which month list the month wheel shows. The confirm
 * handler turns both selected wheel indices back into strings through data.
 */
package com.zenvevel.common.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.DeviceUtil
import com.jess.arms.integration.AppManager
import com.weigan.loopview.LoopView
import com.weigan.loopview.OnItemSelectedListener
import java.util.Calendar
import java.util.Locale

class DialogMonthView(
        var rangeYear: Int = 10,
        var needAfter: Boolean = false,
        val onNext: (String, String) -> Unit = { _, _ -> }) : BaseDialog() {

    // Each entry pairs a year string with its zero-padded month strings; for a non-negative
    // rangeYear, index rangeYear holds the current year.
    var data = mutableListOf<Pair<String, List<String>>>()

    // Uses AppManager's current activity; if it is not an AppCompatActivity, nothing is shown.
    fun show() {
        (AppManager.getAppManager().currentActivity as? AppCompatActivity)?.let { aty -> show(aty.supportFragmentManager, "singleDialog") }
    }

    override fun getLayout() = R.layout.km_dialog_month_choose

    override fun getStyle() = R.style.DialogStyleRight

    override fun setWindow(params: WindowManager.LayoutParams) {
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = DeviceUtil.getScreenHeight(context!!)
        params.gravity = Gravity.END
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        initDate()
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.btnDetermine).setOnClickListener {
            // The month index is looked up in the selected year's list, which the year listener
            // keeps matched to the month wheel.
            onNext(data[requireView().findViewById<LoopView>(R.id.loopYear).selectedItem].first,
                    data[requireView().findViewById<LoopView>(R.id.loopYear).selectedItem].second[requireView().findViewById<LoopView>(R.id.loopMonth).selectedItem])
            dismissAllowingStateLoss()
        }
    }

    private fun initDate() {
        data.clear()
        val currentCalendar = Calendar.getInstance()

        val currentYear = currentCalendar.get(Calendar.YEAR)
        val currentMonth = currentCalendar.get(Calendar.MONTH) + 1

        var maxYear = currentYear
        val maxMonth: Int
        // Example with rangeYear 2 and current month 3: without needAfter, the two prior years get
        // 01 to 12 and the current year gets 01 to 03. With needAfter, the loop runs through
        // currentYear + 1 and currentYear + 2 gets all twelve.
        if (needAfter) {
            maxMonth = 12
            maxYear = currentYear + rangeYear
        } else {
            maxMonth = currentMonth
        }
        for (year in currentYear - rangeYear until maxYear) {
            val month = mutableListOf<String>()
            for (i in 1..12) {
                month.add(String.format(Locale.CHINA, "%02d", i))
            }
            data.add(Pair(year.toString(), month))
        }
        // The last year only lists months up to the current one unless later years are included
        val month = mutableListOf<String>()
        for (i in 1..maxMonth) {
            month.add(String.format(Locale.CHINA, "%02d", i))
        }
        data.add(Pair(maxYear.toString(), month))

        requireView().findViewById<LoopView>(R.id.loopYear).setItems(data.map { it.first })
        // Position rangeYear is the current year, and currentMonth - 1 selects the current month
        // in that year's list.
        requireView().findViewById<LoopView>(R.id.loopYear).setCurrentPosition(rangeYear)

        requireView().findViewById<LoopView>(R.id.loopMonth).setItems(data[rangeYear].second)
        requireView().findViewById<LoopView>(R.id.loopMonth).setCurrentPosition(currentMonth - 1)

        // Reloads the month list whenever the year changes, so the last year offers only its
        // shorter list.
        requireView().findViewById<LoopView>(R.id.loopYear).setListener(OnItemSelectedListener { index -> requireView().findViewById<LoopView>(R.id.loopMonth).setItems(data[index].second) })
    }
}
