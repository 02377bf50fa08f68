/*
 * Loads four result lists for a search screen (labour, material, equipment and plan) and shows
 * them together. Each model stream is unwrapped by NetResponseFunc and then NetListExtFunc, and
 * the four are zipped into one Quadruple. That Quadruple is composed with RxUtils.load2 once and
 * passed to the view. An error from any source fails the zipped stream, which goes to
 * mErrorHandler, so the view never gets a partial result.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SearchNavListContract
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.RequestProgram
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.functions.Function4
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class SearchNavListPresenter
@Inject
constructor(model: SearchNavListContract.Model, rootView: SearchNavListContract.View) :
        BasePresenter<SearchNavListContract.Model, SearchNavListContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    // The argument order sets the tuple slots: first is labour, second is material, third is
    // equipment and fourth is plan.
    fun searchList(rLabour: Request.RUserLabour, rMaterial: Request.RUserMaterial, rEqu: Request.RUserEqu, rPlan: RequestProgram.RProgram) {
        // Unwrapping is done per source before zipping, so the zip function receives plain lists.
        val labourObs = mModel.queryUserLabourListWithComment(rLabour)
                .map(NetResponseFunc())
                .map(NetListExtFunc())

        val materialObs = mModel.queryUserMaterialSupplyListWithComment(rMaterial)
                .map(NetResponseFunc())
                .map(NetListExtFunc())

        val equObs = mModel.queryUserEquSupplyListWithComment(rEqu)
                .map(NetResponseFunc())
                .map(NetListExtFunc())

        val planObs = mModel.queryPlanList(rPlan)
                .map(NetResponseFunc())
                .map(NetListExtFunc())

        // Zip pairs emissions by index and stops at the shortest source. If each source emits
        // once, exactly one Quadruple is produced. If any source completes without emitting,
        // nothing reaches onNext.
        Observable.zip(labourObs, materialObs, equObs, planObs,
                Function4 { t1, t2, t3, t4 ->
                    return@Function4 Quadruple(t1, t2, t3, t4)
                })
                .compose(RxUtils.load2(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Quadruple<List<Entity.UserLabourE>, List<Entity.UserMaterialE>, List<Entity.UserEquE>, List<EntityProgram.ProgramE>>>(mErrorHandler) {
                    override fun onNext(t: Quadruple<List<Entity.UserLabourE>, List<Entity.UserMaterialE>, List<Entity.UserEquE>, List<EntityProgram.ProgramE>>) {
                        var list = ArrayList<Any>()
                        list.addAll(t.first)
                        list.addAll(t.second)
                        list.addAll(t.third)
                        list.addAll(t.fourth)
                        // The view gets the Quadruple itself, with its four lists kept separate.
                        mRootView.updateZipDataSuc(t)
                    }
                })
    }
}
