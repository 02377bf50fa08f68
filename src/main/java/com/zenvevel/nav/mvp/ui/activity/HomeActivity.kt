/*
 * Runs the main screen: a pager holding four fragments tied to a tab bar, plus a dispatcher for
 * messages sent from the Unity scene. initData fills the shared fragmens list in a fixed order.
 * The tab listener, onNewIntent and onResume all find fragments in that list by index and cast
 * them, so the order must be kept. On start the activity handles a push message from the launch
 * intent and then asks the presenter for a token and version info. The presenter answers through
 * updateVersionInfo, which shows the update dialog and may start the APK download.
 */
package com.zenvevel.nav.mvp.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.zenvevel.common.base.BaseUnityActivity
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.MsgUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.MonitorPlayActivity
import com.zenvevel.common.widget.tabLayout.OnTabSelectListener
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerHomeComponent
import com.zenvevel.nav.di.module.HomeModule
import com.zenvevel.nav.mvp.contract.HomeContract
import com.zenvevel.nav.mvp.presenter.HomePresenter
import com.zenvevel.nav.mvp.ui.fragment.DynamicFragment
import com.zenvevel.nav.mvp.ui.fragment.ManageFragment
import com.zenvevel.nav.mvp.ui.fragment.NavFragment
import com.zenvevel.nav.mvp.ui.fragment.PersonalFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import kotlinx.android.synthetic.main.nav_activity_home.*
import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.File

@Route(path = "/nav/HomeActivity")
class HomeActivity : BaseUnityActivity<HomePresenter>(), HomeContract.View {

    /**
     * Time of the last back press that showed the exit tip. At 0, the first press always shows the
     * tip.
     */
    private var backTime: Long = 0
    /**
     * Null until initData runs, and the ?. calls do nothing before then. Index 0 is NavFragment, 1
     * DynamicFragment, 2 ManageFragment and 3 PersonalFragment, and the casts elsewhere depend on
     * that order.
     */
    private var fragmens: MutableList<Fragment>? = null

    /**
     * Acts only when the launch intent carries "pushMsg". That value is parsed as a JSON object
     * and passed to MsgUtil. Text that is not valid JSON makes JSONObject throw, and nothing here
     * catches it.
     */
    private fun delMsg() {

        if (intent.hasExtra("pushMsg")) {
            val msg = intent.getStringExtra("pushMsg")
            val jMsg = JSONObject(msg!!)
            MsgUtil.onMsgClickDeal(baseContext, jMsg)
        }
    }

    override fun onBackPressed() {
        // Two presses within 2000 ms exit the app. For example, a press at 10000 shows the tip and
        // a press at 11500 (gap 1500) exits. A press at 12500 instead shows the tip again and
        // restarts the window.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtil.show(baseContext, R.string.exit_tip)
            backTime = System.currentTimeMillis()
        } else {
            // Closes the activities tracked by AppManager, then this task's activities, then ends
            // the process itself.
            AppManager.getAppManager().killAll()
            finishAffinity()
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger component from the app component and a HomeModule bound to this view,
        // then injects this activity's members.
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        fragmens = mutableListOf()

        viewPager.setScanScroll(false)
        // Keeps all four pages alive, so the fragment instances cast from fragmens stay the ones
        // on screen.
        viewPager.offscreenPageLimit = 4
        fragmens?.apply {
            add(NavFragment.newInstance())
            add(DynamicFragment.newInstance())
            add(ManageFragment.newInstance())
            add(PersonalFragment.newInstance())

            // The four titles match the fragments by index. Inside apply, this is the fragment
            // list, not the activity.
            tabView.attachViewPager2(viewPager, listOf("项目导航", "项目动态", "项目管理", "个人中心"), this, this@HomeActivity)
        }
        tabView.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Every selection updates both fragments. The Unity view shows only on tab 0 and
                // the animation runs only on tab 1. The bar background also switches colour for
                // tab 0.
                val navFragment = fragmens?.get(0) as NavFragment?
                val dynamicFragment = fragmens?.get(1) as DynamicFragment?
                if (position == 0) {
                    navFragment?.toggleUnityView(true)
                } else {
                    navFragment?.toggleUnityView(false)
                }
                if (position == 1) {
                    dynamicFragment?.toggleAnimal(true)
                } else {
                    dynamicFragment?.toggleAnimal(false)
                }
                tabView.setBackgroundResource(if (position == 0) R.color.km_color_blur else R.color.white)
            }

