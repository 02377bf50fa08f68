/*
 * Presenter that loads the people currently in the hole and hands them to the view. Its one call
 * asks the model and runs the stream through RxUtils.load with the view and this presenter. On
 * success it passes the whole NetListExt to updateCavePerson. Because onError is not overridden, a
 * failure goes to the injected RxErrorHandler rather than to any view method.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.CavePersonContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * @desc : 矿洞人员
 *
 * */
@ActivityScope
class CavePersonPresenter @Inject constructor(model: CavePersonContract.Model, rootView: CavePersonContract.View) : BasePresenter<CavePersonContract.Model, CavePersonContract.View>(model, rootView) {
    /**
     * Receives every error from the subscription below, since the subscriber does not override
     * onError.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Nothing is cached, so each call issues a new request. The view receives the NetListExt
     * wrapper as returned, not a bare list.
     */
    fun queryCurrentlyInTheHole(r: Request.RCurrentlyInTheHole) {
        mModel.queryCurrentlyInTheHole(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Entity.CurrentlyInTheHoleE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Entity.CurrentlyInTheHoleE>) {
                        mRootView.updateCavePerson(t)
                    }
                })
    }
}
