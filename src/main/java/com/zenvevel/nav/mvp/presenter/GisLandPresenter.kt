/*
 * An activity-scoped presenter that holds the model and view through BasePresenter. Dagger also
 * injects an error handler, the Application and the AppManager into it.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.nav.mvp.contract.GisLandContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class GisLandPresenter
@Inject
constructor(model: GisLandContract.Model, rootView: GisLandContract.View) :
        BasePresenter<GisLandContract.Model, GisLandContract.View>(model, rootView) {
    // Dagger fills these fields only after the constructor runs, so the constructor must not read
    // them.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
