/*
 * Presenter that sends tunnel additions and updates to the model and reports successes to the
 * view. Adding uploads the given info directly, while updating first fetches the project's tunnels
 * through SimServiceApi, rebuilds the matching tunnel with a new end pile, then uploads it.
 * Failures go to the injected error handler, so view callbacks only run on success.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.PileUtils
import com.zenvevel.common.util.RxUtils
import com.zenvevel.simnav.ESimTunnelAdd
import com.zenvevel.simnav.RSimTunnel
import com.zenvevel.simnav.RSimTunnelInfo
import com.zenvevel.simnav.SimServiceApi
import com.zenvevel.simnav.mvp.contract.SimUnityDrawContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import java.math.BigDecimal
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class SimUnityDrawPresenter @Inject constructor(model: SimUnityDrawContract.Model, rootView: SimUnityDrawContract.View) :
        BasePresenter<SimUnityDrawContract.Model, SimUnityDrawContract.View>(model, rootView) {
    /**
     * Shared by both subscribers, which keep failures out of onNext.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    /**
     * Passed to SimServiceApi when fetching a project's tunnels.
     */
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    fun addTunnel(r: RSimTunnelInfo) {
        mModel.uploadNavigationSimTunnel(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(any: Any) {
                        // The request object is returned to the view together with the response.
                        mRootView.addTunnelInfoSuc(r, any as ESimTunnelAdd)
                    }
                })
    }

    /**
     * If no tunnel carries the tag, nothing is uploaded and the view hears nothing.
     */
    fun updateTunnel(projectId: Int, tag: String, length: BigDecimal, finish: Boolean, isAddSave: Boolean) {
        SimServiceApi.getSimProjectTunnel(mApplication, mRootView, RSimTunnel(projectId)) { list ->
            // Extend the tunnel with the given tag by the given length
            list.firstOrNull { it.sim_tunnel_tag == tag }?.let {
                val info = with(it) {
                    // The end is counted from the start pile, not the old end; for example start
                    // 1200 and length 350 give end 1550.
                    val end = sim_tunnel_pile_start.plus(length)
                    RSimTunnelInfo(
                        sim_tunnel_project_id_un, sim_tunnel_id, sim_tunnel_name, sim_tunnel_tag, sim_tunnel_type,
                        sim_tunnel_pile_prefix, sim_tunnel_pile_start, sim_tunnel_pile_start_string,
                        end, length, PileUtils.getPileFormat(end), sim_tunnel_value
                    )
                }
                // Unlike addTunnel, the response is not mapped through NetAnyFunc.
                mModel.updateNavigationSimTunnel(info)
                    .compose(RxUtils.load(mRootView, this))
                    .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                        override fun onNext(res: Any) {
                            // When isAddSave is true, the update is saved without notifying the
                            // view.
                            if (!isAddSave) {
                                mRootView.updateTunnelInfoSuc(finish)
                            }
                        }
                    })
            }
        }
    }

}
