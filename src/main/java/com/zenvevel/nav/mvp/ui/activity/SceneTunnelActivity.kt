/*
 * Hosts a Unity scene for one tunnel sub-unit and lays two parallel sets of info views over it, a
 * plain set and a "1"-suffixed set, filled with the same values. initData attaches the Unity view,
 * reads unitId, subUnitId and unitName from the launching intent, then initEvent wires both sets
 * of controls and fires four presenter requests. The presenter answers through the update* view
 * methods, which fill text and show or hide rows. The rotate buttons only request an orientation;
 * onConfigurationChanged then picks the visible container and records isVertical for the loop
 * dialog. Unity messages reach handUnityMsg through the event bus and update the unit ids held in
 * UnityUtils.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import com.zenvevel.common.base.BaseUnityActivity
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerSceneTunnelComponent
import com.zenvevel.nav.di.module.SceneTunnelModule
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SceneTunnelContract
import com.zenvevel.nav.mvp.presenter.SceneTunnelPresenter
import com.zenvevel.nav.widget.LoopDialog
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.nav_activity_scene_tunnel.*
import org.simple.eventbus.Subscriber
import java.math.BigDecimal

class SceneTunnelActivity : BaseUnityActivity<SceneTunnelPresenter>(), SceneTunnelContract.View {

    /**
     * Latest loop data from the presenter; stays null until updateLoop runs, and both loop buttons
     * refuse to open the dialog while its cycle_now is null.
     */
    private var mLoop2: Entity.LoopE2? = null
    private var unitId = 0
    private var subUnitId = 0
    private var unitName = ""
    /**
     * Keyword sent to ConstructionSuggestionActivity by the rock rows; empty until
     * updateTunnelRockInfo sees a positive length.
     */
    private var nextRock = ""
    /**
     * Keyword sent by the prediction rows; empty until updateTunnelPredictInfo receives non-null
     * info.
     */
    private var geologyPredict = ""
    /**
     * Tracks the last orientation reported to onConfigurationChanged; starts as portrait and is
     * handed to LoopDialog when it opens.
     */
    private var isVertical = true

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSceneTunnelComponent
            .builder()
            .appComponent(appComponent)
            .sceneTunnelModule(SceneTunnelModule(this))
            .build()
            .inject(this)
    }

    /**
     * Unity is told to switch first, and the real back navigation waits for a 100 ms timer, so
     * toGis is issued before the activity finishes.
     */
    override fun onBackPressed() {
        UnityUtils.toGis()
        RxTimer().timer(100) {
            super.onBackPressed()
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_scene_tunnel
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras fall back to 0 for the ids and an empty string for the name.
        UnityUtils.addUnityView(unityContainer)
        unitId = intent.getIntExtra("unitId", 0)
        subUnitId = intent.getIntExtra("subUnitId", 0)
        unitName = intent.getStringExtra("unitName") ?: ""
        initEvent()
    }

    private fun initEvent() {

        // Both mode buttons start at mode 1, and their click handlers cast the tag to Int, so the
        // tags must be set before any click.
        btnDefault.tag = 1
        btnDefault1.tag = 1

        btnClose.setOnClickListener {
            onBackPressed()
        }
        btnProgress.setOnClickListener {
            launchActivity(Intent(this, ProgressActivity::class.java).apply {
                putExtra("type", 1)
                putExtra("unitId", unitId)
                putExtra("subUnitId", subUnitId)
            })
        }
        btnDefault.setOnClickListener {
            // Modes cycle 1 → 2 → 0 → 1; for example tag 2 gives (2 + 1) % 3 = 0. Both tags are
            // written so the other set continues from the same mode.
            val mode = (it.tag as Int + 1) % 3
            btnDefault.tag = mode
            btnDefault1.tag = mode
            UnityUtils.sendMsgToUnity("3001", mode.toString())
        }
        btnLoop.setOnClickListener {
            // Shows the "暂无数据" toast when no current cycle is loaded; the let below only opens the
            // dialog when a cycle exists.
            if (mLoop2?.cycle_now == null) {
                ToastUtil.show(baseContext, "暂无数据")
                return@setOnClickListener
            }
            mLoop2?.let {
                if (it.cycle_now != null) {
                    showLoopView()
                }
            }
        }
        layoutPersons.setOnClickListener {
            launchActivity(Intent(this, CavePersonActivity::class.java).apply {
                putExtra("unitName", unitName)
                putExtra("subUnitId", subUnitId)
            })
        }
        layoutRock.setOnClickListener {
            launchActivity(Intent(this, ConstructionSuggestionActivity::class.java).apply {
                putExtra("keywords", nextRock)
                // Coordinates come from the intent that launched this activity and default to 0.0
                // when absent.
                putExtra("x", intent.getDoubleExtra("x", 0.0))
                putExtra("y", intent.getDoubleExtra("y", 0.0))
            })
        }
        layoutPredict.setOnClickListener {
            launchActivity(Intent(this, ConstructionSuggestionActivity::class.java).apply {
                putExtra("keywords", geologyPredict)
                putExtra("x", intent.getDoubleExtra("x", 0.0))
                putExtra("y", intent.getDoubleExtra("y", 0.0))
            })
        }
        btnWhirl1.setOnClickListener { switchOrientation(true) }
        btnClose1.setOnClickListener {
            onBackPressed()
        }
        btnProgress1.setOnClickListener {
            launchActivity(Intent(this, ProgressActivity::class.java).apply {
                putExtra("type", 1)
                putExtra("unitId", unitId)
                putExtra("subUnitId", subUnitId)
            })
        }
        btnDefault1.setOnClickListener {
            val mode = (it.tag as Int + 1) % 3
            btnDefault1.tag = mode
            btnDefault.tag = mode
            UnityUtils.sendMsgToUnity("3001", mode.toString())
        }
        btnLoop1.setOnClickListener {
            if (mLoop2?.cycle_now == null) {
                ToastUtil.show(baseContext, "暂无数据")
                return@setOnClickListener
            }
            mLoop2?.let {
                if (it.cycle_now != null) {
                    showLoopView()
                }
            }
        }
        layoutPersons1.setOnClickListener {
            launchActivity(Intent(this, CavePersonActivity::class.java).apply {
                putExtra("unitName", unitName)
                putExtra("subUnitId", subUnitId)
            })
        }
        layoutRock1.setOnClickListener {
            launchActivity(Intent(this, ConstructionSuggestionActivity::class.java).apply {
                putExtra("keywords", nextRock)
                putExtra("x", intent.getDoubleExtra("x", 0.0))
                putExtra("y", intent.getDoubleExtra("y", 0.0))
            })
        }
        layoutPredict1.setOnClickListener {
            launchActivity(Intent(this, ConstructionSuggestionActivity::class.java).apply {
                putExtra("keywords", geologyPredict)
                putExtra("x", intent.getDoubleExtra("x", 0.0))
                putExtra("y", intent.getDoubleExtra("y", 0.0))
            })
        }
        btnWhirl11.setOnClickListener { switchOrientation(false) }

        // Requests go out only after every listener is wired; each result comes back through the
        // matching update method below.
        mPresenter?.getLoop2(subUnitId)
        mPresenter?.getSafeDay(subUnitId)
        mPresenter?.getTunnelSubUnitAvgProgress(
            Request.RTunnelSubUnitAvgProgress(unitId, subUnitId)
        )
        mPresenter?.getTunnelNextRockInfo(
            Request.RTunnelDailyRecordDetailNextRock(unitId, subUnitId)
        )
    }

    override fun updateLoop(loop: Entity.LoopE2) {
        mLoop2 = loop
        setLoopState()
    }

    /**
     * Only acts when cycle_now is non-null: it reveals btnLoop and, if hole_worker_num is set,
     * writes that count to both person labels. Otherwise the views keep their earlier state.
     */
    private fun setLoopState() {
        val loopCycle = mLoop2?.cycle_now
        loopCycle?.let { cycle ->
            btnLoop.visible()
            cycle.hole_worker_num?.let { num ->
                tvPersons.text = "$num"
                tvPersons1.text = "$num"
            }
        }
    }

    private fun showLoopView() {
        mLoop2?.let {
            // The dialog is built with the orientation current at click time, so it does not
            // follow a later rotation.
            LoopDialog(it, isVertical).show()
        }
    }

    override fun updateSafeDay(safeDay: Int) {
        tvSafeDay.text = "$safeDay"
        tvSafeDay1.text = "$safeDay"
    }

    override fun updateTunnelPileInfo(info: Entity.TunnelPileInfoE?) {
        // Null info yields the "未获取到数据" placeholder; otherwise may_end_date is reformatted from
        // yyyy-MM-dd to the yyyy年MM月dd日 form inside the sentence.
        val tips = info?.let {
            "本月完成${it.now_length}米，开累完成${it.total_length}米，预计${
                TimeUtil.timeFormatToOther(
                    it.may_end_date,
                    "yyyy-MM-dd",
                    "yyyy年MM月dd日"
                )
            }实现贯通"
        } ?: "未获取到数据"
        tvTunnelSubUnitAvgProgress.text = tips
        tvTunnelSubUnitAvgProgress1.text = tips
    }

    @SuppressLint("SetTextI18n")
    override fun updateTunnelRockInfo(info: Entity.TunnelRockE?) {
        // Rows appear only for a length greater than zero by BigDecimal comparison; a zero or null
        // result hides just the rock rows and leaves layoutTop as it was.
        if (info != null && info.length > BigDecimal(0)) {
            layoutTop.visible()
            layoutTop1.visible()
            layoutRock.visible()
            layoutRock1.visible()
            tvLen.text = "${info.length}"
            tvLen1.text = "${info.length}"
            tvRockInfo.text = "米后\u2003进入${info.next_rock}级围岩 >"
            tvRockInfo1.text = "米后\u2003进入${info.next_rock}级围岩 >"
            // Stored with the "级围岩" suffix, the same wording shown in the label, and used as the
            // search keyword.
            nextRock = "${info.next_rock}级围岩"
        } else {
            layoutRock.gone()
            layoutRock1.gone()
        }
    }

    override fun updateTunnelPredictInfo(
        info: Entity.TunnelGeologyPredictSituationE?,
        prefix: String?
    ) {
        // Null hides only the prediction rows; non-null info builds "prefix+start——prefix+end"
        // followed by the disasters text, and keeps that disasters text as the keyword.
        if (info == null) {
            layoutPredict.gone()
            layoutPredict1.gone()
        } else {
            layoutTop.visible()
            layoutTop1.visible()
            layoutPredict.visible()
            layoutPredict1.visible()
            val tips =
                "$prefix${info.predict_situation_start}——${prefix}${info.predict_situation_end}段可能存在${info.predict_situation_disasters} >"
            geologyPredict = info.predict_situation_disasters
            tvGeologyPredict.text = tips
            tvGeologyPredict1.text = tips
        }
    }

    private fun switchOrientation(isVertical: Boolean) {
        // Only asks for an orientation; the views are switched in onConfigurationChanged, which
        // runs only when the activity receives the change without being recreated.
        requestedOrientation = if (isVertical) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape shows layoutContent and applies the notch margin; portrait shows
        // layoutContent1. The margin is not reset on the way back to portrait, since layoutContent
        // is hidden then.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前横屏
            isVertical = false
            layoutContent.visible()
            layoutContent1.gone()
            handleNotTouchView()
        } else {
            // 当前竖屏
            isVertical = true
            layoutContent.gone()
            layoutContent1.visible()
        }
    }

    /**
     * 横屏时按刘海高度（无刘海时为16dp）设置内容区域的起始边距
     */
    private fun handleNotTouchView() {
        // Posted to the decor view so the notch check runs on a later pass of the message queue
        // rather than inside the configuration callback. The value is the notch height or 16 dp
        // converted to pixels.
        window.decorView.post {
            val targetHeight = if (ImmersionBar.hasNotchScreen(this)) {
                ImmersionBar.getNotchHeight(this)
            } else {
                DeviceUtil.dpToPixel2(this, 16f)
            }
            val layoutParams = layoutContent.layoutParams
            // The margin is applied only when the parent's layout params support margins;
            // otherwise the layout stays unchanged.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.marginStart = targetHeight
                layoutContent.layoutParams = layoutParams
            }
        }
    }

    @Subscriber(tag = "com.zenvevel.nav.mvp.ui.activity.SceneTunnelActivity.Unity")
    override fun handUnityMsg(msg: Pair<String, String>) {
        // Payload "3000" carries ids joined by "#@": "12#@5" sets unitId 12 and subUnitId 5, while
        // "12" alone sets unitId 12, and the index error from the missing part is caught, leaving
        // subUnitId 0.
        when (msg.first) {
            "3000" -> {
                var data = defaultValue(msg.second, "0")
                val arr = data.split("#@")
                UnityUtils.unitId = arr[0].toInt()
                UnityUtils.subUnitId =
                    try {
                        defaultValue(msg.second, "0").split("#@")[1].toInt()
                    } catch (e: Exception) {
                        0
                    }
            }
        }
    }

    /**
     * Overrides for the base Unity activity: no black border and a hidden status bar.
     */
    override fun addBlackBorder(): Boolean {
        return false
    }

    override fun hideStatusBar(): Boolean {
        return true
    }
}
