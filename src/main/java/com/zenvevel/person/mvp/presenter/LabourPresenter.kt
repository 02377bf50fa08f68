/*
 * Fetches labour list data and two GzOrBz selector lists for the labour screen. getData sends the
 * caller's query map and hands the unwrapped result to the view; failures are reported through
 * loadListError, and no loading indicator is shown. getGz and getBz each split the returned items
 * into parallel name and id lists for updateGz and updateBz. Every call uses the same chain: the
 * io_main transformer, then a map that unwraps ext.data or throws ServerException on a false
 * state. After that come registering the disposable, binding to the view's lifecycle, and an
 * ErrorHandleSubscriber that passes errors to mErrorHandler.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.ServerException
import com.zenvevel.common.base.ServerStatus
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.person.entity.ELabour
import com.zenvevel.person.entity.GzOrBz
import com.zenvevel.person.entity.RData1
import com.zenvevel.person.entity.RShell1
import com.zenvevel.person.mvp.contract.LabourContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class LabourPresenter @Inject constructor(model: LabourContract.Model, rootView: LabourContract.View)
    : BasePresenter<LabourContract.Model, LabourContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * The map is passed to selectLabour as given, so the caller decides every query key and value.
     */
    fun getData(map: Map<String, String>) {
        mModel.selectLabour(map)
                .compose(RxUtils.io_main())
                .map {
                    if (it.state)
                        it.ext.data
                    else
                        throw ServerException(ServerStatus.ERROR, if (it.message.isEmpty()) "server state：error" else it.message)
                }
                .doOnSubscribe {
                    addDispose(it)
                }
                .doOnError {
                    mRootView.loadListError()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<RData1<ELabour>>(mErrorHandler) {
                    override fun onNext(t: RData1<ELabour>) {
                        mRootView.updateData(t)
                    }
                })
    }

    fun getGz() {
        mModel.selectType()
                .compose(RxUtils.io_main())
                .map {
                    if (it.state)
                        it.ext.data
                    else
                        throw ServerException(ServerStatus.ERROR, if (it.message.isEmpty()) "server state：error" else it.message)
                }
                .doOnSubscribe {
                    addDispose(it)
                    mRootView.showLoading()
                }
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<GzOrBz>>(mErrorHandler) {
                    override fun onNext(t: List<GzOrBz>) {
                        // The two lists are built in step, so index i of the name list belongs to
                        // the id at index i. For example, items (3, "A") and (5, "B") give ["A",
                        // "B"] and [3, 5].
                        val gzNameList = ArrayList<String>()
                        val gzIdList = ArrayList<Int>()
                        t.forEach {
                            // let is called without a safe call, so the add runs for every item
                            // and the two lists always stay the same length.
                            it.name.defaultValue("").let { gzNameList.add(it) }
                            gzIdList.add(it.id)
                        }
                        mRootView.updateGz(gzNameList, gzIdList)
                    }
                })

    }

    /**
     * Works like getGz, but calls the selectType overload that takes id and feeds updateBz; the
     * same parallel-list rule applies.
     */
    fun getBz(id: Int) {
        mModel.selectType(id)
                .compose(RxUtils.io_main())
                .map {
                    if (it.state)
                        it.ext.data
                    else
                        throw ServerException(ServerStatus.ERROR, if (it.message.isEmpty()) "server state：error" else it.message)
                }
                .doOnSubscribe {
                    addDispose(it)
                    mRootView.showLoading()
                }
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<GzOrBz>>(mErrorHandler) {
                    override fun onNext(t: List<GzOrBz>) {
                        val bzNameList = ArrayList<String>()
                        val bzIdList = ArrayList<Int>()
                        t.forEach {
                            it.name.defaultValue("").let { bzNameList.add(it) }
                            bzIdList.add(it.id)
                        }
                        mRootView.updateBz(bzNameList, bzIdList)
                    }
                })

    }
}
