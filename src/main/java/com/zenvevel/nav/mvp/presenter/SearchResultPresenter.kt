/*
 * Holds a fragment-scoped presenter that receives its model, view, error handler, Application and
 * AppManager through injection. It issues no requests of its own.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.nav.mvp.contract.SearchResultContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@FragmentScope
class SearchResultPresenter @Inject constructor(model: SearchResultContract.Model, rootView: SearchResultContract.View)
    : BasePresenter<SearchResultContract.Model, SearchResultContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
