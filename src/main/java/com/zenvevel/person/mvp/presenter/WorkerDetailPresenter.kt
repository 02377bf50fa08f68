/*
 * Requests staff-worker records for a detail screen and hands the resulting list to the view. The
 * request goes to the model, and the stream runs through RxUtils.load with the view and this
 * presenter. NetListExtFunc then maps it to a plain List. Only successful emissions reach the
 * view, while errors go to the injected RxErrorHandler.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.person.mvp.contract.WorkerDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class WorkerDetailPresenter @Inject constructor(model: WorkerDetailContract.Model, rootView: WorkerDetailContract.View)
    : BasePresenter<WorkerDetailContract.Model, WorkerDetailContract.View>(model, rootView) {
    /**
     * Field-injected after construction, so it must not be read before injection finishes; the
     * subscriber in queryStaffWorker is built with it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    fun queryStaffWorker(r: RQueryStaffWorker) {
        mModel.queryStaffWorker(r).compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<QueryStaffWorkerE>>(mErrorHandler) {
                    override fun onNext(t: List<QueryStaffWorkerE>) {
                        mRootView.setQueryStaffWorkerSuc(t)
                    }
                })
    }
}
