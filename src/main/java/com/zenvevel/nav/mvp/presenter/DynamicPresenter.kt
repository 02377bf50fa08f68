/*
 * A presenter that fetches dashboard data for one view and pushes each result into a matching view
 * setter. Each query method subscribes to one model call, or to three combined with zip, composed
 * with RxUtils.load or load2 using the view and this presenter, then optionally unwraps the
 * response with NetAnyFunc or NetListExtFunc. On success the value goes to the setter; on error
 * the same setter receives null. queryShuffling alone combines three requests and formats them
 * into carousel entries through calculateThePercentage.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.extension.removeZero
import com.zenvevel.nav.entity.AccountStatE
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.ProcessCycleInfoE
import com.zenvevel.nav.entity.ProjectAssessmentE
import com.zenvevel.nav.entity.ProjectInfoE
import com.zenvevel.nav.entity.ProjectInfoSummaryE
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.entity.SafeOrganStatBiE
import com.zenvevel.nav.entity.ShufflingE
import com.zenvevel.nav.entity.TunnelDailyRecordDetailE
import com.zenvevel.nav.entity.UnitUnionProcessE
import com.zenvevel.nav.mvp.contract.DynamicContract
import com.zenvevel.nav.request.RAccountStat
import com.zenvevel.nav.request.RProcessCycleInfo
import com.zenvevel.nav.request.RProjectAssessment
import com.zenvevel.nav.request.RProjectInfo
import com.zenvevel.nav.request.RProjectInfoSummary
import com.zenvevel.nav.request.RSafeOrganStatBi
import com.zenvevel.nav.request.RTunnelDailyRecordDetail
import com.zenvevel.nav.request.RUnitUnionProcess
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.functions.Function3
import java.text.NumberFormat
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Created once per fragment scope by Dagger; the model and view come through the constructor and
 * are reached as mModel and mRootView from BasePresenter.
 */
