/*
 * Presenter for the detail screen that fetches one program by id and shows it. The request is sent
 * through the model, wrapped by RxUtils.load with the view and presenter, then mapped by
 * NetListExtFunc into a plain List. Errors go to the injected RxErrorHandler instead of onNext.
 */
package com.zenvevel.nav.program.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.nav.program.EntityProgram.ProgramE
import com.zenvevel.nav.program.RequestProgram
import com.zenvevel.nav.program.mvp.contract.ProgramDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class ProgramDetailPresenter @Inject
constructor(
        model: ProgramDetailContract.Model,
        rootView: ProgramDetailContract.View) : BasePresenter<ProgramDetailContract.Model, ProgramDetailContract.View>(model, rootView) {
    @Inject lateinit var mErrorHandler: RxErrorHandler
    @Inject lateinit var mAppManager: AppManager
    @Inject lateinit var mApplication: Application

    fun queryPlan(planId: Int){
        // The id is wrapped in RProgramDetail, and the chain only starts sending the request when
        // subscribe is called at the end.
        mModel.queryPlan(RequestProgram.RProgramDetail(planId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ProgramE>>(mErrorHandler){
                    override fun onNext(t: List<ProgramE>) {
                        // Only the first item is used. An empty list leaves the view unchanged
                        // with no message, unlike the tree queries in ProgramPresenter, which show
                        // a toast.
                        if (t.isNotEmpty()){
                            mRootView.updateProgram(t[0])
                        }
                    }

                })
    }
}
