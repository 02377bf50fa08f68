/*
 * Lists and deletes accounts for a person list screen. queryPerson forwards the caller's request
 * unchanged and gives the view the whole NetListExt response, not only its items. delPerson
 * reports back by list position.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonDel
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PersonPresenter @Inject
constructor(model: PersonContract.Model, rootView: PersonContract.View)
    : BasePresenter<PersonContract.Model, PersonContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun queryPerson(r: RPerson) {
        mModel.queryAccount(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<PersonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PersonE>) {
                        mRootView.updatePersons(t)
                    }
                })
    }

    fun delPerson(id: Int, position: Int) {
        // Only the id goes to the server. The position is kept in the closure and passed to
        // delSuccessful, so the view knows which row was removed. The response value is ignored,
        // and on failure delSuccessful is not called.
        mModel.delAccount(RPersonDel(id))
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.delSuccessful(position)
                    }
                })
    }
}
