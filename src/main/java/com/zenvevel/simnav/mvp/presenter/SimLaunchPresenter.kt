/*
 * Links the launch screen's model and view in an activity-scoped presenter that has no methods of
 * its own. Injection fills the error handler, application and app manager after construction, and
 * nothing in this class reads them.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application

import com.zenvevel.simnav.mvp.contract.SimLaunchContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class SimLaunchPresenter @Inject constructor(model: SimLaunchContract.Model, rootView: SimLaunchContract.View)
    : BasePresenter<SimLaunchContract.Model, SimLaunchContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
