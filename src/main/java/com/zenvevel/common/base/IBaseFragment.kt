/*
 * Base fragment that inflates a subclass's layout id, shares one reference-counted loading dialog,
 * shows messages as snackbars, and delays the first data load. Calls to showLoading and
 * hideLoading must be paired, because only the hide that brings the counter back to zero dismisses
 * the dialog. onActivityCreated and setUserVisibleHint both call lazyLoad, so whichever of them
 * comes last fires onLazyLoad.
 */
package com.zenvevel.common.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.base.BaseFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils

import per.goweii.anylayer.Layer

abstract class IBaseFragment<P : IPresenter> : BaseFragment<P>(), BaseView {
    /**
     * Counts showLoading calls not yet matched by hideLoading; two shows and one hide leave it at
     * 1, so the dialog stays up.
     */
    protected var showLoadingCount = 0
    protected var loadingView: Layer? = null//加载中
    protected var pageCount = 1

    override fun showLoading() {
        showLoadingCount++
        if (loadingView == null) {
            // The dialog is built only when a context exists; while detached it stays null, and
            // the show below does nothing.
            loadingView = context?.run { DialogUtil.showLoading(this) }
        }
        if (loadingView?.isShow == false) {
            loadingView?.show()
        }
    }

    override fun hideLoading() {
        showLoadingCount--
        loadingView?.apply { if (isShow && showLoadingCount == 0) dismiss() }
    }

    override fun onDestroy() {
        showLoadingCount = 0
        loadingView?.apply { if (isShow) dismiss() }
        super.onDestroy()
    }

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun showMessage(msg: Int) {
        showMessage(resources.getString(msg))
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the subclass's layout id without attaching it, since the framework adds the
        // returned view to the container itself.
        return inflater.inflate(initView(), container, false)
    }

    override fun setData(data: Any?) {}

    abstract fun initView(): Int

    override fun useEventBus(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun setupFragmentComponent(appComponent: AppComponent) {

    }

    override fun killMyself() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private var isLazyLoaded = false
    private var isPrepared = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flag is set before the check, so a fragment that is already visible loads here.
        isPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    // Runs onLazyLoad once, after the view is ready and the fragment is visible
    private fun lazyLoad() {
        if (userVisibleHint && isPrepared && !isLazyLoaded) {
            isLazyLoaded = true
            onLazyLoad()
        }
    }

    fun setDefaultDateRange(tvStart: TextView, tvEnd: TextView) {
    }

    abstract fun onLazyLoad()

    fun launchActivity(cls: Class<*>) {
        launchActivity(Intent(context, cls))
    }

    protected var page = 0

}
