/*
 * Loads ZT entries and uploads ZT comments through the model, reporting each success to the view.
 * Both calls compose the model's observable with RxUtils.load and subscribe through an
 * ErrorHandleSubscriber, so failures reach mErrorHandler and never the view. The list query also
 * unwraps the response into a plain List before delivery.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.ToEvaluateContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class ToEvaluatePresenter @Inject constructor(model: ToEvaluateContract.Model, rootView: ToEvaluateContract.View)
    : BasePresenter<ToEvaluateContract.Model, ToEvaluateContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * NetListExtFunc runs after RxUtils.load and must produce List<Entity.ZTEntryListE>, the type
     * the subscriber expects.
     */
    fun queryZTEntryList(r: Request.RZTEntryList){
        mModel.queryZTEntryList(r)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<Entity.ZTEntryListE>>(mErrorHandler) {
                override fun onNext(t: List<Entity.ZTEntryListE>) {
                    mRootView.updateQueryZTEntryListSuc(t)
                }
            })
    }

    fun uploadZTComment(r: Request.RUploadZTComment){
        // The response body is typed Any and never read. onNext only signals that the upload
        // succeeded.
        mModel.uploadZTComment(r)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.uploadZTCommentSuc()
                }
            })
    }
}
