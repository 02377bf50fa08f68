/*
 * Hosts a Unity view inside an activity with a black window and handles messages from Unity that
 * arrive as EventBus events under a fixed tag. The Unity view is attached to unityContainer on
 * every resume, and btnWhirl2 closes the screen. Message "3008" stores unit and sub-unit ids in
 * UnityUtils and then posts an event on "TunnelZzm". Message "1022" reads camera details from JSON
 * and opens MonitorPlayActivity.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import com.zenvevel.common.base.BaseUnityActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.mvp.ui.activity.MonitorPlayActivity
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerGisLandComponent
import com.zenvevel.nav.di.module.GisLandModule
import com.zenvevel.nav.mvp.contract.GisLandContract
import com.zenvevel.nav.mvp.presenter.GisLandPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.nav_activity_gis_land.*
import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 用于表明UnityActivity类，供Unity调用
 */
class GisLandActivity : BaseUnityActivity<GisLandPresenter>(),
    GisLandContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The background is set before super.onCreate, so it is already in place when the base
        // class sets up the window.
        window.decorView.setBackgroundResource(android.R.color.black)
        super.onCreate(savedInstanceState)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerGisLandComponent
            .builder()
            .appComponent(appComponent)
            .gisLandModule(GisLandModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_gis_land
    }

    override fun initData(savedInstanceState: Bundle?) {
        btnWhirl2.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just once, so the view is re-added each time the activity
        // comes back to the front.
        UnityUtils.addUnityView(unityContainer)
    }

    /**
     * Only events posted with exactly this tag reach this handler; the pair is a message code and
     * its payload.
     */
    @Subscriber(tag = "com.zenvevel.nav.mvp.ui.activity.GisLandActivity.Unity")
    override fun handUnityMsg(msg: Pair<String, String>) {
        when (msg.first) {
            "3008" -> {
                // The payload is split on "#@". For example, "12#@5" gives unitId 12 and subUnitId
                // 5. A plain "12" gives subUnitId 0, because index 1 is missing and the catch
                // returns 0. A null payload becomes "0", so both ids are 0.
                UnityUtils.unitId = msg.second.defaultValue("0").split("#@")[0].toInt()
                UnityUtils.subUnitId = try {
                    msg.second.defaultValue("0").split("#@")[1].toInt()
                } catch (e: Exception) {
                    0
                }
                // Posted only after both ids have been stored.
                EventBus.getDefault().post(1, "TunnelZzm")
            }
            "1022" -> {
                // A null payload is ignored. Inside apply, this is the payload string, so the
                // activity is referenced by label.
                msg.second?.apply {
                    try {
                        // Malformed JSON or a missing key throws, and the catch below only prints
                        // the stack trace.
                        val jObj = JSONObject(this)
                        val deviceSerial = jObj.getString("camera_dev_serial")
                        val channel = jObj.getString("camera_channel")
                        val control = jObj.getInt("camera_control")

                        val intent = Intent(this@GisLandActivity, MonitorPlayActivity::class.java)
                        // Both the serial and the channel must be non-blank; the control value is
                        // passed through unchecked.
                        if (deviceSerial.isNotBlank() && channel.isNotBlank()) {
                            intent.putExtra("deviceSerial", deviceSerial)
                            intent.putExtra("channel", channel)
                            intent.putExtra("control", control)
                            startActivity(intent)
                        } else {
                            ToastUtil.show(baseContext, "无效数据")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun addBlackBorder(): Boolean = false
}
