/*
 * Fetches team names, team labour entries and team records for one fragment and passes each result
 * to the view. Each method sends its request object to the matching model call and runs the stream
 * through RxUtils.load with the view and this presenter. It then subscribes with
 * ErrorHandleSubscriber, so errors go to the injected RxErrorHandler and the view only hears about
 * successes. The three calls are independent, and nothing here orders them or shares results
 * between them.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.entity.StaffTeamLabourE
import com.zenvevel.person.entity.StaffTeamNameE
import com.zenvevel.person.mvp.contract.WorkerContract
import com.zenvevel.person.request.RQueryStaffTeam
import com.zenvevel.person.request.RStaffTeamLabour
import com.zenvevel.person.request.RStaffTeamName
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * FragmentScope gives one instance per fragment component, rather than per activity as with the
 * other worker presenters.
 */
@FragmentScope
class WorkerPresenter @Inject constructor(model: WorkerContract.Model, rootView: WorkerContract.View)
    : BasePresenter<WorkerContract.Model, WorkerContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    /**
     * The two lookup methods map the response with NetListExtFunc, so the view gets a plain List.
     * queryStaffTeam below skips that step and passes the NetListExt wrapper itself.
     */
    fun queryTeamName(r: RStaffTeamName) {
        mModel.queryStaffTeamName(r).compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<StaffTeamNameE>>(mErrorHandler) {
                    override fun onNext(t: List<StaffTeamNameE>) {
                        mRootView.setQueryStaffTeamNameSuc(t)
                    }
                })
    }


    fun queryTeamLabour(r: RStaffTeamLabour) {
        mModel.queryStaffTeamLabour(r).compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<StaffTeamLabourE>>(mErrorHandler) {
                    override fun onNext(t: List<StaffTeamLabourE>) {
                        mRootView.setQueryStaffTeamLabourSuc(t)
                    }
                })
    }


    fun queryStaffTeam(r: RQueryStaffTeam) {
        mModel.queryStaffTeam(r).compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<QueryStaffTeamE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<QueryStaffTeamE>) {
                        mRootView.setQueryStaffTeamListSuc(t)
                    }
                })
    }

}
