/*
 * Drives a construction-suggestion screen that shows plans next to nearby equipment and material
 * suppliers. queryPlanList is the entry point: it starts both supplier queries and then the plan
 * query. These run as separate streams, so their results can arrive in any order. Supplier streams
 * are unwrapped to plain lists and hide their section when the list is empty or the request fails,
 * so supplier failures never reach mErrorHandler. Plan failures do reach it. All three streams
 * pass through RxUtils.load with the view and this presenter.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.util.RxUtils
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.ConstructionSuggestionContract
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.RequestProgram
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * @desc : Presenter
 *
 * */
@ActivityScope
class ConstructionSuggestionPresenter @Inject constructor(model: ConstructionSuggestionContract.Model, rootView: ConstructionSuggestionContract.View) : BasePresenter<ConstructionSuggestionContract.Model, ConstructionSuggestionContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Asks for at most three equipment suppliers near the given position; x and y may be
     * null.
     */
    private fun queryUserEquSupplyList(x: Double?, y: Double?) {
        // The request carries no page number, only the size and the position. A null x or y is
        // sent as given.
        mModel.queryUserEquSupplyListWithComment(Request.RUserEqu(match_x = x, match_y = y, page_size = 3))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<Entity.UserEquE>())
                .subscribe(object : ErrorHandleSubscriber<List<Entity.UserEquE>>(mErrorHandler) {
                    override fun onNext(t: List<Entity.UserEquE>) {
                        // An empty result hides the section rather than showing it with no
                        // entries.
                        if (t.isEmpty())
                            mRootView.setEquipmentSupplierGone()
                        else mRootView.updateEquSupplier(t)
                    }

                    // Overriding onError keeps the failure local: the section is hidden and
                    // mErrorHandler is never told.
                    override fun onError(t: Throwable) {
                        mRootView.setEquipmentSupplierGone()
                    }
                })
    }

    /**
     * Same pattern as the equipment query: up to three material suppliers near x and y.
     */
    private fun queryUserMaterialSupplyList(x: Double?, y: Double?) {
        mModel.queryUserMaterialSupplyListWithComment(Request.RUserMaterial(match_x = x, match_y = y, page_size = 3))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<Entity.UserMaterialE>())
                .subscribe(object : ErrorHandleSubscriber<List<Entity.UserMaterialE>>(mErrorHandler) {
                    override fun onNext(t: List<Entity.UserMaterialE>) {
                        if (t.isEmpty())
                            mRootView.setMaterialSupplierGone()
                        else mRootView.updateMaterialSupplier(t)
                    }

                    // As with equipment, a failed request only hides the section.
                    override fun onError(t: Throwable) {
                        mRootView.setMaterialSupplierGone()
                    }
                })
    }

    /**
     * page defaults to 0, but it comes before x and y, so a caller that skips it must pass x and y
     * by name. Every call also refetches both supplier lists, so loading the next plan page
     * reloads the suppliers too.
     */
    fun queryPlanList(searchKeys: String, page: Int = 0, x: Double?, y: Double?) {
        queryUserEquSupplyList(x, y)
        queryUserMaterialSupplyList(x, y)

        // Only searchKeys and page go into this request; the position is used for the suppliers
        // alone.
        mModel.queryPlanList(RequestProgram.RProgram(search_keys = searchKeys, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<EntityProgram.ProgramE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<EntityProgram.ProgramE>) {
                        // The NetListExt is handed over unmapped, unlike the supplier lists, and
                        // an empty result is not treated specially.
                        mRootView.updateProgram(t)
                    }
                })
    }

}
