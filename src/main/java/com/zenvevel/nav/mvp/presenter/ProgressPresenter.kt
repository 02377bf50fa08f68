/*
 * Loads tunnel or bridge construction progress for one unit and turns it into ProgressE2 rows for
 * the view. getData picks the request by type, builds one RProgressUnity, runs it through the
 * model and maps each reply entry to a name, planned amount, built amount, unit and percent.
 * Entries whose plan and built amount both equal zero are dropped, and bridge entries are also
 * limited to a fixed set of build types. The view gets results only through updateData.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.ServerException
import com.zenvevel.common.base.ServerStatus
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.PileUtils
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.getReal
import com.zenvevel.nav.entity.Entity.ProgressE2
import com.zenvevel.nav.entity.Request.RProgressUnity
import com.zenvevel.nav.mvp.contract.ProgressContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.math.BigDecimal
import java.util.ArrayList
import javax.inject.Inject

@ActivityScope
class ProgressPresenter @Inject constructor(model: ProgressContract.Model, rootView: ProgressContract.View)
    : BasePresenter<ProgressContract.Model, ProgressContract.View>(model, rootView) {
    /**
     * These fields are set by the injector after construction, so they are lateinit. The
     * subscribers below pass this handler to ErrorHandleSubscriber, which reports any error that
     * onError does not handle itself.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun getData(type: Int, unitId: Int, subUnitId: Int, start: Long = 0L, end: Long = 0L) {
        // unitId goes only into the field that matches type, and the other field gets 0. For
        // example, type 2 with unitId 7 builds RProgressUnity(0, 7, subUnitId, start, end).
        val tunnelUnitId = if (type == 1) unitId else 0
        val bridgeUnitId = if (type == 2) unitId else 0
        val unity = RProgressUnity(tunnelUnitId, bridgeUnitId, subUnitId, start, end)
        // A type other than 1 or 2 matches no branch, so no request is sent and the view is not
        // updated.
        when (type) {
            1 -> mModel.tunnelProgressDetail(unity)
                    .compose(RxUtils.load(mRootView, this))
                    .map(NetAnyFunc())
                    .map {
                        val tdata = ArrayList<ProgressE2>()
                        for (itt in it.scheme) {
                            // skip items with neither a plan nor any progress
                            if (itt.plan_length == BigDecimal(0) && itt.build_length == BigDecimal(0)) {
                                continue
                            }
                            val name = itt.tunnel_build_name.defaultValue("")
                            val plan = itt.plan_length.getReal("0")
                            val build = itt.build_length.getReal("0")
                            // The percent comes from NumberUtil.getPercent with the built amount
                            // first and the plan second, converted to Float for ProgressE2. Tunnel
                            // lengths always use the unit m.
                            val progress = NumberUtil.getPercent(itt.build_length, itt.plan_length).toFloat()
                            tdata.add(ProgressE2(name, plan, build, "m", progress))
                        }
                        tdata
                    }
                    .subscribe(object : ErrorHandleSubscriber<List<ProgressE2>>(mErrorHandler) {
                        override fun onNext(t: List<ProgressE2>) {
                            mRootView.updateData(t)
                        }
                    })
            2 -> mModel.bridgeProgressDetail(unity)
                    .compose(RxUtils.load(mRootView, this))
                    .map(NetAnyFunc())
                    .map {
                        val tdata = ArrayList<ProgressE2>()
                        // Only entries whose build_type is one of the listed codes are kept. Every
                        // other type is dropped before the zero check.
                        val itt = it.balance.filter { it.build_type in listOf(1,2,3,4,5,7,8,10,11,13,19,20) }
                        for (ittt in itt) {
                            // skip items with neither a plan nor any progress
                            if (ittt.plan_number == BigDecimal(0) && ittt.build_number == BigDecimal(0)) {
                                continue
                            }
                            val name = ittt.bridge_build_name.defaultValue("")
                            val plan = ittt.plan_number.getReal("0")
                            val build = ittt.build_number.getReal("0")
                            val progress = NumberUtil.getPercent(ittt.build_number, ittt.plan_number).toFloat()
                            // Unlike the tunnel branch, the unit label here depends on each
                            // entry's build_type.
                            val unit = PileUtils.getBridgePartNameUnit(ittt.build_type, true)
                            tdata.add(ProgressE2(name, plan, build, unit, progress))
                        }
                        tdata
                    }
                    .subscribe(object : ErrorHandleSubscriber<List<ProgressE2>>(mErrorHandler) {
                        override fun onNext(t: List<ProgressE2>) {
                            mRootView.updateData(t)
                        }

                        // A ServerException with NO_SERVER does not reach the error handler; the
                        // view receives null instead. Every other error falls back to the default
                        // handling.
                        override fun onError(t: Throwable) {
                            if (t is ServerException && t.serverStatus == ServerStatus.NO_SERVER) {
                                mRootView.updateData(null)
                            } else {
                                super.onError(t)
                            }
                        }
                    })
        }
    }
}
