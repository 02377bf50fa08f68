/*
 * Provides a base DialogFragment for MVP screens that implements the framework's fragment
 * contracts itself: a lazily built cache, a BehaviorSubject exposed as the lifecycle subject, and
 * an injected presenter that onDestroy destroys and releases. The layout comes from the subclass's
 * initView() id and the frame theme from getStyle(). Once the activity exists, the dialog window
 * gets bar styling and its attributes are handed to setWindow. Loading uses its own AlertDialog
 * with the activity base's counting rule: it stays visible until matching hideLoading calls bring
 * showLoadingCount back to zero.
 */
package com.zenvevel.common.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.base.delegate.IFragment
import com.jess.arms.integration.cache.Cache
import com.jess.arms.integration.cache.CacheType
import com.jess.arms.integration.lifecycle.FragmentLifecycleable
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

abstract class IBaseDialogFragment<P : IPresenter> : DialogFragment(), IFragment, FragmentLifecycleable,
    BaseView {
    private var mCache: Cache<String, Any>? = null
    protected val TAG = this.javaClass.simpleName
    private val mLifecycleSubject = BehaviorSubject.create<FragmentEvent>()
    protected var loadingView: Dialog? = null
    protected var showLoadingCount = 0

    @Inject
    @JvmField
    protected var mPresenter: P? = null

    /**
     * Synchronized so concurrent first calls build only one cache. It needs an attached activity
     * to reach the app component, and the built cache is reused afterwards.
     */
    @Synchronized
    override fun provideCache(): Cache<String, Any> {
        if (mCache == null) {
            mCache =
                ArmsUtils.obtainAppComponentFromContext(activity).cacheFactory().build(
                    CacheType.FRAGMENT_CACHE
                ) as Cache<String, Any>
        }
        return mCache!!
    }

    override fun provideLifecycleSubject(): Subject<FragmentEvent> {
        return mLifecycleSubject
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets STYLE_NO_FRAME with the theme from getStyle(); the style has to be in place before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, getStyle())
        super.onCreate(savedInstanceState)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back-press cancelling is switched off first, then touch-outside cancelling is requested
        // on the dialog itself.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
        hideSystemUi(dialog?.window)
    }

    private fun hideSystemUi(window: Window?) {
        if (null != window) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init()
            // The live attributes object is passed to setWindow for in-place edits; the default
            // implementation centers the dialog.
            window.attributes.apply {
                setWindow(this)
            }
        }
    }
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the id returned by the abstract initView() against the container without
        // attaching it.
        return inflater.inflate(initView(), container, false)
    }

    abstract fun initView(): Int
    override fun onDestroy() {
        showLoadingCount = 0
        loadingView?.run {
            if (isShowing)
                dismiss()
        }
        super.onDestroy()
        // The presenter is destroyed after super.onDestroy and then cleared, so the fragment no
        // longer holds it.
        if (mPresenter != null) mPresenter!!.onDestroy() //释放资源
        mPresenter = null
    }

    override fun showMessage(@StringRes msg: Int) {
        showMessage(resources.getString(msg))
    }

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun setData(data: Any?) {
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Calling show on an instance that is already added dismisses it first, so it is shown
        // afresh rather than added twice.
        if (isAdded) {
            dismiss()
        }
        super.show(manager, tag)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window
    }

    override fun useEventBus(): Boolean {
        return false
    }

    protected open fun setWindow(params: WindowManager.LayoutParams) {
        params.gravity = Gravity.CENTER
    }

    override fun showLoading() {
        showLoadingCount++

        if (loadingView == null) {
            // With a null context no dialog is built, loadingView stays null and nothing shows,
            // though the count has still gone up.
            loadingView = context?.let {
                val view = layoutInflater.inflate(R.layout.dialog_loading_layout, null)
                AlertDialog.Builder(it, R.style.DialogStyleLoading).setView(view).create()
            }
        }

        loadingView?.run {
            // Window setup runs only when the dialog goes from hidden to shown. It sets a
            // transparent background, a width of 94 dp converted by DeviceUtil.dpToPixel2,
            // wrap-content height, no dimming, no focus, and immersive fullscreen flags.
            if (!isShowing) {
                show()
                setCanceledOnTouchOutside(false)
                window?.let {
                    it.setBackgroundDrawableResource(android.R.color.transparent)
                    val windowLp = it.attributes
                    windowLp.width = DeviceUtil.dpToPixel2(it.context!!, 94f)
                    windowLp.height = WindowManager.LayoutParams.WRAP_CONTENT
                    windowLp.dimAmount = 0f
                    it.attributes = windowLp
                    it.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    )
                    it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
                }
            }
        }
    }

    override fun hideLoading() {
        showLoadingCount--

        loadingView?.run {
            // Dismisses only when the count is back to exactly zero.
            if (isShowing && showLoadingCount == 0)
                dismiss()
        }
    }

    protected open fun getStyle(): Int {
        return R.style.DialogFragmentStyle
    }

    var page = 0
    /**
     * Unlike the activity base, pageCount starts at 0 here.
     */
    var pageCount = 0

}
