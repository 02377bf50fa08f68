/*
 * Loads the tunnel scene panels for a view: a real-time loop cycle, a safe-day count, average pile
 * progress, next-rock information and a geology prediction. Each public method asks the model for
 * an observable, applies the shared loading transformer bound to the view and this presenter, and
 * pushes the unwrapped result to the view. The geology prediction is never requested directly; it
 * is started only after next-rock information arrives, using values taken from that result. Most
 * failure paths hand the view a null or zero so it can clear its display, while getLoop2 leaves
 * errors to the injected handler.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SceneTunnelContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import java.math.BigDecimal
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class SceneTunnelPresenter @Inject constructor(model: SceneTunnelContract.Model, rootView: SceneTunnelContract.View)
    : BasePresenter<SceneTunnelContract.Model, SceneTunnelContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * The request is built with a null first field and the given sub unit id. Only the first loop
     * entry reaches the view, so a null or empty result leaves the view unchanged. With no onError
     * override here, failures go to the ErrorHandleSubscriber default behaviour.
     */
    fun getLoop2(sub_unit_id: Int) {
        val r = Request.RLoop2(null, sub_unit_id)
        mModel.queryProcessConvergeRealTimeCycle(r)
                .compose(RxUtils.load(mRootView, this@SceneTunnelPresenter))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {

                    override fun onNext(t: Any) {
                        // The cast is unchecked because of generic erasure, so a payload that is
                        // not a NetListExt throws inside onNext.
                        val e = (t as NetListExt<Entity.LoopE2>).result
                        if (e!=null && e.isNotEmpty()) {
                            mRootView.updateLoop(e[0])
                        }
                    }
                })
    }

    fun getSafeDay(subUnitId: Int) {
        mModel.queryTunnelDailyRecordSafeDay(Request.RSafeDay(subUnitId))
                .compose(RxUtils.load(mRootView, this@SceneTunnelPresenter))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<Entity.SafeDayE>(mErrorHandler) {
                    override fun onNext(t: Entity.SafeDayE) {
                        mRootView.updateSafeDay(t.day);
                    }

                    // Any failure shows zero safe days instead of leaving the previous value on
                    // screen.
                    override fun onError(t: Throwable) {
                        mRootView.updateSafeDay(0);
                    }
                })
    }

    fun getTunnelSubUnitAvgProgress(r: Request.RTunnelSubUnitAvgProgress) {
        mModel.queryTunnelSubUnitAvgProgress(r)
                .compose(RxUtils.load(mRootView, this@SceneTunnelPresenter))
                .map(NetAnyFunc())
                .map { t -> t.pile_info }
                .subscribe(object : ErrorHandleSubscriber<Entity.TunnelPileInfoE>(mErrorHandler) {

                    override fun onNext(t: Entity.TunnelPileInfoE) {
                        mRootView.updateTunnelPileInfo(t)
                    }

                    override fun onError(t: Throwable) {
                        t.printStackTrace()
                        // Passing null tells the view there is no pile information to show.
                        mRootView.updateTunnelPileInfo(null)
                    }
                })
    }

    fun getTunnelNextRockInfo(r: Request.RTunnelDailyRecordDetailNextRock) {
        mModel.queryTunnelDailyRecordDetailNextRock(r)
                .compose(RxUtils.load(mRootView, this@SceneTunnelPresenter))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<Entity.TunnelNextRockInfo>(mErrorHandler) {
                    override fun onNext(t: Entity.TunnelNextRockInfo) {
                        // A blank next_rock hides the rock panel, but the prediction below is
                        // still fetched.
                        if (t.rock_info.next_rock.isNullOrBlank()){
                            mRootView.updateTunnelRockInfo(null)
                        } else {
                            mRootView.updateTunnelRockInfo(t.rock_info)
                        }
                        // The current pile is the range of the prediction query, and the prefix is
                        // carried through so the view can format piles.
                        getGeologyPredict(t.rock_info.now_pile, t.sub_unit.sub_unit_id, t.sub_unit.sub_unit_pile_prefix)
                    }

                    // Both panels are cleared because the chained prediction request is never made
                    // on this path.
                    override fun onError(t: Throwable) {
                        mRootView.updateTunnelRockInfo(null)
                        mRootView.updateTunnelPredictInfo(null,null)
                    }
                })
    }

    /**
     * Called only from the next-rock success path, so it always runs after that result has been
     * delivered.
     */
    private fun getGeologyPredict(range: BigDecimal, subUnitId: Int, prefix: String) {
        mModel.queryTunnelGeologyPredictSituationList(Request.RTunnelGeologyPredictSituation(range, subUnitId))
                .compose(RxUtils.load(mRootView, this@SceneTunnelPresenter))
                .map(NetListExtFunc())
                // prefer the first entry that records disasters, else the first entry
                .map { t ->
                    val list = t.filter { !it.predict_situation_disasters.isNullOrEmpty() }
                    // For entries [A without disasters, B with, C with] this picks B; for [A, B]
                    // where neither has disasters it picks A. An empty list makes t[0] throw, and
                    // that error ends in onError.
                    if (list.isNullOrEmpty()) t[0] else list[0]
                }
                .subscribe(object : ErrorHandleSubscriber<Entity.TunnelGeologyPredictSituationE>(mErrorHandler) {
                    override fun onNext(t: Entity.TunnelGeologyPredictSituationE) {
                        // The fallback entry without disasters is reported as no prediction, so
                        // the prefix is only sent when there is something to show.
                        if (t.predict_situation_disasters.isNullOrEmpty()){
                            mRootView.updateTunnelPredictInfo(null, null)
                        }else{
                            mRootView.updateTunnelPredictInfo(t, prefix)
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.updateTunnelPredictInfo(null, null)
                    }
                })
    }
}
