/*
 * Presenter for a detail screen that turns each request object into one model query and hands the
 * result to a matching view callback. Every query is composed with RxUtils.load(mRootView, this)
 * and subscribed through an ErrorHandleSubscriber built on the injected mErrorHandler, so a failed
 * stream goes to that handler and the success callback is never called. Four of the five queries
 * unwrap the response with NetListExtFunc into a plain List first; the comment-list query passes
 * its NetListExt wrapper through unchanged.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SearchNavDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class SearchNavDetailPresenter
@Inject
constructor(model: SearchNavDetailContract.Model, rootView: SearchNavDetailContract.View) :
        BasePresenter<SearchNavDetailContract.Model, SearchNavDetailContract.View>(model, rootView) {
    // Field-injected and lateinit: every query method reads it when subscribing, so calling one
    // before injection throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    // The summary query's response is unwrapped by NetListExtFunc into
    // List<Entity.CommentInfoChild>, and that list goes to updateQueryZTStarInfoSuc.
    fun queryZTCommentSummaryInfo(r: Request.RStarInfo) {
        mModel.queryZTCommentSummaryInfo(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<Entity.CommentInfoChild>>(mErrorHandler) {
                    override fun onNext(it: List<Entity.CommentInfoChild>) {
                        mRootView.updateQueryZTStarInfoSuc(it)
                    }
                })
    }

    // There is no NetListExtFunc step here, so the view gets the whole
    // NetListExt<Entity.CommentListE> wrapper rather than just its list.
    fun queryZTCommentList(r: Request.RCommentList) {
        mModel.queryZTCommentList(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Entity.CommentListE>>(mErrorHandler) {
                    override fun onNext(it: NetListExt<Entity.CommentListE>) {
                        mRootView.updateQueryZTCommentListSuc(it)
                    }
                })
    }

    // Reads from mModel.queryUserLabour; the result is unwrapped to List<Entity.UserLabourDetailE>
    // before the view sees it.
    fun queryUserLabourDetail(r: Request.RUserLabour) {
        mModel.queryUserLabour(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<Entity.UserLabourDetailE>>(mErrorHandler) {
                    override fun onNext(list: List<Entity.UserLabourDetailE>) {
                        mRootView.updateQueryUserLabourDetailSuc(list)
                    }
                })
    }

    // Same shape as the labour query, backed by mModel.queryUserMaterialSupply and yielding
    // List<Entity.UserMaterialDetailE>.
    fun queryUserMaterialDetail(r: Request.RUserMaterial) {
        mModel.queryUserMaterialSupply(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<Entity.UserMaterialDetailE>>(mErrorHandler) {
                    override fun onNext(list: List<Entity.UserMaterialDetailE>) {
                        mRootView.updateQueryUserMaterialDetailSuc(list)
                    }
                })
    }

    // Same shape again, backed by mModel.queryUserEquSupply and yielding
    // List<Entity.UserEquDetailE>.
    fun queryUserEquDetail(r: Request.RUserEqu) {
        mModel.queryUserEquSupply(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<Entity.UserEquDetailE>>(mErrorHandler) {
                    override fun onNext(list: List<Entity.UserEquDetailE>) {
                        mRootView.updateQueryUserEquDetailSuc(list)
                    }
                })
    }
}
