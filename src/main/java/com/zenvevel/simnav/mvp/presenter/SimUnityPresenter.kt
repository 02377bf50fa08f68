/*
 * Presenter that turns view requests into model queries and passes the unwrapped results back to
 * the view. Each query builds a request object, applies the RxUtils loading transform tied to the
 * view and this presenter, and unwraps the network response with the Net* functions. Failures go
 * to the injected RxErrorHandler, and on failure the view gets no update. The facility menu is
 * built locally without a request. Project processes may need a second, chained tunnel request,
 * while the settings dialog data comes from two requests zipped into one list.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.simnav.ESimBuildingWrap
import com.zenvevel.simnav.ESimPreview
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.ESimTemporaryModel
import com.zenvevel.simnav.ETemporary
import com.zenvevel.simnav.ETemporarySection
import com.zenvevel.simnav.MultiItemSet
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RSimBuilding
import com.zenvevel.simnav.RSimProject
import com.zenvevel.simnav.RSimProjectProcess
import com.zenvevel.simnav.RSimTemporaryModel
import com.zenvevel.simnav.RSimTunnel
import com.zenvevel.simnav.SimServiceApi
import com.zenvevel.simnav.Temporary
import com.zenvevel.simnav.mvp.contract.SimUnityContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class SimUnityPresenter @Inject constructor(model: SimUnityContract.Model, rootView: SimUnityContract.View)
    : BasePresenter<SimUnityContract.Model, SimUnityContract.View>(model, rootView) {

    /**
     * These lateinit fields are filled by the injector after construction, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Returns two sections, each as a header entry followed by its items in display order: nine
     * temporary facilities, then three structural projects (tunnel, bridge, beam).
     */
    fun getTemporaryData(): MutableList<ETemporarySection> {
        val data = mutableListOf<ETemporarySection>()
        // The header text is resolved through the current activity; if there is none, the header
        // title becomes an empty string instead of failing.
        data.add(
            ETemporarySection(mAppManager.currentActivity?.getString(R.string.sim_temporary_facility) ?: "")
        )
        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_xiangmubu, R.string.sim_temporary_xmb, Temporary.XMB)
            )
        )
        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_banhezhan, R.string.sim_temporary_bhz, Temporary.BHZ)
            )
        )
        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_jiagongchang, R.string.sim_temporary_gjjgcc, Temporary.JGC)
            )
        )
        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_kufang, R.string.sim_temporary_kf, Temporary.KF)
            )
        )
        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_shiyanshi, R.string.sim_temporary_sys, Temporary.SYS)
            )
        )

        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_zhudi, R.string.sim_temporary_grzd, Temporary.GRZD)
            )
        )
        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_dianxiang, R.string.sim_temporary_pdx, Temporary.PDX)
            )
        )

        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_biandao, R.string.sim_temporary_pd, Temporary.BD)
            )
        )
        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_bianqiao, R.string.sim_temporary_pq, Temporary.BQ)
            )
        )


        // Second section header, with the same empty-string fallback when no activity is current.
        data.add(
            ETemporarySection(
                mAppManager.currentActivity?.getString(R.string.sim_structural_project)
                    ?: ""
            )
        )
        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_suidao, R.string.sim_temporary_tunnel, Temporary.TUNNEL)
            )
        )
        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_qiao, R.string.sim_temporary_bridge, Temporary.BRIDGE)
            )
        )
        data.add(
            ETemporarySection(
                ETemporary(R.mipmap.sim_bim_luji, R.string.sim_temporary_beam, Temporary.BEAM)
            )
        )
        return data
    }

    //查询工程工点
    fun getProjectProcess(projectId: Int?) {
        // With a null id nothing is requested and the view is not updated.
        if (projectId == null) return
        mModel.queryNavigationSimProcess(RSimProjectProcess(projectId))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<ESimPreview>>(mErrorHandler) {
                override fun onNext(t: List<ESimPreview>) {
                    // 隧道类工点需要补充隧道信息
                    val div = t.filter {
                        it.sim_process?.sim_process_type == 1 && it.sim_process?.sim_process_main_id_un != null
                    }

                    // The filter has already dropped null main ids, so orZero never supplies a
                    // value here; it only satisfies the nullable type.
                    val ids = div.map { it.sim_process?.sim_process_main_id_un.orZero() }
                    val sb = StringBuilder()
                    ids.forEach {
                        sb.append(it.toString())
                        sb.append(",")
                    }
                    // Removes the trailing comma, so main ids 5 and 9 give "5,9" and a single id 7
                    // gives "7".
                    if (sb.length > 1) sb.deleteCharAt(sb.length - 1)
                    val ids1 = sb.toString()
                    // A blank string means no process is tunnel-type, so the list goes to the view
                    // as is, without a second request.
                    if (ids1.isBlank()) {
                        mRootView.updateProjectProcess(t)
                    } else {
                        // The tunnel lookup result arrives in this callback, which rebuilds the
                        // list in its original order and enriches only the tunnel-type entries.
                        SimServiceApi.getSimProjectTunnel(mApplication, mRootView, RSimTunnel(sim_tunnel_ids = ids1)) { tunnels ->
                            val ll = mutableListOf<ESimPreview>()
                            t.forEach {
                                if (it.sim_process?.sim_process_type == 1 && it.sim_process?.sim_process_main_id_un != null) {
                                    // The match is by sim_tunnel_id against the process main id.
                                    // When no tunnel matches, tunnelInfo is null, but the entry is
                                    // still kept.
                                    val tunnel = it.sim_process?.sim_process_main_id_un.let { id ->
                                        tunnels.firstOrNull { tunnel ->
                                            tunnel.sim_tunnel_id == id
                                        }
                                    }
                                    // copy keeps every other field of the process entry and only
                                    // replaces tunnelInfo.
                                    val item = it.copy(tunnelInfo = tunnel)
                                    ll.add(item)
                                } else {
                                    ll.add(it)
                                }
                            }

                            mRootView.updateProjectProcess(ll)
                        }

                    }
                }
            })
    }

    /**
     * With a null id neither request is sent and the dialog data is not updated.
     */
    fun getSetDialogData(projectId: Int?) {
        if (projectId == null) return

        val d1 = mModel.queryNavigationSimProjectList(RSimProject(sim_project_id = projectId))
            .map(NetResponseFunc())
            .map(NetAnyFunc<ESimProject>())
        val d2 = mModel.queryNavigationSimTunnelList(RSimTunnel(sim_tunnel_project_id_un = projectId))
            .map(NetResponseFunc())
            .map(NetListExtFunc())
        // zip emits only after both the project and the tunnel requests emit. If either one fails,
        // the error goes to the error handler and updateSetData is not called.
        Observable.zip(d1, d2, SetDialogDataZipper).compose(RxUtils.load2(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<List<MultiItemSet>>(mErrorHandler) {
                override fun onNext(t: List<MultiItemSet>) {
                    mRootView.updateSetData(t)
                }
            })
    }

    /**
     * Only temporary.type goes into the request; tipRes and temporary are passed through unchanged
     * so the view knows which facility the models belong to.
     */
    fun getTemporaryModels(temporary: Temporary, tipRes: Int) {
        mModel.queryNavigationBuildingModList(RSimTemporaryModel(temporary.type))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<ESimTemporaryModel>>(mErrorHandler) {
                override fun onNext(list: List<ESimTemporaryModel>) {
                    mRootView.updateTemporaryModels(list, tipRes, temporary)
                }
            })
    }

    fun getHasBuilding(projectId: Int) {
        mModel.queryNavigationSimBuildingList(RSimBuilding(projectId))
            .compose(RxUtils.load(mRootView, this, false))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<ESimBuildingWrap>>(mErrorHandler) {
                override fun onNext(t: List<ESimBuildingWrap>) {
                    // Unwraps each building wrapper to its building_mod, keeping the response
                    // order, before handing the list to the view.
                    mRootView.updateModels(t.map {
                        it.building_mod
                    })
                }
            })
    }
}
