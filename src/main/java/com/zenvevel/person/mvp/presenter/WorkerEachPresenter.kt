/*
 * Queries staff workers and deletes a single worker for one screen, reporting each success back to
 * the view. Both calls go to the model and run through RxUtils.load. Each is subscribed with
 * ErrorHandleSubscriber, so failures go to the injected RxErrorHandler and the view is only called
 * from onNext. The query result is passed on as the NetListExt wrapper, not mapped to a bare list.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.person.mvp.contract.WorkerEachContract
import com.zenvevel.person.request.RDelStaffWorker
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class WorkerEachPresenter @Inject constructor(model: WorkerEachContract.Model, rootView: WorkerEachContract.View)
    : BasePresenter<WorkerEachContract.Model, WorkerEachContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    fun queryStaffWorker(r: RQueryStaffWorker) {
        mModel.queryStaffWorker(r).compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<QueryStaffWorkerE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<QueryStaffWorkerE>) {
                        mRootView.setQueryStaffWorkerSuc(t)
                    }
                })
    }


    /**
     * The position is not sent with the request. It is only handed back to the view after a
     * successful response, whose body is ignored, so the view can tell which item was removed.
     * Nothing reaches the view when the call fails.
     */
    fun delStaffWorker(r: RDelStaffWorker, position: Int) {
        mModel.delStaffWorker(r).compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.setDelStaffWorkerSuc(position)
                    }
                })
    }
}
