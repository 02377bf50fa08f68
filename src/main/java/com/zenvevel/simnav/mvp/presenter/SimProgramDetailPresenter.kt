/*
 * Loads one plan by its id and shows it on the detail screen. getPlan sends the request through
 * the model and applies RxUtils.load with this view and presenter. It then maps the response with
 * NetListExtFunc and hands the first plan of the result to the view.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.RUserProgram
import com.zenvevel.simnav.mvp.contract.SimProgramDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class SimProgramDetailPresenter @Inject constructor(model: SimProgramDetailContract.Model, rootView: SimProgramDetailContract.View)
    : BasePresenter<SimProgramDetailContract.Model, SimProgramDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Only the first element of the result is used, so an empty list leaves the view unchanged.
     */
    fun getPlan(id: Int) {
        mModel.queryPlan(RUserProgram(plan_id = id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // The cast checks only that t is a List; each element is treated as
                        // EBKProgram only when t[0] is passed to updateDetail.
                        t as List<EBKProgram>
                        if (t.size > 0)
                            mRootView.updateDetail(t[0])
                    }
                })



    }
}
