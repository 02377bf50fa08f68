/*
 * Fetches the four badge counts of the manage tab, each as a separate request built from the
 * current account id. Every call runs through RxUtils.load, bound to the view and this presenter,
 * and ends in an ErrorHandleSubscriber. A failure therefore goes to the injected RxErrorHandler
 * and no view method is called. The calls are independent, may finish in any order, and each
 * result goes to its own view method.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.RxUtils
import com.zenvevel.nav.entity.ApprovalInfoE
import com.zenvevel.nav.entity.ApproveReviseViewE
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.contract.ManageContract
import com.zenvevel.nav.request.RApprovalInfo
import com.zenvevel.nav.request.RApproveReviseView
import com.zenvevel.nav.request.RZd
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * Presenter for the manage tab: the counts shown as badges on its entries.
 */
@FragmentScope
class ManagePresenter
@Inject
constructor(model: ManageContract.Model, rootView: ManageContract.View) :
        BasePresenter<ManageContract.Model, ManageContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // A getter, so the stored account id is read again on every request. A change of stored
    // account between calls is therefore used by the next query.
    private val accountId get() = DataHelper.getIntergerSF(mApplication, Constans.AccountId)

    // Documents waiting for this account's approval
    fun queryApproveReviseInfo(type: Int) {
        // The filter is the account id as a string plus revise_info_state 0. type is not sent to
        // the server; it is only handed back to the view with the result.
        mModel.queryApproveReviseInfo(RApprovalInfo(revise_account_review_account_ids = accountId.toString(), revise_info_state = 0))
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<ApprovalInfoE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<ApprovalInfoE>) {
                        mRootView.setApproveReviseInfo(t, type)
                    }
                })
    }

    // revise_view_type 1: approval, 2: circulation
    fun queryApproveReviseView(type: Int) {
        // Only the first page of 20 rows is asked for. The view uses only total_count, so the page
        // size does not cap the count shown.
        val r = RApproveReviseView(page = 0, page_size = 20, revise_view_account_id_un = accountId, revise_view_type = type)
        mModel.queryApproveReviseView(r)
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<ApproveReviseViewE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<ApproveReviseViewE>) {
                        // r goes back with the result because the view reads revise_view_type from
                        // it to choose which badge to update.
                        mRootView.setApproveReviseView(r, t)
                    }
                })
    }

    // Releases not yet read
    fun queryZd() {
        mModel.queryOASystemRelease(RZd())
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Any>) {
                        // Only total_count is used; the rows are typed Any and never read.
                        mRootView.updateZdCount(t.total_count)
                    }
                })
    }

    // Elections this account has not voted in
    fun queryVoteMsg() {
        // Same pattern as queryZd: only the total count of matching elections reaches the view.
        mModel.queryVoteList(Entity.RVoteMsg(election_not_vote_account_id = accountId))
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Any>) {
                        mRootView.updateVoteMsg(t.total_count)
                    }
                })
    }
}
