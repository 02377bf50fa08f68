/*
 * Requests two values for one bridge sub-unit and passes each to the view: the number of safe days
 * and the average progress. Both calls follow the same chain: the model request, then RxUtils.load
 * with the view and this presenter, then NetAnyFunc, then a subscriber that forwards the result.
 * The two calls do not depend on each other and can run in any order.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.nav.entity.Entity.BridgeAvgProgress
import com.zenvevel.nav.entity.Entity.SafeDayE
import com.zenvevel.nav.entity.Request.RBridgeSubUnitAvgProgress
import com.zenvevel.nav.entity.Request.RSafeDay
import com.zenvevel.nav.mvp.contract.SceneBridgeContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class SceneBridgePresenter @Inject constructor(model: SceneBridgeContract.Model, rootView: SceneBridgeContract.View) :
        BasePresenter<SceneBridgeContract.Model, SceneBridgeContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun getSafeDay(subUnitId: Int) {
        mModel.queryBridgeDailyRecordSafeDay(RSafeDay(subUnitId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<SafeDayE>(mErrorHandler) {
                    override fun onNext(t: SafeDayE) {
                        mRootView.updateSafeDay(t.day)
                    }

                    // Any failure shows 0 safe days. Because super is not called, the error
                    // handler never reports the failure.
                    override fun onError(t: Throwable) {
                        mRootView.updateSafeDay(0)
                    }
                })
    }

    /**
     * Unlike getSafeDay, failures here go to the default error handling, and updateAvgProgress is
     * not called.
     */
    fun getAvgProgress(subUnitId: Int) {
        mModel.queryBridgeSubUnitAvgProgress(RBridgeSubUnitAvgProgress(subUnitId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<BridgeAvgProgress>(mErrorHandler) {
                    override fun onNext(t: BridgeAvgProgress) {
                        mRootView.updateAvgProgress(t)
                    }
                })
    }
}
