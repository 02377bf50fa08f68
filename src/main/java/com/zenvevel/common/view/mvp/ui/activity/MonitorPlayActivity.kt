/*
 * Camera screen that reads the camera's serial and channel from the intent and shows them. When
 * control is allowed, it maps each direction button's press and release to start and stop calls on
 * MonitorPlayPresenter, which is injected with this activity as its view.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.view.di.component.DaggerMonitorPlayComponent
import com.zenvevel.common.view.di.module.MonitorPlayModule
import com.zenvevel.common.view.mvp.contract.MonitorPlayContract
import com.zenvevel.common.view.mvp.presenter.MonitorPlayPresenter
import com.jess.arms.di.component.AppComponent

/**
 * A camera's live view ("deviceSerial", "channel"); with "control" 1 the camera can be turned by
 * holding the direction buttons. The live picture comes from a device the host does not have: the
 * view names the camera it would show.
 */
class MonitorPlayActivity : IBaseActivity<MonitorPlayPresenter>(), MonitorPlayContract.View {
    private var deviceSerial = ""
    private var channel = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMonitorPlayComponent
                .builder()
                .appComponent(appComponent)
                .monitorPlayModule(MonitorPlayModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_monitor_play

    override fun hideNavigationBar() = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initData(savedInstanceState: Bundle?) {
        setTitle("视频监控")
        // Missing extras become empty strings, which the presenter then sends as they are.
        deviceSerial = intent.getStringExtra("deviceSerial").orEmpty()
        channel = intent.getStringExtra("channel").orEmpty()
        findViewById<TextView>(R.id.tvLive).text = "$deviceSerial / $channel"
        // Only the exact value 1 shows the buttons; a missing extra reads 0 and hides them.
        val control = intent.getIntExtra("control", 0) == 1
        findViewById<View>(R.id.layoutControl).visibility = if (control) View.VISIBLE else View.GONE
        // Codes 0..3 follow the presenter's order: up, down, left, right.
        listOf(R.id.btnUp to 0, R.id.btnDown to 1, R.id.btnLeft to 2, R.id.btnRight to 3).forEach { (id, direction) ->
            findViewById<View>(id).setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    // A press sends start. mPresenter is null-checked, so nothing is sent without
                    // injection.
                    MotionEvent.ACTION_DOWN -> mPresenter?.control(deviceSerial, channel, direction, true)
                    // Cancel is treated like release, so a gesture taken over by a parent view
                    // still sends stop.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mPresenter?.control(deviceSerial, channel, direction, false)
                }
                // Consuming every event keeps the later UP or CANCEL coming to this button.
                true
            }
        }
    }
}
