/*
 * Loads the items under one build node for the partial list screen. getPartial builds the request
 * from the node id and type, then runs it through RxUtils.load bound to the view and this
 * presenter. It unwraps the list with NetListExtFunc and hands it to updatePartial. Errors go to
 * the injected RxErrorHandler and the view callback is skipped.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.person.mvp.contract.PartialListContract
import com.zenvevel.person.request.RPartialChild
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PartialListPresenter @Inject
constructor(model: PartialListContract.Model, rootView: PartialListContract.View)
    : BasePresenter<PartialListContract.Model, PartialListContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // Loads every item under the build node; a failure ends the list load through loadListError.
    fun getPartial(id: Int, type: Int) {
        // The two arguments become project_build_pid and project_build_parent_type, in that order.
        mModel.queryProjectInfoProjectItem(RPartialChild(id, type))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<PartialChildE>>(mErrorHandler) {
                    override fun onNext(t: List<PartialChildE>) {
                        // The list is handed over as received, including when it is empty.
                        mRootView.updatePartial(t)
                    }
                })
    }
}
