/*
 * Loads an organization tree and keyword-searched accounts for a person chooser, and records
 * checked counts on tree nodes. getOrg fetches the tree, turns it through setLevel into the rows
 * shown first, and hands that list to the view. queryPerson sends one page of matching accounts to
 * the view. updateCheckedCount edits OrgEntity objects in place, so it changes the same instances
 * that getOrg delivered.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.contract.PersonChooseContract
import com.zenvevel.person.request.ROrgan
import com.zenvevel.person.request.RPerson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PersonChoosePresenter @Inject
constructor(model: PersonChooseContract.Model, rootView: PersonChooseContract.View)
    : BasePresenter<PersonChooseContract.Model, PersonChooseContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun getOrg(r: ROrgan) {
        mModel.queryOrganAccountCountTree(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map {
                    // Level 0 with defaultOpen true means the view receives the roots followed by
                    // their direct children, not the nested tree.
                    setLevel(it, 0, true)
                }
                .subscribe(object : ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                    override fun onNext(t: List<OrgEntity>) {
                        mRootView.updateOrg(t)
                    }
                })
    }
    // With defaultOpen false, levels are still written into every node, but the original list
    // comes back as it was passed in. Example: roots A and B, where A has child A1 and A1 has
    // child A11, give [A, A1, B]. A and B get isExpand true, A1 gets false, and A11 only gets
    // level 2.
    private fun setLevel(data: List<OrgEntity>, level: Int, defaultOpen: Boolean = false): List<OrgEntity> {
        val data2 = mutableListOf<OrgEntity>()
        setLevel2(data, level, defaultOpen, data2)
        return if (defaultOpen) data2 else data
    }

    // Assigns tree levels recursively; opened nodes are also collected into data2 in display order
    private fun setLevel2(data: List<OrgEntity>, level: Int, defaultOpen: Boolean = false, data2: MutableList<OrgEntity>? = null) {
        data.forEach {
            it.level = level
            if (defaultOpen) {
                it.isExpand = level < 1
                data2?.add(it)
            }

            // Children are visited with defaultOpen = level < 1, so only nodes at levels 0 and 1
            // are collected and have isExpand set; deeper nodes get only a level.
            if (it.leaves != null && !it.leaves.isNullOrEmpty()) setLevel2(it.leaves, level + 1, level < 1, data2)
        }
    }

    fun queryPerson(page: Int, keyword: String?, organ_node: Int) {
        // A null or blank keyword returns before any request, so the view gets no update.
        if (keyword.isNullOrBlank()) return
        mModel.queryAccount(RPerson(organ_node, page = page, account_search = keyword))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<PersonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PersonE>) {
                        mRootView.updatePersons(t)
                    }
                })
    }

    // Searches depth-first and updates only the first node whose organ_id matches, then stops.
    // Returns false for an empty list or when no node matches.
    fun updateCheckedCount(data: List<OrgEntity>, orgId: Int, count: Int): Boolean {
        data.forEach {
            if (it.node.organ_id == orgId) {
                it.node.checked_counts = count
                return true
            } else {
                if (!it.leaves.isNullOrEmpty()) {
                    if (updateCheckedCount(it.leaves, orgId, count)) return true
                }
            }
        }
        return false
    }
}
