/*
 * Presenter of the supplier detail screen: each method sends one request through the model,
 * composes it with RxUtils.load given the view and this presenter, and hands the result to one of
 * the view's update methods. Failures go through ErrorHandleSubscriber to the injected
 * RxErrorHandler, so every onNext below handles only successful responses. The three methods share
 * no state and may be called in any order; each reports to the view on its own.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.simnav.EBKComment
import com.zenvevel.simnav.EBKCommentTagItem
import com.zenvevel.simnav.EBKSupplierEquipment
import com.zenvevel.simnav.EBKSupplierLabour
import com.zenvevel.simnav.EBKSupplierMaterial
import com.zenvevel.simnav.RBKComment
import com.zenvevel.simnav.RBKCommentTag
import com.zenvevel.simnav.RUserEqu
import com.zenvevel.simnav.RUserLabour
import com.zenvevel.simnav.RUserMaterial
import com.zenvevel.simnav.mvp.contract.SimSupplierDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class SimSupplierDetailPresenter @Inject constructor(model: SimSupplierDetailContract.Model, rootView: SimSupplierDetailContract.View)
    : BasePresenter<SimSupplierDetailContract.Model, SimSupplierDetailContract.View>(model, rootView) {
    /**
     * Filled by Dagger's member injection right after the constructor runs; being lateinit, it
     * must not be read from the constructor or an init block.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * type is the comment type of the supplier kind: 4 labour, 5 equipment, 6 material. The first
     * supplier found with the id is shown.
     */
    fun getSupplier(id: Int, type: Int) {
        // A type other than 4, 5 or 6 matches no branch, so nothing is requested and the view is
        // not updated.
        when (type) {
            // NetListExtFunc turns the wrapped response into the plain List the subscriber takes;
            // the labour query is keyed only by labour_id.
            4 -> mModel.queryUserLabourListWithComment(RUserLabour(labour_id = id))
                    .compose(RxUtils.load(mRootView, this))
                    .map(NetListExtFunc())
                    .subscribe(object : ErrorHandleSubscriber<List<EBKSupplierLabour>>(mErrorHandler) {
                        override fun onNext(list: List<EBKSupplierLabour>) {
                            // An empty list leaves the view unchanged; when several records match,
                            // all but index 0 are dropped.
                            if (list.isNotEmpty()) mRootView.updateLabour(list[0])
                        }
                    })
            // Same flow as the labour branch, with the equipment query keyed by equ_supply_id and
            // the result sent to updateEquipment.
            5 -> mModel.queryUserEquSupplyListWithComment(RUserEqu(equ_supply_id = id))
                    .compose(RxUtils.load(mRootView, this))
                    .map(NetListExtFunc())
                    .subscribe(object : ErrorHandleSubscriber<List<EBKSupplierEquipment>>(mErrorHandler) {
                        override fun onNext(list: List<EBKSupplierEquipment>) {
                            if (list.isNotEmpty()) mRootView.updateEquipment(list[0])
                        }
                    })
            // Same flow again, keyed by material_supply_id, ending in updateMaterial.
            6 -> mModel.queryUserMaterialSupplyListWithComment(RUserMaterial(material_supply_id = id))
                    .compose(RxUtils.load(mRootView, this))
                    .map(NetListExtFunc())
                    .subscribe(object : ErrorHandleSubscriber<List<EBKSupplierMaterial>>(mErrorHandler) {
                        override fun onNext(list: List<EBKSupplierMaterial>) {
                            if (list.isNotEmpty()) mRootView.updateMaterial(list[0])
                        }
                    })
        }
    }

    // The tag entries of every summary returned are shown together.
    fun getCommentTag(r: RBKCommentTag) {
        // After unwrapping, each summary's entry_list is flattened, a null list counting as empty:
        // summaries with 2 entries, null and 3 entries give one list of 5.
        mModel.queryZTCommentSummaryInfo(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map { tags -> tags.flatMap { it.entry_list.orEmpty() } }
                .subscribe(object : ErrorHandleSubscriber<List<EBKCommentTagItem>>(mErrorHandler) {
                    override fun onNext(list: List<EBKCommentTagItem>) {
                        // The view receives the list even when it is empty, so it can clear tags
                        // shown earlier.
                        mRootView.updateCommentTag(list)
                    }
                })
    }

    fun getComment(r: RBKComment) {
        // Unlike the other two requests there is no NetListExtFunc map here, so the view receives
        // the whole NetListExt wrapper rather than just its list.
        mModel.queryZTCommentList(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<EBKComment>>(mErrorHandler) {
                    override fun onNext(comments: NetListExt<EBKComment>) {
                        mRootView.updateComment(comments)
                    }
                })
    }
}
