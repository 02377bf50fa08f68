/*
 * Sends camera turn commands. control builds the request from the stored token and the caller's
 * camera data, and the model sends it to the start or stop endpoint. The answer comes back on the
 * main thread.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application

import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.YsyE
import com.zenvevel.common.view.mvp.contract.MonitorPlayContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Turns the camera (EZVIZ PTZ): start moves it in a direction until stop; the access token is the one
 * QueryYsyToken stored as "ysytoken".
 */
@ActivityScope
class MonitorPlayPresenter
@Inject
constructor(model: MonitorPlayContract.Model, rootView: MonitorPlayContract.View) :
        BasePresenter<MonitorPlayContract.Model, MonitorPlayContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /** direction: 0 up, 1 down, 2 left, 3 right. */
    fun control(deviceSerial: String, channel: String, direction: Int, start: Boolean) {
        // A missing "ysytoken" becomes an empty accessToken, and the request is still sent.
        val params = mapOf<String, Any>(
            "accessToken" to DataHelper.getStringSF(mApplication, "ysytoken").orEmpty(),
            "deviceSerial" to deviceSerial,
            "channelNo" to channel,
            "direction" to direction,
            "speed" to 1
        )
        // start picks the start endpoint, otherwise stop; both get the same parameters.
        mModel.control(if (start) PTZ_START else PTZ_STOP, params)
            .compose(RxUtils.io_main())
            .subscribe(object : ErrorHandleSubscriber<YsyE>(mErrorHandler) {
                override fun onNext(t: YsyE) {
                    // Only answers whose code is not "200" are shown to the user; stream errors go
                    // to mErrorHandler instead.
                    if (t.code != "200") mRootView.showMessage(t.msg)
                }
            })
    }

    companion object {
        private const val PTZ_START = "https://open.ys7.com/api/lapp/device/ptz/start"
        private const val PTZ_STOP = "https://open.ys7.com/api/lapp/device/ptz/stop"
    }
}
