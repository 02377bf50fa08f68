/*
 * Sends a project-creation request to the model and hands the request and its returned upload id
 * back to the view. Construction injects the model and view, and field injection then fills the
 * three lateinit fields; reading one before that throws.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.UploadId
import com.zenvevel.simnav.RSimProjectCreate
import com.zenvevel.simnav.mvp.contract.SimCreateProjectContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class SimCreateProjectPresenter @Inject constructor(model: SimCreateProjectContract.Model, rootView: SimCreateProjectContract.View)
    : BasePresenter<SimCreateProjectContract.Model, SimCreateProjectContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Runs the model upload through RxUtils.load tied to this view and presenter, then NetAnyFunc,
     * and subscribes so that failures go to mErrorHandler instead of onNext.
     */
    fun addProject(r: RSimProjectCreate) = mModel.uploadNavigationSimProject(r)
            .compose(RxUtils.load(mRootView, this))
            .map(NetAnyFunc())
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    // This cast throws ClassCastException if NetAnyFunc emits anything but
                    // UploadId; otherwise the smart cast lets t.upload_id be read below.
                    t as UploadId
                    // The same request r is passed back with the id, so the view gets both from
                    // one callback.
                    mRootView.addSuc(r, t.upload_id)
                }
            })
}
