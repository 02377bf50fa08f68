/*
 * Handles the personal page's actions: uploading a new avatar, logging out and registering a push
 * token. Each action is a model call wrapped with RxUtils.load and an error-handling subscriber
 * that tells the view about success.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.RPushToken
import com.zenvevel.nav.mvp.contract.PersonalContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class PersonalPresenter
@Inject
constructor(model: PersonalContract.Model, rootView: PersonalContract.View) :
        BasePresenter<PersonalContract.Model, PersonalContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application


    // getFileName yields a pair: its first part is uploaded and its second is kept in headUrl.
    // flatMap stores headUrl before the upload starts, so onNext can pass it to the view. If
    // getFileName returns null, the safe calls skip the whole chain and the view gets no callback.
    fun updatePic(picPath: String) {
        var headUrl: String? = null
        RxUtils.getFileName(mApplication, picPath)
                ?.flatMap { headUrl = it.second;mModel.updatePic(it.first) }
                ?.compose(RxUtils.load(mRootView, this))
                ?.subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.updatePicSuccessful(headUrl)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }
                })

    }

    fun loginOut() {
        mModel.logout()
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.loginOutSuccessful()
                    }
                })
    }

    // Unlike the other calls, the third argument to load is false here, and success triggers no
    // view update.
    fun updatePushToken(token: String) {
        mModel.updateAuthorityPushToken(RPushToken(token))
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {

                    }
                })
    }
}
