/*
 * Links the map screen's model and view in an activity-scoped presenter with no methods of its
 * own. Injection sets the error handler, application and app manager fields, and nothing in this
 * class reads them.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application

import com.zenvevel.simnav.mvp.contract.SimMapContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class SimMapPresenter @Inject constructor(model: SimMapContract.Model, rootView: SimMapContract.View)
    : BasePresenter<SimMapContract.Model, SimMapContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
