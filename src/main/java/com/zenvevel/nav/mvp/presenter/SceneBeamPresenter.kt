/*
 * Connects a SceneBeamContract model and view in the constructor and receives the error handler,
 * Application and AppManager through field injection after construction. It defines no requests of
 * its own.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.nav.mvp.contract.SceneBeamContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class SceneBeamPresenter @Inject constructor(model: SceneBeamContract.Model, rootView: SceneBeamContract.View) :
        BasePresenter<SceneBeamContract.Model, SceneBeamContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
