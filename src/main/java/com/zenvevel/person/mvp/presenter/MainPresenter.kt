/*
 * Loads organization and account data through the model and hands the results to the view. Each
 * request reads the stored "permission_node_id" via mApplication and runs through RxUtils.load,
 * bound to the view and this presenter. Each one subscribes with an ErrorHandleSubscriber on
 * mErrorHandler, so only successful results reach the view. Organization trees are flattened by
 * setLevel before updateOrg receives them.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.contract.MainContract
import com.zenvevel.person.request.ROrgan
import com.zenvevel.person.request.RPerson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class MainPresenter @Inject constructor(model: MainContract.Model, rootView: MainContract.View)
    : BasePresenter<MainContract.Model, MainContract.View>(model, rootView) {
    /**
     * This handler is given to each subscriber, so a failed request reaches it instead of onNext
     * and the view is not updated.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    /**
     * Picks the node to query: 0 falls back to the stored permission node, and a stored -1 becomes
     * 0. The result is always flattened with setLevel(it, 0, true) before updateOrg gets it.
     */
    fun getOrg(defaultOpen: Boolean = false, organ_node: Int = 0) {
        var node = organ_node
        if (node == 0) node = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        if (node == -1) node = 0
        mModel.queryOrganAccountCountTree(ROrgan(organ_node = node))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map { setLevel(it, 0, true) }
                .subscribe(object : ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                    override fun onNext(t: List<OrgEntity>) {
                        mRootView.updateOrg(t)
                    }
                })
    }

    // When defaultOpen is set, returns the tree flattened in depth-first order
    private fun setLevel(data: List<OrgEntity>, level: Int, defaultOpen: Boolean = false): List<OrgEntity> {
        return if (defaultOpen) {
            val data2 = ArrayList<OrgEntity>()
            setLevel2(data, level, defaultOpen, data2)
            data2
        } else {
            data
        }
    }

    /**
     * Walks the tree in pre-order, each parent before its children, and sets level on every node.
     * Only levels 0 and 1 are collected into data2, because the recursive call passes defaultOpen
     * as level + 1 <= 1; deeper nodes get their level but are not listed. Example: A with child B
     * with child C gives [A, B], with A expanded and B collapsed; C gets level 2 but is not in the
     * list.
     */
    private fun setLevel2(data: List<OrgEntity>, level: Int, defaultOpen: Boolean = false, data2: MutableList<OrgEntity>? = null) {
        data.forEach {
            it.level = level
            if (defaultOpen) {
                it.isExpand = (level < 1)
                data2?.add(it)
            }
            if (!it.leaves.isNullOrEmpty()) setLevel2(it.leaves, level + 1, level + 1 <= 1, data2)
        }
    }

    /**
     * Calls the model's tryEncode and only logs whatever it emits; the view gets no data.
     */
    fun test() {
        mModel.tryEncode()
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        AppLog.e(t.toString())
                    }

                })
    }

    /**
     * A null or blank keyword returns before any request is made. The stored node is sent as it
     * is, so here a stored -1 is not changed to 0 as it is in getOrg.
     */
    fun queryPerson(page: Int, keyword: String?) {
        if (keyword.isNullOrBlank()) return
        val node = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        mModel.queryAccount(RPerson(organ_node = node, page = page, account_search = keyword))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<PersonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PersonE>) {
                        mRootView.updatePersons(t)
                    }
                })
    }
}
