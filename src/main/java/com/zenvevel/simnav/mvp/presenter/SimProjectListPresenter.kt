/*
 * Fetches the navigation sim project list for the request object and passes each emitted result to
 * the view's updateProjects. The model's observable goes through RxUtils.load with the view and
 * this presenter, then is subscribed with an ErrorHandleSubscriber. Errors therefore reach the
 * injected RxErrorHandler, and the view is not updated for them.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.RSimProject
import com.zenvevel.simnav.mvp.contract.SimProjectListContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class SimProjectListPresenter @Inject
constructor(model: SimProjectListContract.Model, rootView: SimProjectListContract.View) : BasePresenter<SimProjectListContract.Model, SimProjectListContract.View>(model, rootView) {


    // Field-injected after construction, so it must be set before getProjects runs, because the
    // subscriber takes it when created.
    @Inject lateinit var mErrorHandler: RxErrorHandler
    @Inject lateinit var mAppManager: AppManager
    @Inject lateinit var mApplication: Application

    fun getProjects(r: RSimProject){
        with(mModel.queryNavigationSimProjectList(r)){
            // Inside with, a bare this is the observable, so the qualified this is needed to pass
            // the presenter.
            compose(RxUtils.load(mRootView, this@SimProjectListPresenter))
                    .subscribe(object : ErrorHandleSubscriber<NetListExt<ESimProject>>(mErrorHandler){
                        override fun onNext(p0: NetListExt<ESimProject>) {
                            mRootView.updateProjects(p0)
                        }
                    })
        }
    }
}
