/*
 * Drives the navigation screen's data. Each public method builds a request from its argument and
 * runs it through the injected model as an Rx chain, then hands the outcome to the view through a
 * matching update callback. The unit and sub-unit queries narrow the server list before the view
 * sees it. They treat an id of 0 as no selection and answer at once without a request. The search
 * sends four queries with the same key and delivers them together only once all four have
 * succeeded.
 */
package com.zenvevel.nav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.nav.entity.Entity.SubUnitE
import com.zenvevel.nav.entity.Entity.UserEquE
import com.zenvevel.nav.entity.Entity.UserLabourE
import com.zenvevel.nav.entity.Entity.UserMaterialE
import com.zenvevel.nav.entity.Request.RSubUnit
import com.zenvevel.nav.entity.Request.RUserEqu
import com.zenvevel.nav.entity.Request.RUserLabour
import com.zenvevel.nav.entity.Request.RUserMaterial
import com.zenvevel.nav.mvp.contract.NavContract
import com.zenvevel.nav.program.EntityProgram.ProgramE
import com.zenvevel.nav.program.RequestProgram.RProgram
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.functions.Function4
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class NavPresenter
@Inject
constructor(model: NavContract.Model, rootView: NavContract.View) :
        BasePresenter<NavContract.Model, NavContract.View>(model, rootView) {
    // Set by injection after construction; the subscribers in querySubUnit and searchList pass it
    // to ErrorHandleSubscriber, so it must be set before those methods run.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    // Passed to CommonRequestUtils as the context for the unit-project request.
    @Inject
    lateinit var mApplication: Application


    // An id of 0 clears the view with an empty list, whereas querySubUnit signals the same case
    // with null.
    fun queryUnitProject(projectId: Int) {
        if (projectId == 0) {
            mRootView.updateUnitProject(listOf())
            return
        }
        // Keep only shown BIM unit projects that are not of type 3
        CommonRequestUtils.queryUnitProject(mApplication, mRootView, com.zenvevel.common.view.Request.RUnitProject(organ_node = projectId)) { list ->
            mRootView.updateUnitProject(list.filter { it.unit_project_is_show == 1 && it.unit_proj_type != 3 && it.unit_project_is_bim == 1 })
        }
    }

    fun querySubUnit(organNode: Int) {
        if (organNode == 0) {
            mRootView.updateSubUnitProject(null)
            return
        }
        // Up to three retries are applied before the loading transformer. The list is then
        // unwrapped and kept only for BIM entries whose type is not 3; for example, BIM entries
        // typed 1, 3 and 2 leave the ones typed 1 and 2.
        mModel.querySubUnitUnion(RSubUnit(organ_node = organNode))
                .compose(RxUtils.retry(3))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map { it.filter { it.sub_unit_proj_type != 3 && it.unit_project_is_bim == 1 } }
                .subscribe(object : ErrorHandleSubscriber<List<SubUnitE>>(mErrorHandler) {
                    override fun onNext(t: List<SubUnitE>) {
                        mRootView.updateSubUnitProject(t)
                    }

                    // After the shared handler reports the failure, the view gets null, the same
                    // value used for no selection.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.updateSubUnitProject(null)
                    }
                })
    }

    // The same key goes into all four requests, and an empty key is sent as it is.
    fun searchList(searchKey: String) {
        val labourSource = mModel.queryUserLabourListWithComment(RUserLabour(search_key = searchKey))
                .map(NetResponseFunc())
                .map(NetListExtFunc())
        val materialSource = mModel.queryUserMaterialSupplyListWithComment(RUserMaterial(search_key = searchKey))
                .map(NetResponseFunc())
                .map(NetListExtFunc())
        val equSource = mModel.queryUserEquSupplyListWithComment(RUserEqu(search_key = searchKey))
                .map(NetResponseFunc())
                .map(NetListExtFunc())
        val planSource = mModel.queryPlanList(RProgram(search_key = searchKey))
                .map(NetResponseFunc())
                .map(NetListExtFunc())

        // zip combines the first item of each source, so the view updates only after all four
        // lists arrive. If any source errors, the combined stream fails, updateZipData is not
        // called and the error goes to mErrorHandler. The Quadruple order is labour, material,
        // equipment, plan.
        Observable.zip(labourSource, materialSource, equSource, planSource,
                Function4<List<UserLabourE>, List<UserMaterialE>, List<UserEquE>, List<ProgramE>, Quadruple<List<UserLabourE>, List<UserMaterialE>, List<UserEquE>, List<ProgramE>>>
                { t1, t2, t3, t4 -> Quadruple(t1, t2, t3, t4) })
                .compose(RxUtils.load2(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Quadruple<List<UserLabourE>, List<UserMaterialE>, List<UserEquE>, List<ProgramE>>>(mErrorHandler) {
                    override fun onNext(t: Quadruple<List<UserLabourE>, List<UserMaterialE>, List<UserEquE>, List<ProgramE>>) {
                        mRootView.updateZipData(t)
                    }
                })
    }

}
