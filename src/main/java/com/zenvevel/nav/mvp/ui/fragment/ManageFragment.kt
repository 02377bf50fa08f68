/*
 * Builds a four-column grid of office entries on the first lazy load and fills each entry's badge
 * from ManagePresenter. onLazyLoad creates the adapter, then refresh fires all four queries. Each
 * result arrives through a View callback that updates one entry by its label. A tap first checks
 * the entry's permission and navigates only on success.
 */
package com.zenvevel.nav.mvp.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerManageComponent
import com.zenvevel.nav.di.module.ManageModule
import com.zenvevel.nav.entity.ApprovalInfoE
import com.zenvevel.nav.entity.ApproveReviseViewE
import com.zenvevel.nav.entity.HomeItem
import com.zenvevel.nav.entity.HomeSection
import com.zenvevel.nav.mvp.contract.ManageContract
import com.zenvevel.nav.mvp.presenter.ManagePresenter
import com.zenvevel.nav.mvp.ui.adapter.AdapterHome
import com.zenvevel.nav.request.RApproveReviseView
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.nav_fragment_manage.*

/**
 * Manage tab: one entry per office module, each with the count of what waits for this account.
 */
class ManageFragment : IBaseFragment<ManagePresenter>(), ManageContract.View {

    // Null until onLazyLoad. refresh and every callback test it, so counts that arrive without an
    // adapter are dropped.
    private var adapter: AdapterHome? = null

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerManageComponent
                .builder()
                .appComponent(appComponent)
                .manageModule(ManageModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int = R.layout.nav_fragment_manage

    override fun onLazyLoad() {
        // The label constant both names the entry and is the key later passed to updateCaseCount,
        // so each badge finds its entry by that string. The last two entries have no intent, so
        // their postcard is null.
        adapter = AdapterHome(listOf(
                HomeSection(HomeItem(APPROVAL, R.mipmap.icon_billboard_blue, NavigateUtil.newIntent("/oa/OaApprovalActivity"), PermissionOperateUtil.ModuleParentEng.OAPurchaseApproval)),
                HomeSection(HomeItem(COPY, R.mipmap.icon_billboard_yellow, NavigateUtil.newIntent("/oa/OaCopyActivity"), PermissionOperateUtil.ModuleParentEng.OAPurchaseApproval)),
                HomeSection(HomeItem(SYSTEM_RELEASE, R.mipmap.icon_billboard_red, permission = PermissionOperateUtil.ModuleParentEng.OASystemRelease)),
                HomeSection(HomeItem(VOTE, R.mipmap.icon_billboard_blue, permission = PermissionOperateUtil.ModuleParentEng.OAVote))
        )) { permission, _, postcard ->
            PermissionOperateUtil.queryPermission(mContext, permission, PermissionOperateUtil.Action.QUERY) {
                // Navigation happens only when the permission query reports true. False or null
                // leaves the user on this tab, and a null postcard does nothing.
                if (it == true) postcard?.navigation(activity)
            }
        }
        // Four columns, so the four entries sit in one row.
        listView.layoutManager = GridLayoutManager(mContext, 4)
        listView.adapter = adapter
        refresh()
    }

    fun refresh() {
        // refresh is public and may be called before onLazyLoad. With no adapter there is nowhere
        // to show counts, so no request is sent.
        adapter ?: return
        mPresenter?.queryApproveReviseInfo(1)
        // Only view type 2 is requested here. setApproveReviseView routes that result to the COPY
        // entry.
        mPresenter?.queryApproveReviseView(2)
        mPresenter?.queryZd()
        mPresenter?.queryVoteMsg()
    }

    override fun setApproveReviseInfo(data: NetListExt<ApprovalInfoE>, type: Int) {
        // type is not read; this count always goes to the approval entry.
        adapter?.updateCaseCount(APPROVAL, data.total_count)
    }

    override fun setApproveReviseView(r: RApproveReviseView, data: NetListExt<ApproveReviseViewE>) {
        // revise_view_type 2 goes to the COPY entry and any other value goes to APPROVAL. For
        // example, type 1 would overwrite the count set by setApproveReviseInfo.
        adapter?.updateCaseCount(if (r.revise_view_type == 2) COPY else APPROVAL, data.total_count)
    }

    override fun updateZdCount(count: Int) {
        adapter?.updateCaseCount(SYSTEM_RELEASE, count)
    }

    override fun updateVoteMsg(count: Int) {
        adapter?.updateCaseCount(VOTE, count)
    }

    companion object {
        /**
         * Changing a label string changes both the text shown and the key used to find the entry,
         * so the two always stay matched.
         */
        private const val APPROVAL = "审批"
        private const val COPY = "传阅"
        private const val SYSTEM_RELEASE = "体系发布"
        private const val VOTE = "投票"
        fun newInstance(): ManageFragment = ManageFragment()
    }
}
