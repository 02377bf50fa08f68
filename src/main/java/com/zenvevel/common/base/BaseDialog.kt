/*
 * Base bottom-sheet style dialog fragment that subclasses fill by supplying a layout and an init
 * step. Overridable hooks choose status bar hiding, keyboard tracking, cancel behaviour,
 * animation, style and window layout. onCreate sets the style, onCreateView inflates,
 * onViewCreated calls init, and onActivityCreated applies the window settings before super runs.
 * The soft keyboard listener is added to the decor view in onActivityCreated and removed in
 * onDismiss, so both steps must keep using the same listener instance.
 */
package com.zenvevel.common.base

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenvevel.common.R
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.DeviceUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

abstract class BaseDialog : DialogFragment(), DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = false

    protected open fun isHideStatus(): Boolean {//设置启动时到隐藏状态栏
        return true
    }

    protected open fun needSoftListener(): Boolean {//设置是否需要软键盘监听
        return false
    }


    protected open fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * -1 means keep the window's default animations; any other value is passed to
     * setWindowAnimations in onActivityCreated.
     */
    protected open fun setAnimal(): Int {
        return -1
    }

    protected open fun setCancelAble(): Boolean {
        return true
    }

    abstract fun init(view: View, savedInstanceState: Bundle?)

    abstract fun getLayout(): Int


    @StyleRes
    protected open fun getStyle(): Int{
        return R.style.DialogStyle
    }

    /**
     * Subclasses change params in place; onActivityCreated then assigns the same object back to
     * the window, which is what applies the edits.
     */
    protected open fun setWindow(params: WindowManager.LayoutParams) {
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
    }

    /**
     * Allowing state loss lets dismissal happen after the host has saved its state, where a plain
     * dismiss would throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    /**
     * Detach the keyboard listener before the window goes away, so it no longer runs on a dead
     * dialog's layout passes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        this.dialog?.window?.apply {
            decorView.apply {
                viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * showNow commits at once, so a second call with the same tag finds the fragment and is
     * ignored instead of stacking a duplicate dialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) == null) {
            super.showNow(manager, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set here, before the dialog is created, for the frame and theme to
        // take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, getStyle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE) //设置无标题
        return inflater.inflate(getLayout(), container, false)
    }

    private fun hideStatus() {
        ImmersionBar//隐藏顶部提示栏 信号电池之类的
                .with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
    }

    /**
     * Runs once the dialog exists, so the window can be configured here; super is called last,
     * after all settings are applied.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (isHideStatus()) {
            hideStatus()
        }
        dialog?.window?.also { window->
            val params = window.attributes
            setWindow(params)
            window.attributes = params
            if (setAnimal() != -1) window.setWindowAnimations(setAnimal())
            // The window stays unfocusable from here until onResume clears the flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)//去掉焦点
            window.decorView.apply {
                if (isHideStatus()) {
                    systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    // Any change in system UI visibility, such as bars reappearing, hides them
                    // again.
                    setOnSystemUiVisibilityChangeListener {
                        hideStatus()
                    }
                }

                if (needSoftListener()) {//设置软键盘监听
                    // Removing first keeps repeated calls from registering the listener twice.
                    viewTreeObserver?.apply {
                        removeOnGlobalLayoutListener(onGlobalLayoutListener)
                        addOnGlobalLayoutListener(onGlobalLayoutListener)
                    }
                }
            }

        }

        dialog?.takeIf { it != null }?.setCanceledOnTouchOutside(setCanceledOnTouchOutside())
        // Both cancel settings come from the overridable hooks and default to true.
        isCancelable = setCancelAble()

        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the flag added in onActivityCreated, giving the window focus back once the
        // dialog is resumed.
        dialog?.takeIf { it != null }?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)//清除焦点
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view, savedInstanceState)
    }

    /**
     * Treats any loss of more than 400 pixels between screen height and visible frame height as an
     * open keyboard, and pads the decor view's bottom by 400. For example, a 2000 pixel screen
     * with a visible frame from 0 to 1200 loses 800, so padding becomes 400; a frame from 0 to
     * 1950 loses 50, so padding resets to 0.
     */
    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val r = Rect()
            val screenHeight = DeviceUtil.getScreenHeight(context!!)
            dialog?.takeIf { it != null }?.window?.decorView?.let {
                it.getWindowVisibleDisplayFrame(r)
                if (screenHeight - (r.bottom - r.top) > 400) {
                    AppLog.e("软键盘弹起")
                    it.setPadding(0, 0, 0, 400)
                } else {
                    AppLog.e("软键盘收起")
                    it.setPadding(0, 0, 0, 0)
                }
            }

        }
    }
}
