/*
 * Wraps the simulation navigation endpoints of SimApi as callback-style functions. Each call gets
 * the Retrofit service from the app component's repository manager. It then applies RxUtils.load
 * so the given view tracks loading, and subscribes with the app's RxErrorHandler so failures are
 * handled in one place while results reach the onNext lambda. The three queries retry and map the
 * response to a list; the upload does neither.
 */
package com.zenvevel.simnav

import android.content.Context
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.UploadId
import com.zenvevel.simnav.config.SimApi
import com.jess.arms.mvp.IView
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Holds no state of its own; every call resolves the app component again from the context passed
 * in.
 */
object SimServiceApi {

    private fun repositoryManager(context: Context) =
            ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()

    private fun errorHandler(context: Context) =
            ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()

    /**
     * Queries the projects for the integer stored under the accountId key; the view shows loading
     * unless showLoading is false.
     */
    fun getSimProject(context: Context, view: IView, showLoading: Boolean = true, onNext: (List<ESimProject>) -> Unit) {
        // A failed request is retried up to two times, two seconds apart, before the error reaches
        // the subscriber; NetListExtFunc then turns the response into the list given to onNext.
        repositoryManager(context)
                .obtainRetrofitService(SimApi::class.java)
                .queryNavigationSimProjectList(RSimProject(
                        DataHelper.getIntergerSF(context, "accountId")))
                .compose(RxUtils.load(view, showLoading))
                .retryWhen(RetryWithDelay(2, 2))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ESimProject>>(errorHandler(context)) {
                    override fun onNext(data: List<ESimProject>) {
                        onNext(data)
                    }
                })
    }

    fun getSimProjectTunnel(context: Context, view: IView, r: RSimTunnel, showLoading: Boolean = true, onNext: (List<ESimTunnel>) -> Unit) {
        repositoryManager(context)
                .obtainRetrofitService(SimApi::class.java)
                .queryNavigationSimTunnelList(r)
                .compose(RxUtils.load(view, showLoading))
                .retryWhen(RetryWithDelay(2, 2))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ESimTunnel>>(errorHandler(context)) {
                    override fun onNext(data: List<ESimTunnel>) {
                        onNext(data)
                    }
                })
    }

    /**
     * Unlike the other queries, takes errorCallback, which runs in place of the shared error
     * reporting.
     */
    fun getSimProjectTunnelSub(context: Context, view: IView, r: RSimTunnelSubUnit, showLoading: Boolean = true, errorCallback: () -> Unit, onNext: (List<ESimTunnelSubWrap>) -> Unit) {
        repositoryManager(context)
                .obtainRetrofitService(SimApi::class.java)
                .queryNavigationSimTunnelSubList(r)
                .compose(RxUtils.load(view, showLoading))
                .retryWhen(RetryWithDelay(2, 2))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ESimTunnelSubWrap>>(errorHandler(context)) {
                    override fun onNext(data: List<ESimTunnelSubWrap>) {
                        onNext(data)
                    }

                    // This override does not call super, so the handler's default reporting is
                    // skipped and only errorCallback reacts, after the retries are used up.
                    override fun onError(t: Throwable) {
                        errorCallback()
                    }
                })
    }

    /**
     * Uploads a new sub-unit and passes back the upload_id from the response; with no retry or
     * list mapping, a failure goes straight to the error handler.
     */
    fun addSimTunnelSub(context: Context, view: IView, r: RSimTunnelSubAdd, showLoading: Boolean = true, onNext: (Int) -> Unit) {
        repositoryManager(context)
                .obtainRetrofitService(SimApi::class.java)
                .uploadNavigationSimTunnelSub(r)
                .compose(RxUtils.load(view, showLoading))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<UploadId>>(errorHandler(context)) {
                    override fun onNext(data: NetListExt<UploadId>) {
                        // Takes the id from the first result item; an empty result throws instead
                        // of calling onNext.
                        onNext(data.result[0].upload_id)
                    }
                })
    }

}
