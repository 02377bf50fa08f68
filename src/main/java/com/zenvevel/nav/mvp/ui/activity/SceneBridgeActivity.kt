/*
 * Shows the Unity view for a bridge scene, with separate portrait and landscape overlay layouts on
 * top of it. initData reads unitId and subUnitId from the intent, wires the buttons and asks the
 * presenter for two values; the presenter answers through updateSafeDay and updateAvgProgress.
 * keywords is filled only by updateAvgProgress, so tapping the top bar before that reply sends an
 * empty string to ConstructionSuggestionActivity. Commands go to Unity through
 * UnityUtils.sendMsgToUnity, and Unity's replies arrive through the event-bus tag on handUnityMsg.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import com.zenvevel.common.base.BaseUnityActivity
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerSceneBridgeComponent
import com.zenvevel.nav.di.module.SceneBridgeModule
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.contract.SceneBridgeContract
import com.zenvevel.nav.mvp.presenter.SceneBridgePresenter
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.nav_activity_scene_bridge.*
import org.simple.eventbus.Subscriber

class SceneBridgeActivity : BaseUnityActivity<SceneBridgePresenter>(), SceneBridgeContract.View {

    /**
     * Both ids are read in initData and are 0 when the extra is absent; both are forwarded to
     * ProgressActivity, and only subUnitId goes to the presenter.
     */
    private var unitId = 0
    private var subUnitId = 0
    /**
     * Holds the first build type from the latest progress reply.
     */
    private var keywords: String = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSceneBridgeComponent
            .builder()
            .appComponent(appComponent)
            .sceneBridgeModule(SceneBridgeModule(this))
            .build()
            .inject(this)
    }

    override fun onBackPressed() {
        // Switch Unity back to the GIS view, then leave after a short delay
        UnityUtils.toGis()
        // super.onBackPressed runs inside the timer callback, so the activity stays open for 100
        // ms after the switch message is sent.
        RxTimer().timer(100L) {
            super.onBackPressed()
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_scene_bridge
    }

    override fun initData(savedInstanceState: Bundle?) {
        UnityUtils.addUnityView(unityContainer)
        unitId = intent.getIntExtra("unitId", 0)
        subUnitId = intent.getIntExtra("subUnitId", 0)
        initEvent()
    }

    override fun addBlackBorder() = false

    private fun initEvent() {
        // The x and y extras are passed on from this activity's own intent and default to 0.0.
        layoutTop?.setOnClickListener {
            launchActivity(
                Intent(this, ConstructionSuggestionActivity::class.java)
                    .putExtra("keywords", keywords)
                    .putExtra("x", intent.getDoubleExtra("x", 0.0))
                    .putExtra("y", intent.getDoubleExtra("y", 0.0))
            )
        }
        btnClose.setOnClickListener {
            // Takes the same path as the back key, so Unity is switched to the GIS view here as
            // well.
            onBackPressed()
        }
        btnProgress.setOnClickListener {
            launchActivity(Intent(this, ProgressActivity::class.java).apply {
                // Passes type 2 together with both ids from the intent.
                putExtra("type", 2)
                putExtra("unitId", unitId)
                putExtra("subUnitId", subUnitId)
            })
        }
        btnDefault.setOnClickListener {
            UnityUtils.sendMsgToUnity("8")
        }
        // The portrait and landscape switches mirror each other
        btnSwitchDx.setOnCheckedChangeListener { _, checked ->
            if (btnSwitchDx2.isChecked == checked) return@setOnCheckedChangeListener
            // Setting the partner fires its listener, whose guard sees both switches equal and
            // returns, so one toggle sends a single "2001" message: "1" when checked and "0" when
            // unchecked.
            btnSwitchDx2.isChecked = checked
            UnityUtils.sendMsgToUnity("2001", if (checked) "1" else "0")
        }
        btnSwitchDx2.setOnCheckedChangeListener { _, checked ->
            if (btnSwitchDx.isChecked == checked) return@setOnCheckedChangeListener
            btnSwitchDx.isChecked = checked
            UnityUtils.sendMsgToUnity("2001", if (checked) "1" else "0")
        }
        btnWhirl1.setOnClickListener {
            // false requests landscape; the button in the landscape layout passes true to return
            // to portrait.
            switchOrientation(false)
        }
        btnWhirl2.setOnClickListener {
            switchOrientation(true)
        }
        // Both requests use subUnitId, and their results come back through updateSafeDay and
        // updateAvgProgress.
        mPresenter?.getSafeDay(subUnitId)
        mPresenter?.getAvgProgress(subUnitId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than landscape, including undefined, shows the portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutPortrait.gone()
            layoutLandScape.visible()
            // Keep the rotate button clear of the display notch
            (btnWhirl2.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The margin is set in a runnable posted after the current layout pass, and the
                // params are assigned back so the view lays out again with the notch height as its
                // start margin.
                window.decorView.post {
                    marginStart = ImmersionBar.getNotchHeight(this@SceneBridgeActivity)
                    btnWhirl2.layoutParams = this
                }
            }
        } else {
            layoutLandScape.gone()
            layoutPortrait.visible()
        }
    }

    override fun updateSafeDay(safeDay: Int) {
        tvSafeDay.text = safeDay.toString()
    }

    override fun updateAvgProgress(info: Entity.BridgeAvgProgress) {
        // A null or empty list hides the top bar and the progress text and leaves keywords at its
        // previous value.
        if (info.build_list.isNullOrEmpty()) {
            layoutTop.gone()
            tvPrg.gone()
        } else {
            layoutTop.visible()
            tvPrg.visible()
            // Only the first entry is shown, even when the list holds several.
            keywords = info.build_list[0].build_type_string
            tvCurrentBuild.text = "正在进行${info.build_list[0].build_type_string}施工 >"
            // A zero end time shows a single line; otherwise the number's digits are parsed as
            // yyyyMMdd, rewritten in the year-month-day pattern and appended on a second line.
            if (info.sub_unit_time_e == 0L) {
                tvPrg.text = "目前正在进行${info.build_list[0].build_type_string}施工"
            } else {
                tvPrg.text =
                    "目前正在进行${info.build_list[0].build_type_string}施工\n预计${TimeUtil.timeFormatToOther(info.sub_unit_time_e.toString(), "yyyyMMdd", "yyyy年MM月dd日")}完工"
            }
        }
    }

    private fun switchOrientation(isPortrait: Boolean) {
        // true locks the screen to portrait and false to landscape.
        requestedOrientation =
            if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    @Subscriber(tag = "com.zenvevel.nav.mvp.ui.activity.SceneBridgeActivity.Unity")
    override fun handUnityMsg(msg: Pair<String, String>) {
        // The "2000" payload goes through defaultValue with "0" and then toInt, which throws on
        // text that is not a number; the result sets UnityUtils.unitId, not this activity's unitId
        // field.
        when (msg.first) {
            "2000" -> { msg.second.defaultValue("0").toInt().let { id ->
                UnityUtils.unitId = id
            }}
        }
    }

}
