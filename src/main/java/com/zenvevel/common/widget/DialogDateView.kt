/*
 * A date-range dialog that opens at the end edge of the screen and holds a calendar view. show()
 * displays it in the activity that AppManager reports as current, and only when that activity is
 * an AppCompatActivity. init wires Cancel to close the dialog. Confirm checks the calendar
 * selection, passes the start and end to onNext, then closes the dialog. The onDismiss callback
 * runs after every dismissal.
 */
package com.zenvevel.common.widget

import android.content.DialogInterface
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
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.calendar.CalendarSmartView
import com.jess.arms.integration.AppManager

/**
 * effect is handed to the calendar view's setEffect.
 */
class DialogDateView(
    val effect: Int = 1,
    val onDismiss: (() -> Unit)? = null,
    val onNext: (startDate: String, endDate: String) -> Unit = { _, _ -> }) : BaseDialog(){

    //在当前Activity中显示
    fun show() {
        val appManager = AppManager.getAppManager()
        (appManager.currentActivity as? AppCompatActivity)?.apply {
            show(supportFragmentManager, "dateDialog")
        }
    }

    override fun getLayout(): Int = R.layout.dialog_date_layout_landscap

    override fun getStyle(): Int = R.style.DialogStyleRight

    override fun setWindow(params: WindowManager.LayoutParams) {
        // The width takes the value from DeviceUtil.getScreenHeight, the height fills the window,
        // and gravity END places the dialog at the end edge.
        params.width = DeviceUtil.getScreenHeight(context!!)
        params.height = ViewGroup.LayoutParams.MATCH_PARENT

        params.gravity = Gravity.END
    }

    // Called on every dismissal, including after Cancel and Confirm.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun init(rootView: View, savedInstanceState: Bundle?) {
        view!!.findViewById<CalendarSmartView>(R.id.calendarView).setEffect(effect)

        view!!.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view!!.findViewById<TextView>(R.id.btnDetermine).setOnClickListener {
            // If checkSelOk fails, the dialog stays open and a toast asks the user to choose a
            // date.
            if (view!!.findViewById<CalendarSmartView>(R.id.calendarView).checkSelOk()) {
                view!!.findViewById<CalendarSmartView>(R.id.calendarView).getSel { _start, _end, _ ->
                    onNext(_start, _end)
                }
                dismissAllowingStateLoss()
            } else ToastUtil.show(context, "请选择日期")
        }
    }
}
