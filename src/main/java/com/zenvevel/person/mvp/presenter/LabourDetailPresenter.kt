/*
 * Loads one labour record by id and pushes it to the detail view. getDetail first runs the model
 * call through the shared io_main transformer. It then unwraps the response envelope, or turns a
 * failed state into a ServerException. A loading indicator covers the request, the stream is tied
 * to the view's lifecycle, and errors go to the injected RxErrorHandler through
 * ErrorHandleSubscriber.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.ServerException
import com.zenvevel.common.base.ServerStatus
import com.zenvevel.common.util.RxUtils
import com.zenvevel.person.entity.ELabourDetail
import com.zenvevel.person.entity.RShell1
import com.zenvevel.person.mvp.contract.LabourDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class LabourDetailPresenter @Inject constructor(model: LabourDetailContract.Model, rootView: LabourDetailContract.View) : BasePresenter<LabourDetailContract.Model, LabourDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application


    fun getDetail(id: Int) {
        // The Int id is sent as its decimal string, so 42 becomes "42".
        mModel.getCompanyDetails(id.toString())
                .compose(RxUtils.io_main())
                .map {
                    // A false state ends the stream with an error, and onNext is never reached.
                    // With state false and an empty message, the error carries "server
                    // state：error"; otherwise it carries the server's own message.
                    if (it.state)
                        it.ext.data
                    else
                        throw ServerException(ServerStatus.ERROR, if (it.message.isEmpty()) "server state：error" else it.message)
                }
                .doOnSubscribe {
                    addDispose(it)
                    mRootView.showLoading()
                }
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<ELabourDetail>(mErrorHandler) {
                    override fun onNext(t: ELabourDetail) {
                        mRootView.updateDetail(t)
                    }
                })
    }
}
