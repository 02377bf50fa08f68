/*
 * Loads an organization tree for a selection screen and marks the nodes already chosen. getOrg
 * settles the node in the request and queries the model through RxUtils.load. It then flattens the
 * tree with setLevel and passes it to the view's updateOrg, while failures go to mErrorHandler.
 * findChecked runs apart from that flow and marks tree nodes whose organ_id appears in a given
 * list.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class OrgChoosePresenter @Inject constructor(model: OrgChooseContract.Model, rootView: OrgChooseContract.View)
    : BasePresenter<OrgChooseContract.Model, OrgChooseContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    /**
     * Changes r in place: 0 is replaced by the stored permission node, with a stored -1 turned
     * into 0, and an explicit -1 also becomes 0. The tree is always flattened, since setLevel gets
     * defaultOpen = true.
     */
    fun getOrg(r: ROrgan, needPrent: Boolean = false, defaultOpen: Boolean = false) {
        if (r.organ_node == 0) {
            val node = DataHelper.getIntergerSF(mApplication, "permission_node_id")
            r.organ_node = if (node == -1) 0 else node
        }
        if (r.organ_node == -1) r.organ_node = 0
        mModel.queryOrganTree(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map { setLevel(it, 0, needPrent, defaultOpen = true) }
                .subscribe(object : ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                    override fun onNext(t: List<OrgEntity>) {
                        mRootView.updateOrg(t)
                    }
                })
    }

    // When defaultOpen is set, returns the tree flattened in depth-first order
    private fun setLevel(data: List<OrgEntity>, level: Int, needPrent: Boolean = false, parentNode: Node? = null, defaultOpen: Boolean = false): List<OrgEntity> {
        // data2 is built on every call but returned only when defaultOpen is set; otherwise the
        // input list comes back with its levels updated.
        val data2 = ArrayList<OrgEntity>()
        setLevel2(data, level, needPrent, parentNode, defaultOpen, data2)
        return if (defaultOpen) data2 else data
    }

    /**
     * Pre-order walk that sets level on every node but lists only levels 0 and 1, and expands only
     * level 0. needPrent and the current node are passed down on each recursive call.
     */
    private fun setLevel2(data: List<OrgEntity>, level: Int, needPrent: Boolean = false, parentNode: Node? = null, defaultOpen: Boolean = false, data2: MutableList<OrgEntity>? = null) {
        data.forEach {
            it.level = level
            if (defaultOpen) {
                it.isExpand = (level < 1)
                data2?.add(it)
            }
            if (!it.leaves.isNullOrEmpty()) setLevel2(it.leaves, level + 1, needPrent, it.node, level + 1 <= 1, data2)
        }
    }

    // Marks nodes found in checked as checked, consuming each match from the list
    fun findChecked(data: List<OrgEntity>, checked: ArrayList<OrgEntity>) {
        for (one in data) {
            // Stops scanning once every wanted node has been found; tree nodes that match nothing
            // keep their current checked value.
            if (checked.isEmpty()) break
            for (item in checked) {
                if (one.node.organ_id == item.node.organ_id) {
                    one.node.checked = true
                    // The break right after the remove means the loop never goes on over the
                    // changed list. Each item marks at most one node: if two nodes share an
                    // organ_id, only the first one visited is checked. Example: checked [5, 9]
                    // becomes [9] once node 5 matches.
                    checked.remove(item)
                    break
                }
            }
            if (!one.leaves.isNullOrEmpty()) findChecked(one.leaves, checked)
        }
    }
}