            override fun onTabReselect(position: Int) {
                // Only reselecting tab 0 does something: it toggles the nav fragment's panel.
                if (position == 0) {
                    (fragmens?.get(0) as NavFragment?)?.togglePanel()
                }
            }
        })

        // Runs after the tabs are wired up. The version reply comes back through
        // updateVersionInfo.
        delMsg()
        mPresenter?.queryYsyToken()
        mPresenter?.queryVersion()
    }


    override fun updateVersionInfo(versionInfo: VersionE) {
        // must_update == 1 makes the dialog and the download forced. The callback receives the
        // dialog layer and its progress bar, and it builds the download configuration before
        // starting DownloadManager.
        DialogUtil.showVersionUpdate(this, "发现新版本V${versionInfo.front_version}，更新内容如下：\n${versionInfo.content}", versionInfo.must_update == 1) { layer, _, bar ->
            UpdateConfiguration()
                    .setJumpInstallPage(true)
                    .setShowNotification(true)
                    .setShowBgdToast(false)
                    .setForcedUpgrade(versionInfo.must_update == 1)
                    .apply {
                        // Only forced updates register this listener. It drives the dialog's bar
                        // and dismisses the dialog on done, cancel or error.
                        if (versionInfo.must_update == 1)
                            setOnDownloadListener(object : OnDownloadListener {
                                override fun start() {
                                    bar?.visible()
                                }

                                override fun downloading(max: Int, progress: Int) {
                                    // Multiplying by 1.0f first makes the division floating point,
                                    // so it does not truncate to 0. For example, progress 512 of
                                    // max 2048 gives 25.
                                    bar?.progress = (1.0f * progress / max * 100).toInt()
                                }

                                override fun done(apk: File) {
                                    layer?.dismiss()
                                }

                                override fun cancel() {
                                    layer?.dismiss()
                                }

                                override fun error(e: Exception) {
                                    layer?.dismiss()
                                    ToastUtil.show(baseContext, "下载错误")
                                }
                            })
                    }
                    .let { uc ->
                        DownloadManager.getInstance(this@HomeActivity)
                                .setApkName(getString(R.string.app_name) + ".apk")
                                .setApkUrl(versionInfo.front_package)
                                .setSmallIcon(R.mipmap.app_logo)
                                .setConfiguration(uc)
                                .download()
                    }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // The new intent is not read here. All four fragments are refreshed in index order.
        super.onNewIntent(intent)
        (fragmens?.get(0) as NavFragment?)?.refresh()
        (fragmens?.get(1) as DynamicFragment?)?.refresh()
        (fragmens?.get(2) as ManageFragment?)?.refresh()
        (fragmens?.get(3) as PersonalFragment?)?.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Uses the AppManager call that excludes the listed class, so every other tracked activity
        // is closed each time this screen resumes.
        AppManager.getAppManager().killAll(HomeActivity::class.java)
        // Fetches the new-message count on each resume and hands the total to the fragment at
        // index 3.
        CommonRequestUtils.getNewMsg(baseContext, this) { _, total ->
            (fragmens?.get(3) as PersonalFragment?)?.showMsg(total)
        }
    }

    // Messages sent from the Unity scene, keyed by message code
    @Subscriber(tag = "com.zenvevel.nav.mvp.ui.activity.HomeActivity.Unity")
    override fun handUnityMsg(msg: Pair<String, String>) {
        // Dispatches on msg.first, and codes not listed here are ignored.
        when (msg.first) {
            "6" -> {
                UnityUtils.changeOrientation(1)
                UnityUtils.toGis()
            }
            "7" -> {
                // The text is read as an Int after defaultValue("0"). A non-numeric value throws,
                // and nothing here catches it.
                UnityUtils.unitySceneType = msg.second.defaultValue("0").toInt()
            }
            "1022" -> {
                msg.second?.apply {
                    try {
                        // Needs camera_dev_serial, camera_channel and camera_control. A missing
                        // key or bad JSON lands in the catch, which only prints the trace.
                        val jData = JSONObject(this)
                        val serial = jData.getString("camera_dev_serial")
                        val channel = jData.getString("camera_channel")
                        val control = jData.getInt("camera_control")
                        val intent = Intent(this@HomeActivity, MonitorPlayActivity::class.java)
                        // A blank serial or channel shows a toast on the current activity and
                        // opens nothing.
                        if (serial.isNullOrBlank() || channel.isNullOrBlank()) {
                            ToastUtil.show(AppManager.getAppManager().currentActivity, "无效数据")
                        } else {
                            intent.apply {
                                putExtra("deviceSerial", serial)
                                putExtra("channel", channel)
                                putExtra("control", control)
                            }
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            "3008" -> {
                // Splits on "#@". For example, "12#@3" gives unitId 12 and subUnitId 3. "12" has
                // no second part, so subUnitId falls back to 0, but a non-numeric first part
                // throws.
                UnityUtils.unitId = msg.second.defaultValue("0").split("#@")[0].toInt()
                UnityUtils.subUnitId = try {
                    msg.second.defaultValue("0").split("#@")[1].toInt()
                } catch (e: Exception) {
                    0
                }
                // Posted after both ids are set, so subscribers to "TunnelZzm" read the new
                // values.
                EventBus.getDefault().post(1, "TunnelZzm")
            }
            "1000" -> {
                // Code "1000" is answered by sending "1006" with value "1" back to Unity.
                UnityUtils.sendMsgToUnity("1006", "1")
            }
        }
    }
}
