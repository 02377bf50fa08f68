/*
 * Registers and logs in through the model, maps the response with NetAnyFunc into a LoginE, stores
 * the account fields through DataHelper, then tells the view the login succeeded. The chain first
 * goes through RxUtils.load with the view and this presenter. Errors go to the injected
 * RxErrorHandler through ErrorHandleSubscriber, so on failure nothing is stored and loginSuc is
 * not called.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.request.RLogin
import com.zenvevel.simnav.mvp.contract.SimSmsContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class SimSmsPresenter @Inject
constructor(model: SimSmsContract.Model, rootView: SimSmsContract.View) : BasePresenter<SimSmsContract.Model, SimSmsContract.View>(model, rootView) {


    @Inject lateinit var mErrorHandler: RxErrorHandler
    @Inject lateinit var mAppManager: AppManager
    // Used as the context for every DataHelper write in onNext.
    @Inject lateinit var mApplication: Application

    fun registerAndLogin(r: RLogin){
        // with makes the model's observable the receiver, which is why the presenter must be
        // passed as this@SimSmsPresenter.
        with(mModel.registerAndLogin(r)){
            compose(RxUtils.load(mRootView, this@SimSmsPresenter))
                    .map(NetAnyFunc())
                    .subscribe(object : ErrorHandleSubscriber<LoginE>(mErrorHandler){
                        override fun onNext(p0: LoginE) {
                            // Persist the logged-in account for later sessions
                            DataHelper.setStringSF(mApplication,"account", p0.account)
                            // accountId goes through the integer setter while the other keys use
                            // the string setter. Readers must use the same key spelling, including
                            // the capitalised UserId.
                            DataHelper.setIntergerSF(mApplication,"accountId", p0.account_id)
                            DataHelper.setStringSF(mApplication,"UserId", p0.userid)
                            DataHelper.setStringSF(mApplication,"userName", p0.account_name)
                            DataHelper.setStringSF(mApplication,"organ", p0.organ)
                            // Stores the whole LoginE under "user" in addition to the single
                            // fields written above.
                            DataHelper.saveDeviceData(mApplication,"user", p0)
                            // loginSuc is called only after these values are written, so the
                            // view can read them right away.
                            mRootView.loginSuc()
                        }
                    })
        }
    }

}
