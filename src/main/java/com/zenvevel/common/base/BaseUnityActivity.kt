/*
 * Hosts a Unity player kept in the shared UnityUtils.player, created once in onCreate and reused
 * by later instances. Lifecycle, memory, configuration, focus, key and motion events are passed to
 * that player. Text commands from Unity enter through _ExecuteCommand and are split on "#@" into a
 * code and optional params. A few codes are handled here; every other code is posted on the UI
 * thread to EventBus under the tag set in onResume. The abstract handUnityMsg takes the same kind
 * of code/params pair.
 */
package com.zenvevel.common.base

import android.app.AlertDialog
import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.zenvevel.common.R
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.dateToLong
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.DialogDateView
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.DataHelper
import com.unity3d.player.UnityPlayer
import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.EventBus

/**
 * Description : 承载Unity视图的基础Activity
 */
abstract class BaseUnityActivity<P : IPresenter> : IBaseActivity<P>() {
    override fun useEventBus(): Boolean {
        return true
    }

    override fun hideStatusBar(): Boolean {
        return false
    }

    override fun hideNavigationBar(): Boolean {
        return true
    }

    override fun useFragment(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // The player is shared, so pausing here leaves it paused until whichever Unity activity
        // resumes next calls resume.
        UnityUtils.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resets the tag on each resume so forwarded messages go to the activity now in front,
        // e.g. class com.zenvevel.x.GameActivity gives "com.zenvevel.x.GameActivity.Unity".
        UnityUtils.eventTag = javaClass.name + UnityTagSuffix
        UnityUtils.player?.resume()
        UnityUtils.player?.windowFocusChanged(true)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        UnityUtils.player?.lowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only the critical running level triggers lowMemory; every other level only reaches
        // super.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
            UnityUtils.player?.lowMemory()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        UnityUtils.player?.configurationChanged(newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        UnityUtils.player?.windowFocusChanged(hasFocus)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Down and up events are injected in onKeyDown and onKeyUp, so only ACTION_MULTIPLE is
        // injected here; every event still goes on to super.
        if (event.action == KeyEvent.ACTION_MULTIPLE)
            UnityUtils.player?.injectEvent(event)
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        UnityUtils.player?.injectEvent(event)
        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        UnityUtils.player?.injectEvent(event)
        return super.onKeyDown(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When a player exists its result decides whether the touch is consumed, and super is
        // skipped; super only runs when the player is null.
        return UnityUtils.player?.injectEvent(event) ?: super.onTouchEvent(event)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return UnityUtils.player?.injectEvent(event) ?: super.onGenericMotionEvent(event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return the newest one.
        setIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFormat(PixelFormat.RGBX_8888)
        // Only the first instance builds the player, with its own context; later instances reuse
        // it.
        if (UnityUtils.player == null)
            UnityUtils.player = UnityPlayer(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Declared to throw JSONException so implementations can parse params as JSON without
     * catching.
     */
    @Throws(JSONException::class)
    abstract fun handUnityMsg(msg: Pair<String, String>)

    override fun onBackPressed() {
        super.onBackPressed()
        back()
    }

    protected fun back() {
        finish()
    }

    private fun toLogin() {
        // The three stored keys are cleared before the try, so they stay removed even if the
        // toast, navigation or finish throws and the error is swallowed.
        DataHelper.removeSF(baseContext, "user")
        DataHelper.removeSF(baseContext, "UserId")
        DataHelper.removeSF(baseContext, "password")
        try {
            ToastUtil.show(baseContext, R.string.login_tip)
            NavigateUtil.navigation(baseContext, "/sim_nav/LoginActivity")
            finish()
        } catch (e: Exception) {
        }
    }

    /**
     * 接收Unity发来的消息，格式为 code#@params
     */
    fun _ExecuteCommand(msg: String) {
        AppLog.e("接收Unity消息：$msg")
        // split always returns at least one element, so list[0] exists; an empty msg gives code
        // "".
        val list = msg.split("#@")
        val msgCode = list[0]
        // Params are everything after the first separator, so "a#@b#@c" gives code "a" and params
        // "b#@c", while "1" gives null params.
        val params = if (list.size > 1) msg.substring(msgCode.length + 2) else null

        when (msgCode) {
            "1" -> {// unity初始化加载完成回调
                UnityUtils.unityInit = true
                UnityUtils.reInitProject(this)
            }
            "2101" -> {// 日期时间
                // runOnUiThread runs the block at once on the UI thread, otherwise queues it
                // there, so the dialog is always built on the UI thread.
                runOnUiThread {
                    // The picked date is converted with dateToLong and sent back to Unity under
                    // the same code that asked for it.
                    DialogDateView(1) { date, _ ->
                        UnityUtils.sendMsgToUnity("2101", dateToLong(date).toString())
                    }.show()
                }
            }
            "2102" -> {// 月份时间
                runOnUiThread {
                    // Uses the same picker mode as 2101; only the reply code differs.
                    DialogDateView(1) { date, _ ->
                        UnityUtils.sendMsgToUnity("2102", dateToLong(date).toString())
                    }.show()
                }
            }
            "10300" -> {// 通知消息
                runOnUiThread {
                    try {
                        // Null params become "{}", so the first getString throws and the catch
                        // below skips the dialog; any missing key ends the same way.
                        val obj = JSONObject(defaultValue(params, "{}"))
                        val msgId = obj.getString("msgID")
                        val msgTitle = obj.getString("msgTitle")
                        val msgContent = obj.getString("msgContent")
                        val confirmBtnTxt = obj.getString("confirmBtnTxt")
                        val cancelBtnTxt = obj.getString("cancelBtnTxt")
                        AlertDialog.Builder(this)
                                .setTitle(msgTitle)
                                .setMessage(msgContent)
                                .setNegativeButton(cancelBtnTxt) { dialogInterface, _ ->
                                    dialogInterface.dismiss()
                                    // Either button reports the message id back to Unity, through
                                    // cancelNotify here or sureNotify below.
                                    UnityUtils.cancelNotify(msgId)
                                }
                                .setPositiveButton(confirmBtnTxt) { dialogInterface, _ ->
                                    dialogInterface.dismiss()
                                    UnityUtils.sureNotify(msgId)
                                }
                                .show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            "7" -> {// 场景类型
                // Null params give scene type 0; non-numeric params throw NumberFormatException,
                // which is not caught here.
                UnityUtils.unitySceneType = defaultValue(params, "0").toInt()
            }
            "0" -> {// 初始化网络
                UnityUtils.initNet()
            }
            "10000" -> when (params) {
                "${ServerStatus.UNLOGIN}" -> {// 未登录
                    // Only params equal to the UNLOGIN value log the user out; any other params
                    // for code 10000 are ignored.
                    toLogin()
                }
            }
            else -> runOnUiThread {
                // Posts the code with possibly null params, tagged for the activity resumed most
                // recently.
                EventBus.getDefault().post(Pair(msgCode, params), UnityUtils.eventTag)
            }
        }
    }

    companion object {
        /** eventbus 的 tag 后缀，前面为页面类名 */
        const val UnityTagSuffix = ".Unity"
    }

}
