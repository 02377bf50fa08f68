/*
 * Runs the two start-up requests of the home shell: the camera service token and the version
 * check. Each call takes a request from the injected model and passes it through RxUtils.load,
 * bound to the view and this presenter. A mapping function then unwraps the response, and a common
 * subscriber consumes the result. Only the version result reaches the view, through
 * updateVersionInfo. The two calls share no state and can be made in either order.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.VersionSubscriber
import com.zenvevel.common.util.YsyTokenSubscriber
import com.zenvevel.common.view.request.RToken
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.nav.mvp.contract.HomeContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

/**
 * Presenter for the home shell: the EZVIZ token for the camera screens and the version check.
 */
@ActivityScope
class HomePresenter
@Inject
constructor(model: HomeContract.Model, rootView: HomeContract.View) :
        BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // The token and app key are stored by YsyTokenSubscriber for MonitorPlayActivity
    fun queryYsyToken() {
        // NetAnyFunc unwraps the single-object response. The empty lambda means nothing goes back
        // to the view when the token arrives.
        mModel.queryYsyToken(RToken())
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetAnyFunc())
                .subscribe(YsyTokenSubscriber(mApplication, {}, mErrorHandler))
    }

    // VersionSubscriber offers only a version newer than the installed one
    fun queryVersion() {
        // The request body is built fresh on every call. NetListExtFunc unwraps the list response
        // before VersionSubscriber decides whether to call back.
        mModel.queryVersion(Constans.VERSION_URL, RVersion(63))
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetListExtFunc())
                .subscribe(VersionSubscriber(CommonRequestUtils, mApplication, { mRootView.updateVersionInfo(it) }, mErrorHandler))
    }
}