@FragmentScope
class DynamicPresenter @Inject constructor(model: DynamicContract.Model, rootView: DynamicContract.View) :
        BasePresenter<DynamicContract.Model, DynamicContract.View>(model, rootView) {

    /**
     * Given to every ErrorHandleSubscriber below, which reports errors through it when
     * super.onError is called.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Issues the project info, project summary and assessment requests together and shows two
     * carousel entries built from their combined results.
     */
    fun queryShuffling(r1: RProjectInfo, r2: RProjectInfoSummary, r3: RProjectAssessment) {
        // zip emits only after all three sources have emitted, and fails as a whole if any one
        // fails, so the view gets either both entries or null.
        Observable.zip(
                mModel.queryProjectInfoProject(r1).map(NetResponseFunc()).map(NetAnyFunc()),
                mModel.queryProjectInfoProjectSummary(r2).map(NetResponseFunc()).map(NetAnyFunc()),
                mModel.queryProjectAssessment(r3).map(NetResponseFunc()),
                object : Function3<ProjectInfoE, ProjectInfoSummaryE, NetListExt<ProjectAssessmentE>, List<ShufflingE>> {
                    // t3 is mapped only through NetResponseFunc, not NetAnyFunc, so the list
                    // wrapper is kept and its result list is read directly.
                    override fun apply(t1: ProjectInfoE, t2: ProjectInfoSummaryE, t3: NetListExt<ProjectAssessmentE>): List<ShufflingE> {
                        // Only the first assessment record's total is used; a null or empty result
                        // list yields the string "0" instead.
                        val finished_value = if (t3.result.isNullOrEmpty()) "0" else t3.result!![0].chapter_value_info_total_value_str
                        // The first entry shows total cost and completed cost, both suffixed with
                        // 万元, and the completion percentage. The second shows start and end dates
                        // with dashes replaced by dots, so "YYYY-MM-DD" becomes "YYYY.MM.DD", and
                        // the remaining duration suffixed with 月.
                        val hasGotList: List<ShufflingE> =
                                listOf(
                                        ShufflingE("项目造价", "累计完成", "总进度",
                                                t2.total_value?.removeZero().toString().addSuffix("万元", "0"),
                                                finished_value?.removeZero().toString().addSuffix("万元", "0"),
                                                calculateThePercentage(t2.total_value, finished_value)
                                        ),
                                        ShufflingE("开始日期", "完工日期", "工期剩余",
                                                t1.project_start?.replace("-", "."),
                                                t1.project_end?.replace("-", "."),
                                                t1.remainingDuration?.toString().addSuffix("月", "--")
                                        )
                                )
                        return hasGotList
                    }
                }
        ).compose(RxUtils.load2(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<List<ShufflingE>>(mErrorHandler) {
                    // Receives the two-element list produced by apply.
                    override fun onNext(t: List<ShufflingE>) {
                        mRootView.setShuffling(t)
                    }

                    // Unlike the other query methods, this does not call super.onError, so
                    // mErrorHandler is not notified; the view only receives null.
                    override fun onError(t: Throwable) {
                        mRootView.setShuffling(null)
                    }
                })
    }

    /**
     * Divides finished by total and formats the result as a percentage with at least two decimals.
     * For example, total "200" and finished "50" give 0.25, which formats as "25.00%" in the
     * default locale. If finished exceeds total, the result is above 100%.
     */
    private fun calculateThePercentage(total_value: String?, finished_value: String?): String {
        val double1 = total_value?.toDoubleOrNull()
        val double2 = finished_value?.toDoubleOrNull()
        // Returns "0.00%" if either string is null or not numeric, or if the total is zero, so no
        // division by zero takes place.
        if (double1 != null && double1 != 0.0 && double2 != null) {
            val numberFormat = NumberFormat.getPercentInstance()
            numberFormat.minimumFractionDigits = 2// 百分比小数点后面最少保留2位
            return numberFormat.format(double2 / double1)//格式化结果自动带%，不需要手动加
        } else {
            return "0.00%"
        }
    }

    /**
     * Passes the whole NetListExt wrapper to the view unchanged, with no unwrapping map.
     */
    fun queryWeekValueStatisticsSummary(r: Request.RWeekValueStatisticsSummary) {
        mModel.queryWeekValueStatisticsSummary(r)
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Entity.WeekValueStatisticsSummaryE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Entity.WeekValueStatisticsSummaryE>) {
                        mRootView.setWeekValueStatisticsSummary(t)
                    }

                    // Calls super first so mErrorHandler can report the failure, then sends null
                    // so the view can clear or reset its display.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.setWeekValueStatisticsSummary(null)
                    }
                })
    }

    /**
     * Follows the same load-and-forward pattern as queryWeekValueStatisticsSummary, passing the
     * raw list wrapper to the view.
     */
    fun tunnelProgressRule(r: Request.RTunnelProgressRule) {
        mModel.tunnelProgressRule(r)
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Entity.TunnelProgressRuleE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Entity.TunnelProgressRuleE>) {
                        mRootView.setTunnelProgressRule(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.setTunnelProgressRule(null)
                    }
                })
    }

    /**
     * Sends the spray mixing ranking wrapper to the view as is; on error the view gets null after
     * the handler is notified.
     */
    fun queryTunnelSprayMixingRank(r: Request.RSprayMixingRank) {
        mModel.queryTunnelSprayMixingRank(r)
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Entity.SprayMixingRankE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Entity.SprayMixingRankE>) {
                        mRootView.setSprayMixingRank(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.setSprayMixingRank(null)
                    }
                })
    }

    /**
     * Forwards the safety organisation statistics wrapper unchanged; on error the view gets null.
     */
    fun querySafeOrganStatBi(r: RSafeOrganStatBi) {
        mModel.querySafeOrganStatBi(r)
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<SafeOrganStatBiE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<SafeOrganStatBiE>) {
                        mRootView.setSafeOrganStatBi(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.setSafeOrganStatBi(null)
                    }
                })
    }

    /**
     * Uses the same model call as the first source in queryShuffling, but only NetAnyFunc is
     * applied, and it runs after the load compose, so the view receives the unwrapped
     * ProjectInfoE.
     */
    fun queryProjectInfoProject(r: RProjectInfo) {
        mModel.queryProjectInfoProject(r)
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<ProjectInfoE>(mErrorHandler) {
                    override fun onNext(t: ProjectInfoE) {
                        mRootView.setProjectInfoProject(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.setProjectInfoProject(null)
                    }
                })
    }

    /**
     * NetAnyFunc unwraps the response into a single ProcessCycleInfoE before it reaches the view.
     */
    fun queryAutoProcessCycleRoundsSubUnitInfo(r: RProcessCycleInfo) {
        mModel.queryAutoProcessCycleRoundsSubUnitInfo(r)
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<ProcessCycleInfoE>(mErrorHandler) {
                    override fun onNext(t: ProcessCycleInfoE) {
                        mRootView.setAutoProcessCycleRoundsSubUnitInfo(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.setAutoProcessCycleRoundsSubUnitInfo(null)
                    }
                })
    }

    /**
     * Unwraps the response into one TunnelDailyRecordDetailE; any failure, including one raised
     * during unwrapping, ends in setTunnelDailyRecordDetailNextRock(null).
     */
    fun queryTunnelDailyRecordDetailNextRock(r: RTunnelDailyRecordDetail) {
        mModel.queryTunnelDailyRecordDetailNextRock(r)
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<TunnelDailyRecordDetailE>(mErrorHandler) {
                    override fun onNext(t: TunnelDailyRecordDetailE) {
                        mRootView.setTunnelDailyRecordDetailNextRock(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.setTunnelDailyRecordDetailNextRock(null)
                    }
                })
    }

    /**
     * Unwraps the response into a single AccountStatE for the view, or sends null on error.
     */
    fun queryAccountStat(r: RAccountStat) {
        mModel.queryAccountStat(r)
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<AccountStatE>(mErrorHandler) {
                    override fun onNext(t: AccountStatE) {
                        mRootView.setAccountStat(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.setAccountStat(null)
                    }
                })
    }

    /**
     * NetListExtFunc turns the list wrapper into a plain List, so the view receives the items
     * rather than the wrapper, unlike the list queries above.
     */
    fun queryUnitUnionProcess(r: RUnitUnionProcess) {
        mModel.queryUnitUnionProcess(r)
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<UnitUnionProcessE>>(mErrorHandler) {
                    override fun onNext(t: List<UnitUnionProcessE>) {
                        mRootView.setUnitUnionProcess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.setUnitUnionProcess(null)
                    }
                })
    }

}
