/*
 * Loads one account's details and that account's transfer records for a detail screen. Each
 * request passes its result to its own view callback, and neither call waits for the other.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.entity.RTransfer
import com.zenvevel.person.entity.TransferE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.request.RPerson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PersonDetailPresenter @Inject
constructor(model: PersonDetailContract.Model, rootView: PersonDetailContract.View)
    : BasePresenter<PersonDetailContract.Model, PersonDetailContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun queryPerson(account_id: Int) {
        // Asks for page 0 with only account_id set, and takes the first element of the returned
        // list as the person. An empty list makes it[0] throw inside map, which RxJava routes to
        // the subscriber's error path, so updatePerson is not called.
        mModel.queryAccount(RPerson(page = 0, account_id = account_id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map { it[0] }
                .subscribe(object : ErrorHandleSubscriber<PersonE>(mErrorHandler) {
                    override fun onNext(t: PersonE) {
                        mRootView.updatePerson(t)
                    }
                })
    }

    fun queryTransfer(account_id: Int) {
        // The list is delivered whole, so an empty list still reaches updateTransfer.
        mModel.queryStaffStaffTransfer(RTransfer(account_id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<TransferE>>(mErrorHandler) {
                    override fun onNext(t: List<TransferE>) {
                        mRootView.updateTransfer(t)
                    }
                })
    }
}
