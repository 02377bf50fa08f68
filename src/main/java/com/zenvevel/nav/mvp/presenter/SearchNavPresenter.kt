/*
 * Sends search requests for UserLabour, UserMaterial and UserEqu lists through the model and hands
 * each result back to the view. All three queries share one path: the model's observable is
 * composed with RxUtils.load, given the view and this presenter, then subscribed with an
 * ErrorHandleSubscriber. Successful responses go to the matching view callback, and failures go to
 * the injected mErrorHandler. The presenter keeps no state between calls, so the queries can run
 * in any order.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SearchNavContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class SearchNavPresenter @Inject constructor(model: SearchNavContract.Model, rootView: SearchNavContract.View)
    : BasePresenter<SearchNavContract.Model, SearchNavContract.View>(model, rootView) {

    /**
     * Filled in by injection after construction. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * The view receives the whole NetListExt wrapper unchanged. ToEvaluatePresenter, by contrast,
     * maps its response to a plain list.
     */
    fun queryUserLabourList(r: Request.RUserLabour) {
        mModel.queryUserLabourListWithComment(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Entity.UserLabourE>>(mErrorHandler) {
                    // Runs only when the request succeeds. On error the subscriber routes the
                    // throwable to mErrorHandler, and the view gets no update.
                    override fun onNext(t: NetListExt<Entity.UserLabourE>) {
                        mRootView.updateUserLabourSuc(t)
                    }
                })
    }

    /**
     * Same flow as queryUserLabourList, but with the material-supply model call and view callback.
     */
    fun queryUserMaterialList(r: Request.RUserMaterial) {
        mModel.queryUserMaterialSupplyListWithComment(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Entity.UserMaterialE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Entity.UserMaterialE>) {
                        mRootView.updateUserMaterialSuc(t)
                    }
                })
    }

    /**
     * Same flow again, using the equipment-supply model call and updateUserEquSuc.
     */
    fun queryUserEquList(r: Request.RUserEqu) {
        mModel.queryUserEquSupplyListWithComment(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Entity.UserEquE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Entity.UserEquE>) {
                        mRootView.updateUserEquSuc(t)
                    }
                })
    }
}
