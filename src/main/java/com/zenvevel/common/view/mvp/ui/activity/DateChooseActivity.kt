/*
 * Lets the user pick a date or a range on a CalendarSmartView and returns it to the caller.
 * onCreate applies the theme, makes the status bar transparent, hides the navigation bar, then
 * configures the calendar from the "type" and "canAfter" extras. The overridden setContentView
 * pushes the title bar below the status bar. btnClick returns the selection both as a pair of
 * strings and as a pair of converted integers.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MarginLayoutParamsCompat
import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.dateToInt
import com.zenvevel.common.widget.calendar.CalendarSmartView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class DateChooseActivity : AppCompatActivity() {

    private var type = 2
    private var laterEnable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the window and to the views
        // created afterwards.
        setTheme(R.style.RightAnimalTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_date_choose)
        ImmersionBar.with(this)
                .transparentStatusBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()

        title = ""
        findViewById<TextView>(R.id.tvRight).text = getString(R.string.determine)

        type = intent.getIntExtra("type",2)
        laterEnable = intent.getBooleanExtra("canAfter",true)

        findViewById<CalendarSmartView>(R.id.calendarView).setEffect(type)
        // canAfter is only written when the extra is false; otherwise the calendar keeps its own
        // default.
        if(!laterEnable)findViewById<CalendarSmartView>(R.id.calendarView).canAfter = laterEnable
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Because the status bar is transparent, the title bar takes the status bar height as its
        // top margin. Its start, end and bottom margins are kept, or become 0 when its params
        // carry no margins.
        val statusBarHeight:Int = ImmersionBar.getStatusBarHeight(this)
        findViewById<View>(R.id.layout_title)?.let {
            DeviceUtil.setMargins(it
                    , it.layoutParams.run { return@run if(this is ViewGroup.MarginLayoutParams)MarginLayoutParamsCompat.getMarginStart(this) else 0 }
                    , statusBarHeight
                    , it.layoutParams.run { return@run if(this is ViewGroup.MarginLayoutParams)MarginLayoutParamsCompat.getMarginEnd(this) else 0 }
                    , (it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }
    }

    fun btnClick(view:View){
        backWithData()
    }

    private fun backWithData() {
        val calendarView = findViewById<CalendarSmartView>(R.id.calendarView)
        if(!calendarView.isEmpty){
            // The result is set inside the callback, so the screen finishes only once getSel2
            // delivers start and end.
            calendarView.getSel2{ start: String, end: String ->
                val intent = Intent()
                // kotlin.Pair is Serializable, so both pairs travel as Serializable extras.
                intent.putExtra("data", Pair(start,end))
                intent.putExtra("dataInt", Pair(dateToInt(start),dateToInt(end)))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }else{
            ToastUtil.show(baseContext,"请选择日期")
        }
    }

}
