/*
 * Drives a worker add-or-edit view. Four query methods fetch lists through the model and pass each
 * list to a matching success setter on the view. A fifth method uploads four file groups and then
 * saves the worker. Each chain is composed with RxUtils.load using the view and this presenter.
 * Errors go to the injected RxErrorHandler through ErrorHandleSubscriber, so the view's setters
 * receive only successful results.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.entity.StaffTeamLabourE
import com.zenvevel.person.entity.StaffWorkerJobE
import com.zenvevel.person.mvp.contract.WorkerAddContract
import com.zenvevel.person.request.RAddEditStaffWorker
import com.zenvevel.person.request.RQueryStaffTeam
import com.zenvevel.person.request.RStaffTeamLabour
import com.zenvevel.person.request.RStaffWorkerJob
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class WorkerAddPresenter @Inject constructor(model: WorkerAddContract.Model, rootView: WorkerAddContract.View)
    : BasePresenter<WorkerAddContract.Model, WorkerAddContract.View>(model, rootView) {

    /**
     * Given to every ErrorHandleSubscriber below. Field injection sets it after construction, so
     * reading it earlier throws.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Used only by addEditStaffWorker as the context for file uploads.
     */
    @Inject
    lateinit var mApplication: Application

    fun queryStaffWorker(r: RQueryStaffWorker) {
        // NetListExtFunc maps the response to the list type the subscriber expects.
        mModel.queryStaffWorker(r)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<QueryStaffWorkerE>>(mErrorHandler) {
                // Runs only when the chain succeeds; failures reach mErrorHandler instead.
                override fun onNext(t: List<QueryStaffWorkerE>) {
                    mRootView.setQueryStaffWorkerSuc(t)
                }
            })
    }

    fun queryStaffTeam(r: RQueryStaffTeam) {
        mModel.queryStaffTeam(r)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<QueryStaffTeamE>>(mErrorHandler) {
                override fun onNext(t: List<QueryStaffTeamE>) {
                    mRootView.setQueryStaffTeamSuc(t)
                }
            })
    }

    fun queryTeamLabour() {
        // Sends a fresh, default RStaffTeamLabour, so the caller supplies no filter.
        mModel.queryStaffTeamLabour(RStaffTeamLabour())
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<StaffTeamLabourE>>(mErrorHandler) {
                override fun onNext(t: List<StaffTeamLabourE>) {
                    mRootView.setQueryStaffTeamLabourSuc(t)
                }
            })
    }

    fun queryStaffWorkerJob(r: RStaffWorkerJob) {
        mModel.queryStaffWorkerJob(r)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<StaffWorkerJobE>>(mErrorHandler) {
                override fun onNext(t: List<StaffWorkerJobE>) {
                    mRootView.setQueryStaffWorkerJobSuc(t)
                }
            })
    }

    /**
     * Each Pair goes whole to RxUtils.getFileResponse. The two halves of each result are written
     * into a plain field of r and its _json counterpart. Because r is mutated in place, the
     * request that reaches the model carries all four groups' fields.
     */
    fun addEditStaffWorker(
        cards: Pair<List<String>, List<FileE>>,
        pics: Pair<List<String>, List<FileE>>,
        docs: Pair<List<String>, List<FileE>>,
        head: Pair<List<String>, List<FileE>>,
        r: RAddEditStaffWorker
    ) {
        // Uploads each file group in turn, then adds a new worker or updates the existing one
        RxUtils.getFileResponse(mApplication, PermissionOperateUtil.ModuleParentEng.StaffWorker, cards)
            .map { r.worker_id_pic = it.first; r.worker_id_pic_json = it.second }
            .flatMap {
                // Because flatMap chains these steps one after another, a failed upload skips
                // every later upload and the save, and setAddEditSuc is not called.
                RxUtils.getFileResponse(mApplication, PermissionOperateUtil.ModuleParentEng.StaffWorker, pics)
                    .map { r.account_files_pic = it.first; r.account_files_pic_json = it.second }
            }
            .flatMap {
                RxUtils.getFileResponse(mApplication, PermissionOperateUtil.ModuleParentEng.StaffWorker, docs)
                    .map { r.account_files = it.first; r.account_files_json = it.second }
            }
            .flatMap {
                RxUtils.getFileResponse(mApplication, PermissionOperateUtil.ModuleParentEng.StaffWorker, head)
                    .map { r.worker_pic = it.first; r.worker_pic_json = it.second }
            }
            .flatMap {
                // An id of 0 creates a new worker through uploadStaffWorker. Any other id, for
                // example 15, updates that worker through updateStaffWorker.
                if (r.worker_id == 0)
                    mModel.uploadStaffWorker(r)
                else
                    mModel.updateStaffWorker(r)
            }
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                // Typed as Any because only success matters here; the saved result is ignored.
                override fun onNext(t: Any) {
                    mRootView.setAddEditSuc()
                }
            })
    }
}
