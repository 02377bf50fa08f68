/*
 * Presenter for the download screen; it takes the scoped model and view from DownloadFileModule
 * and keeps them in BasePresenter.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application

import com.zenvevel.common.view.mvp.contract.DownloadFileContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Presenter with no methods of its own; Dagger builds it per activity scope and fills the three
 * injected fields after construction.
 */
@ActivityScope
class DownloadFilePresenter
@Inject
constructor(model: DownloadFileContract.Model, rootView: DownloadFileContract.View) :
        BasePresenter<DownloadFileContract.Model, DownloadFileContract.View>(model, rootView) {
    // A lateinit field throws if it is read before injection has run, so use these only after the
    // component's inject call.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
