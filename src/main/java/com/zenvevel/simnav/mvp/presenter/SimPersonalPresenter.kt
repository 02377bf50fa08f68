/*
 * Runs the personal page's avatar update and logout as model calls and reports each success to the
 * view. updatePic turns the picture path into a pair, keeps the second part as the new head URL
 * and uploads using the first part. loginOut calls the model's logout directly. Both pass through
 * RxUtils.load and send failures to mErrorHandler.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application

import com.zenvevel.common.util.RxUtils
import com.zenvevel.simnav.mvp.contract.SimPersonalContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class SimPersonalPresenter @Inject constructor(model: SimPersonalContract.Model, rootView: SimPersonalContract.View)
    : BasePresenter<SimPersonalContract.Model, SimPersonalContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * 更新头像
     */
    fun updatePic(picPath: String) {
        // The flatMap step and onNext share this value; it is set before the upload starts, so
        // onNext reads the second part of the pair.
        var headUrl: String? = null
        // If getFileName returns null, the safe calls skip the whole chain, so nothing uploads and
        // the view gets no callback.
        RxUtils.getFileName(mApplication, picPath)
                ?.flatMap {
                    headUrl = it.second
                    return@flatMap mModel.updatePic(it.first)
                }
                ?.compose(RxUtils.load(mRootView, this))
                ?.subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.updatePicSuccessful(headUrl)
                    }
                })
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        mModel.logout()
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.loginOutSuccessful()
                    }
                })
    }
}
