/*
 * Presenter of the tunnel scene screen that uploads a sub-unit progress report through the model
 * and, on success, tells the view how much length it recorded.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application
import com.zenvevel.common.util.RxUtils
import com.zenvevel.simnav.RSimTunnelSubProgressAdd
import com.zenvevel.simnav.mvp.contract.SimTunnelSceneContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class SimTunnelScenePresenter @Inject constructor(model: SimTunnelSceneContract.Model, rootView: SimTunnelSceneContract.View)
    : BasePresenter<SimTunnelSceneContract.Model, SimTunnelSceneContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Reports the length dug on a sub-unit; once stored, the view adds that length to its progress.
     */
    fun addProcess(r: RSimTunnelSubProgressAdd) {
        // The response body is ignored, being typed Any; the length given to the view is read from
        // the request r, not from the server's reply. On failure ErrorHandleSubscriber passes the
        // error to mErrorHandler and updateProgressSuc is not called, so the view's progress stays
        // as it was.
        mModel.uploadNavigationSimTunnelProcess(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.updateProgressSuc(r.sim_tunnel_process_length)
                    }
                })
    }
}
