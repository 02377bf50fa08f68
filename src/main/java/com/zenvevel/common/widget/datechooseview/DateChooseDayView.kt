/*
 * A LinearLayout that lists seven days, newest first, and lets the user pick one by tapping a row
 * or through a DatePickerDialog, then reports the pick to OnDateChooseCallback. onFinishInflate
 * wires the RecyclerView and tap handling and builds the first list through setNewData. The view
 * tracks the selection in selDate and in the adapter's choose position. Tap, dialog and
 * choosePosition update both of them. A dialog pick outside the shown week rebuilds the list so
 * that it ends at the picked day. The picker cannot go past the moment the view was built.
 */
package com.zenvevel.common.widget.datechooseview

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.toDate
import com.zenvevel.common.util.toStr
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.decoration.SpaceDecoration
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DateChooseDayView : LinearLayout {

    /**
     * The last chosen entry, with a 1-based month. It is set by setNewData, taps, the dialog and
     * choosePosition, and read by getSelectTime, notice and the dialog.
     */
    private var selDate: DateBean? = null
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Stays -1 until the constructor stores the creation time. The picker uses it as its latest
     * selectable date.
     */
    private var maxDate: Long = -1
    private val adapter: DateChooseAdapter = DateChooseAdapter()
    private var callback: OnDateChooseCallback? = null
    private var calendarBtnCallback: OnCalendarBtnCallback? = null
    /**
     * An outside refreshing list. Taps are ignored while it refreshes.
     */
    private var mRecyclerView: RefreshRecyclerView? = null
    /**
     * When true and the list starts today before noon, the list ends yesterday instead. It comes
     * from the report_yesterday attribute and defaults to true.
     */
    private var mReportYesterday = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateChooseDayView)
        mReportYesterday = typedArray.getBoolean(R.styleable.DateChooseDayView_report_yesterday, mReportYesterday)
        typedArray.recycle()
        LayoutInflater.from(context).inflate(R.layout.datechooseview_day_layout, this, true)

        val calendar = Calendar.getInstance()
        maxDate = calendar.timeInMillis
    }

    fun getCallback() = this.callback
    fun setCallback(callback: OnDateChooseCallback?) {
        this.callback = callback
    }

    fun getCalendarBtnCallback() = this.calendarBtnCallback
    fun setCalendarBtnCallback(callback: OnCalendarBtnCallback?) {
        this.calendarBtnCallback = callback
    }

    interface OnDateChooseCallback {
        fun onDateChoose(year: Int, month: Int, day: Int)
    }

    /**
     * Formats the entry at the adapter's choose position with the given separator, for example day
     * 5 as "05".
     */
    fun getSelectedDate(split: String = "-") = adapter.data[adapter.getChoosePosition()].getDate(split)

    interface OnCalendarBtnCallback {
        fun onCalendarBtnCallback()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A registered calendar button callback replaces the built-in picker dialog.
        findViewById<CardView>(R.id.calendarBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getCalendarBtnCallback() == null) {
                    showDatePickerDialog()
                } else {
                    getCalendarBtnCallback()?.onCalendarBtnCallback()
                }
            }
        })
        findViewById<RecyclerView>(R.id.dateView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.dateView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.dateView).adapter = adapter
        val dpToPixel2 = DeviceUtil.dpToPixel2(context, 10f)
        findViewById<RecyclerView>(R.id.dateView).addItemDecoration(SpaceDecoration(dpToPixel2))
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // Taps on the already chosen row, or taps during a refresh, change nothing and
                // send no callback.
                run {
                    if (position == this@DateChooseDayView.adapter.getChoosePosition()) return@run
                    if (mRecyclerView?.isRefreshing == true) return@run
                    this@DateChooseDayView.adapter.chooseDate(position)
                    val dateBean = this@DateChooseDayView.adapter.data[position]
                    selDate = dateBean
                    getCallback()?.onDateChoose(dateBean.year, dateBean.month, dateBean.day)
                }
            }
        })

        // Builds the first list, ending today or yesterday.
        setNewData()
    }

    private fun showDatePickerDialog() {
        // The dialog is built once and then reused. Its date listener is null, so the chosen date
        // is read from the picker in the positive button handler.
        if (datePickerDialog == null) {
            val calendar = Calendar.getInstance()
            var year = calendar.get(Calendar.YEAR)
            var month = calendar.get(Calendar.MONTH)
            var day = calendar.get(Calendar.DATE)
            if (selDate != null) {
                year = selDate!!.year
                month = selDate!!.month
                day = selDate!!.day
            }
            datePickerDialog = DatePickerDialog(context,0,
                null,
                year, month, day
            )

            val datePicker = datePickerDialog!!.datePicker
            // Days after the view's creation cannot be picked.
            datePicker.maxDate = maxDate

            datePickerDialog!!.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                context.resources.getString(R.string.cancel),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                })
            datePickerDialog!!.setButton(
                DialogInterface.BUTTON_POSITIVE,
                context.resources.getString(R.string.ensure),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        val datePicker1 = datePickerDialog!!.datePicker
                        val position =
                            getPositionAtData(datePicker1.year, datePicker1.month + 1, datePicker1.dayOfMonth)
                        // The picked day is not among the seven shown. setNewData rebuilds the
                        // list ending at that day and sets selDate to its first entry, which the
                        // callback then reports.
                        if (position == -1) {
                            // Builds a zero-padded year-month-day string from the picker, with its
                            // 0-based month plus one, and passes it to TimeUtil.getDateMills as
                            // the start time.
                            setNewData(TimeUtil.getDateMills(
                                "${datePicker1.year}-${
                                    String.format(
                                        Locale.CHINA,
                                        "%02d",
                                        datePicker1.month + 1
                                    )
                                }-${String.format(Locale.CHINA, "%02d", datePicker1.dayOfMonth)}"
                            ))

                            getCallback()?.onDateChoose(selDate!!.year, selDate!!.month, selDate!!.day)
                        } else {
                            // selDate is always refreshed. Selection, scrolling and the callback
                            // happen only when the position actually changes.
                            selDate = adapter.data[position]
                            if (position != adapter.getChoosePosition()) {
                                adapter.chooseDate(position)
                                findViewById<RecyclerView>(R.id.dateView).scrollToPosition(position)
                                // DatePicker months are 0-based, so one is added to match
                                // DateBean.
                                getCallback()?.onDateChoose(datePicker1.year, datePicker1.month + 1, datePicker1.dayOfMonth)
                            }
                        }
                    }
                })
        }

        // Moves the reused dialog to the current selection on every showing, converting the
        // 1-based month back to 0-based.
        if (selDate != null && datePickerDialog?.datePicker != null) {
            datePickerDialog?.datePicker?.updateDate(selDate!!.year, selDate!!.month-1, selDate!!.day)
        }
        datePickerDialog?.show()
    }

    /**
     * Builds seven entries by walking back one day at a time from the end day, down to six days
     * before it, inclusive. For an end on day 10 it gives days 10 through 4. Each entry's week is
     * Calendar.DAY_OF_WEEK. The first entry is checked and becomes selDate.
     */
    fun setNewData(startTime: Long = System.currentTimeMillis()) {
        val endCal = Calendar.getInstance()
        endCal.time = startTime.toDate()

        if (mReportYesterday && TimeUtil.isToday(startTime.toDate().toStr("yyyy-MM-dd"))) {
            // The noon test uses the current clock, not startTime.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) { //当前时间是中午前
                endCal.add(Calendar.DAY_OF_YEAR, -1)
            }
        }

        val list = ArrayList<DateBean>()
        val tempStart = Calendar.getInstance()
        val tempEnd = Calendar.getInstance()
        tempStart.timeInMillis = endCal.timeInMillis
        tempEnd.timeInMillis = endCal.timeInMillis
        tempEnd.add(Calendar.DAY_OF_YEAR, -6)
        // Both calendars start from the same millis, so the comparison holds for exactly seven
        // steps and the list is never empty.
        while (tempStart.compareTo(tempEnd) >= 0) {
            list.add(
                DateBean(
                    tempStart.get(Calendar.YEAR),
                    tempStart.get(Calendar.MONTH) + 1,
                    tempStart.get(Calendar.DAY_OF_MONTH),
                    tempStart.get(Calendar.DAY_OF_WEEK)
                )
            )
            tempStart.add(Calendar.DATE, -1)
        }
        list[0].check = true
        selDate = list[0]
        adapter.setNewData(list)
    }

    /**
     * Relies on DateBean equality over year, month and day. The result is -1 when the date is not
     * shown.
     */
    private fun getPositionAtData(year: Int, month: Int, day: Int): Int {
        val thisDate = DateBean(year, month, day)
        return adapter.getData().indexOf(thisDate)
    }

    fun getSelectedPosition() = adapter.getChoosePosition()

    /**
     * Gives 0 when nothing has been selected.
     */
    fun getSelectTime() = selDate?.getTimeInSecond() ?: 0L

    /**
     * Re-sends the current selection to the callback. selDate must be set, which setNewData does.
     */
    fun notice() {
        callback?.onDateChoose(selDate!!.year, selDate!!.month, selDate!!.day)
    }

    /**
     * Selects a row from code. Unlike a tap, there is no same-position or refresh check, and the
     * callback always fires.
     */
    fun choosePosition(position: Int) {
        adapter.chooseDate(position)
        val dateBean = adapter.data[position]
        selDate = dateBean
        getCallback()?.onDateChoose(dateBean.year, dateBean.month, dateBean.day)
    }

    /**
     * Stores the refreshing list whose state blocks taps.
     */
    fun setRecyclerView(recyclerView: RefreshRecyclerView) {
        mRecyclerView = recyclerView
    }
}
