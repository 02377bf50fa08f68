/*
 * Activity-scoped presenter for the login screen that hands its model and view to BasePresenter
 * and defines no methods. Its error handler, Application and AppManager arrive by field injection
 * after construction, so reading them earlier throws.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application

import com.zenvevel.common.view.mvp.contract.LoginContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class LoginPresenter
@Inject
constructor(model: LoginContract.Model, rootView: LoginContract.View) :
        BasePresenter<LoginContract.Model, LoginContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
