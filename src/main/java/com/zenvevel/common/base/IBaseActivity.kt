/*
 * Provides a base activity for MVP screens on top of the framework's BaseActivity. onCreate styles
 * the status and navigation bars from overridable flag methods, setContentView can wrap the layout
 * in a black framed background and moves the toolbar below the status bar, and getResources adapts
 * density on every lookup. Loading state is shared through showLoadingCount, so nested
 * showLoading/hideLoading pairs keep one loading layer up until the last request ends; onDestroy
 * resets that count, dismisses the layer and cancels timer. It also hides the soft keyboard on
 * taps outside a focused EditText, forwards activity results to fragments, and offers
 * keyboard-height and date-range helpers.
 */
package com.zenvevel.common.base

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.view.MarginLayoutParamsCompat

import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.getColorInt
import com.zenvevel.common.view.layer.DialogUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DeviceUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import me.jessyan.autosize.AutoSizeCompat

import per.goweii.anylayer.Layer

abstract class IBaseActivity<P : IPresenter> : BaseActivity<P>(), BaseView {

    /**
     * Created by the first showLoading call and reused by every later call; dismissed in onDestroy
     * if still showing.
     */
    protected var loadingView: Layer? = null
    /**
     * Never started here; onDestroy cancels it if a subclass has assigned one.
     */
    protected var timer: RxTimer? = null
    protected var page = 0
    protected var pageCount = 1
    /**
     * Counts showLoading calls not yet matched by hideLoading; the layer is dismissed only when
     * this returns to exactly zero.
     */
    protected var showLoadingCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bar styling runs only when useTransparentStatusBar is true; otherwise none of the bar
        // flag methods are consulted.
        if (useTransparentStatusBar()) {
            val barBuilder = ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(isDarkFont())
                .navigationBarColor(navigationBarColor())
                .navigationBarDarkIcon(isDarkIcon())
                .keyboardEnable(keyboardEnable())
            // With both flags true, both bars are hidden at once; with hideNavigationBar true and
            // hideStatusBar false, the second branch hides only the navigation bar. The combined
            // case is tested first so a single-bar branch cannot catch it.
            if (hideNavigationBar() && hideStatusBar())
                barBuilder.hideBar(BarHide.FLAG_HIDE_BAR)
            else if (hideNavigationBar())
                barBuilder.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            else if (hideStatusBar())
                barBuilder.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            // init applies the whole builder, so hideBar has to be chosen before this call.
            barBuilder.init()
        }
    }

    override fun setContentView(layoutResID: Int) {
        // The wrapped layout stacks, from back to front, a black RelativeLayout, a center-cropped
        // background image filling it, and the inflated screen on top.
        if (addBlackBorder()) {
            val baseLayout = RelativeLayout(baseContext).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(getColorInt(R.color.black))
            }
            val bgView = ImageView(baseContext).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(R.drawable.icon_bg_tv)
            }
            baseLayout.addView(bgView)
            // Inflated without a parent, so the inflater does not apply the root's layout_
            // attributes; DeviceUtil.setMarginsInTV then adjusts this view before it is added.
            val activityView = layoutInflater.inflate(layoutResID, null)
            val baseContext = getBaseContext()
            DeviceUtil.setMarginsInTV(baseContext, activityView)
            baseLayout.addView(activityView)
            super.setContentView(baseLayout)
        } else {
            super.setContentView(layoutResID)
        }

        // Runs after either branch, so the toolbar lookup below sees the final content view.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)

        // Only layouts with a view whose id is toolbar are affected. Its start, end and bottom
        // margins are kept, and the status bar height is passed as the top value. Each kept margin
        // falls back to 0 when the layout params aren't MarginLayoutParams.
        findViewById<View>(R.id.toolbar)?.let {
            val paddingLeft =
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp -> MarginLayoutParamsCompat.getMarginStart(lp) } ?: 0
            val paddingRight =
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp -> MarginLayoutParamsCompat.getMarginEnd(lp) } ?: 0
            val bottomMargin =
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            DeviceUtil.setMargins(it, paddingLeft, statusBarHeight, paddingRight, bottomMargin)
        }

    }

    /**
     * Called on every resource lookup, so density conversion is reapplied each time while
     * useAutoSize is true. Landscape converts with the fixed value 1334f and the true flag; any
     * other orientation uses the global AutoSize settings.
     */
    override fun getResources(): Resources {
        if (useAutoSize()) {
            val currentResources = super.getResources()
            if (currentResources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AutoSizeCompat.autoConvertDensity(super.getResources(), 1334f, true)
            } else {
                AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            }
        }
        return super.getResources()
    }

    /**
     * Example: two overlapping requests call this twice, making the count 2. The first hideLoading
     * brings it to 1 and leaves the layer up; the second reaches 0 and dismisses it.
     */
    override fun showLoading() {
        showLoadingCount++

        if (loadingView == null) {
            loadingView = DialogUtil.showLoading(this)
        }

        loadingView?.run {
            // The isShow check keeps repeated calls from showing an already visible layer again.
            if (!isShow)
                show()
        }
    }

    override fun hideLoading() {
        showLoadingCount--

        loadingView?.run {
            // Both conditions must hold, so a layer that is already hidden is not dismissed again.
            if (isShow && showLoadingCount == 0)
                dismiss()
        }
    }

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun showMessage(@StringRes msg: Int) {
        showMessage(resources.getString(msg))
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun useFragment(): Boolean {
        return true
    }

    /**
     * Left empty, so no dependency injection happens unless a subclass overrides it.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    open fun autoEditLossFocus(): Boolean {
        return true
    }

    open fun useAutoSize(): Boolean {
        return true
    }

    open fun useTransparentStatusBar(): Boolean {
        return true
    }

    open fun navigationBarColor(): Int {
        return R.color.color_default_background
    }

    open fun isDarkFont(): Boolean {
        return true
    }

    open fun isDarkIcon(): Boolean {
        return true
    }

    open fun keyboardEnable(): Boolean {
        return true
    }

    open fun hideStatusBar(): Boolean {
        return false
    }

    open fun hideNavigationBar(): Boolean {
        return false
    }

    open fun addBlackBorder(): Boolean {
        return false
    }

    fun launchActivity(cls: Class<*>) {
        launchActivity(Intent(this, cls))
    }

    override fun killMyself() {
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 触摸地方不是输入框则清除焦点
        if (autoEditLossFocus() && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                DeviceUtils.hideSoftKeyboard(baseContext, v)
                //清除EditText的焦点
                v?.clearFocus()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * @param v
     * @param event
     * @return true：触摸地方不是输入框 false：触摸地方是输入框
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Bounds come from the focused view's window position and its size, and the comparisons
        // are strict. For a view at left 100 with width 200, both x = 100 and x = 300 count as
        // outside. A focused view that isn't an EditText, or no focus at all, gives false.
        if (v != null && v is EditText) {
            /*获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）*/
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)//获取当前View的左和上坐标
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height //View高度
            val right = left + v.width//View宽度
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
            /*如果触摸点在输入框外则返回true*/
        }
        return false
    }

    override fun onDestroy() {
        // The count is reset, then the layer is dismissed and timer cancelled, all before
        // super.onDestroy runs.
        showLoadingCount = 0

        loadingView?.run {
            if (isShow)
                dismiss()
        }

        timer?.cancel()

        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // useFragment returns true by default; each fragment in supportFragmentManager receives
        // the same request code, result code and data, and null entries are skipped.
        if (useFragment()) {
            // 将结果转发给所有子 Fragment
            val fragments = supportFragmentManager.fragments

            fragments?.apply {
                for (fragment in this) {
                    fragment?.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Shared by every listener added through setSoftKeyboardListener; 0 means no baseline has been
     * taken yet.
     */
    private var screenHeight: Int = 0//屏幕高度
    private var oldKeyboardHeight: Int = 0//旧键盘高度

    /**
     * Each call registers another global-layout listener on the decor view. The first layout pass
     * stores the visible frame's bottom as the baseline, and keyboard height is the baseline minus
     * the current bottom. With a baseline of 1920 and a bottom of 1200, the callback gets (true,
     * 720); back at 1920 it gets (false, 0). The callback runs on every layout pass, whether or
     * not the height changed.
     */
    fun setSoftKeyboardListener(keyboardCallback: (Boolean, Int) -> Unit) {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                window.decorView.getWindowVisibleDisplayFrame(rect)
                if (screenHeight == 0) {
                    screenHeight = rect.bottom
                }
                val keyboardHeight = screenHeight - rect.bottom//键盘高度
                if (oldKeyboardHeight != keyboardHeight) {
                    oldKeyboardHeight = keyboardHeight
                }
                keyboardCallback(keyboardHeight > 0, keyboardHeight)
            }
        })
    }

    /**
     * End is today and start is one month back plus one day, both formatted as yyyy-MM-dd; from
     * the 15th, start is the 16th of the previous month. Calendar clamps month arithmetic, so from
     * the 31st of a month that follows a 30-day month, start becomes the 1st of the current month.
     */
    fun setDefaultDateRange(tvStart: TextView, tvEnd: TextView) {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val calendar = Calendar.getInstance(Locale.CHINA)
        tvEnd.text = sdf.format(calendar.time)
        calendar.add(Calendar.MONTH, -1)
        calendar.add(Calendar.DATE, 1)
        tvStart.text = sdf.format(calendar.time)
    }
}
