/*
 * Runs one keyword search across four remote lists (labour, material supply, equipment supply and
 * plans) and reports only the combined hit count to the view. The four requests are built from the
 * injected model and combined by Observable.zip. The result is delivered through an
 * ErrorHandleSubscriber that uses the injected error handler.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.EBKSupplierEquipment
import com.zenvevel.simnav.EBKSupplierLabour
import com.zenvevel.simnav.EBKSupplierMaterial
import com.zenvevel.simnav.RUserEqu
import com.zenvevel.simnav.RUserLabour
import com.zenvevel.simnav.RUserMaterial
import com.zenvevel.simnav.RUserProgram
import com.zenvevel.simnav.mvp.contract.SimContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.functions.Function4
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class SimPresenter @Inject constructor(model: SimContract.Model, rootView: SimContract.View)
    : BasePresenter<SimContract.Model, SimContract.View>(model, rootView) {
    /**
     * The field is injected after construction and is lateinit, so reading it before injection
     * throws; searchList must not run until the component has injected this presenter.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application


    /**
     * The same searchKey goes into each of the four request objects, and only the summed size of
     * the results is kept, not the lists themselves.
     */
    fun searchList(searchKey: String) {

        // Each source is mapped through NetResponseFunc and then NetListExtFunc, in that order, so
        // that zip receives plain lists.
        val fSearch1 = mModel.queryUserLabourListWithComment(RUserLabour(search_key = searchKey))
                .map(NetResponseFunc()).map(NetListExtFunc())
        val fSearch2 = mModel.queryUserMaterialSupplyListWithComment(RUserMaterial(search_key = searchKey))
                .map(NetResponseFunc()).map(NetListExtFunc())
        val fSearch3 = mModel.queryUserEquSupplyListWithComment(RUserEqu(search_key = searchKey))
                .map(NetResponseFunc()).map(NetListExtFunc())
        val fSearch4 = mModel.queryPlanList(RUserProgram(search_key = searchKey))
                .map(NetResponseFunc()).map(NetListExtFunc())
        // zip emits only once all four sources have emitted, pairing their first items. An error
        // in any source ends the whole stream and goes to the error handler instead of onNext.
        Observable.zip(fSearch1, fSearch2, fSearch3, fSearch4,
                Function4<List<EBKSupplierLabour>, List<EBKSupplierMaterial>, List<EBKSupplierEquipment>, List<EBKProgram>, Quadruple<List<Any>, List<Any>, List<Any>, List<Any>>>
                { t1, t2, t3, t4 ->
                    Quadruple(t1, t2, t3, t4)
                })
                .compose(RxUtils.load2(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Quadruple<List<Any>, List<Any>, List<Any>, List<Any>>>(mErrorHandler) {
                    override fun onNext(t: Quadruple<List<Any>, List<Any>, List<Any>, List<Any>>) {
                        // For example, 2 labour, 0 material, 3 equipment and 1 plan results give a
                        // count of 6, and four empty lists give 0.
                        mRootView.updateSearchCount(t.first.size + t.second.size + t.third.size + t.fourth.size)
                    }
                })

    }
}
