/*
 * Hosts the app's two main tabs, a navigation page and a personal page, in a swipe-locked pager
 * and steers where the user lands. When started with "toMap" true it opens the map screen at once;
 * otherwise it checks for a new version and shows the update dialog. Switching tabs resumes the
 * shared Unity player only on the navigation tab, pauses it elsewhere and broadcasts that state on
 * the event bus. New intents make both fragments refresh, and a double back press within two
 * seconds ends the whole process.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.fragment.app.Fragment
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.zenvevel.common.base.BaseUnityActivity
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.simnav.R
import com.zenvevel.simnav.mvp.ui.fragment.SimFragment
import com.zenvevel.simnav.mvp.ui.fragment.SimPersonalFragment
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.sim_activity_home.*
import org.simple.eventbus.EventBus
import java.io.File

class SimHomeActivity : BaseUnityActivity<IPresenter>() {

    /**
     * Filled once in initView; index 0 is the SimFragment and index 1 the SimPersonalFragment, and
     * the casts below rely on that order.
     */
    private var fragments: List<Fragment>? = null
    private var backTime = 0L

    override fun onBackPressed() {
        // The first press only shows a hint and records the time; a second press within 2000 ms
        // exits, e.g. presses 1500 ms apart exit but 2500 ms apart just show the hint again.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtil.show(baseContext, R.string.exit_tip)
            backTime = System.currentTimeMillis()
        } else {
            // Finishing every activity and then killing the process leaves nothing running in the
            // background.
            AppManager.getAppManager().killAll()
            finishAffinity()
            Process.killProcess(Process.myPid())
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initView()
        // The launch screen sets "toMap" true when the user has no projects; the map then opens
        // without a back button and the version check is skipped.
        if (intent.getBooleanExtra("toMap", false))
            launchActivity(
                Intent(this, SimMapActivity::class.java)
                    .putExtra("showBack", false)
            )
        else
            CommonRequestUtils.queryVersion(this, this, 64) {
                updateVersionInfo(it)
            }
    }

    private fun initView() {
        fragments = listOf(SimFragment.newInstance(), SimPersonalFragment.newInstance())
        viewPager.setScanScroll(false)
        // With two pages the limit is 2, so both fragments stay alive; the fallback of 3 is only
        // used if the list is null.
        viewPager.offscreenPageLimit = fragments?.size ?: 3
        tabView.attachViewPager(
            viewPager, listOf(
                resources.getString(R.string.sim_nav),
                resources.getString(R.string.sim_personal_center)
            )
            , fragments!!, this
        )
        // The first callback toggles the SimFragment's behaviour when position 0 is selected; the
        // second paints the tab background and starts or stops Unity rendering to match the chosen
        // page.
        tabView.setOnTabSelectListener({ position ->
            if (position == 0) {
                (fragments?.get(0) as SimFragment?)?.toggleBehavior()
            }
        }) { i ->
            //全局背景 导航:透明  其它:白色
            tabView.setBackgroundResource(if (i == 0) R.color.km_color_blur else R.color.white)
            //在导航时，展示唯美的unity模型，其它时进行资源空置
            if (i == 0) UnityUtils.player?.resume() else UnityUtils.player?.pause()
            // Subscribers to the "home_unity_show" tag get true only while the navigation page is
            // showing.
            EventBus.getDefault().post(i == 0, "home_unity_show")
        }
    }

    /**
     * Indexes 0 and 1 follow the list order from initView; before initView runs the list is null
     * and nothing is refreshed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        (fragments?.get(0) as SimFragment?)?.refresh()
        (fragments?.get(1) as SimPersonalFragment?)?.refresh()
    }

    /**
     * 显示app更新弹出框
     *
     * @param versionInfo 版本信息对象
     */
    private fun updateVersionInfo(versionInfo: VersionE) {
        val info =
            "发现新版本V${versionInfo.front_version}，更新内容如下：\n${versionInfo.content}"
        DialogUtil.showVersionUpdate(this, info, versionInfo.must_update == 1) { layer, show, bar ->

            //配置更新参数
            val updateConfiguration = UpdateConfiguration()
                .setJumpInstallPage(true)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .apply {
                    forcedUpgrade = versionInfo.must_update == 1
                }

            // Only a forced update gets this listener, so only then does the dialog's bar show
            // progress and the dialog close on finish, cancel or error.
            if (versionInfo.must_update == 1)
                updateConfiguration.setOnDownloadListener(object : OnDownloadListener {
                    override fun start() {
                        bar?.visible()
                    }

                    override fun downloading(max: Int, progress: Int) {
                        // Converts bytes to a whole percentage, e.g. progress 512 of max 2048
                        // gives 25.0f and sets the bar to 25.
                        val percent = progress * 1.0f / max * 100
                        bar?.progress = percent.toInt()
                    }

                    override fun done(apk: File?) {
                        layer?.dismiss()
                    }

                    override fun cancel() {
                        layer?.dismiss()
                    }

                    override fun error(e: Exception?) {
                        layer?.dismiss()
                        ToastUtil.show(baseContext, "下载错误")
                    }
                })

            //开始下载
            val manager = DownloadManager.getInstance(this)
            // The APK file is named after the app name string, and the download uses the
            // configuration built above.
            manager.setApkName("${getString(R.string.sim_app_name)}.apk")
                .setApkUrl(versionInfo.front_package)
                .setSmallIcon(R.mipmap.sim_logo)
                .setConfiguration(updateConfiguration)
                .download()

        }
    }

    override fun handUnityMsg(msg: Pair<String, String>) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.sim_activity_home
    }
}
