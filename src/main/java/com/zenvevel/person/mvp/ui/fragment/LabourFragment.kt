/*
 * Shows a paged, searchable labour list that can be filtered by a work type and a team chosen from
 * dialogs. A search, a work-type pick or a team pick each force a list refresh. Each request is
 * built from the current field texts and the stored ids, and the presenter answers through
 * updateData, updateGz and updateBz. A team can only be chosen after a work type, and changing the
 * work type clears the team. All listeners and the list itself are wired in onLazyLoad.
 */
package com.zenvevel.person.mvp.ui.fragment

import android.content.Intent
import android.os.Parcelable
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerLabourComponent
import com.zenvevel.person.di.module.LabourModule
import com.zenvevel.person.entity.ELabour
import com.zenvevel.person.entity.RData1
import com.zenvevel.person.mvp.contract.LabourContract
import com.zenvevel.person.mvp.presenter.LabourPresenter
import com.zenvevel.person.mvp.ui.activity.LabourDetailActivity
import com.zenvevel.person.mvp.ui.adapter.AdapterLabour
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.person_fragment_labour.*
import javax.inject.Inject

class LabourFragment : IBaseFragment<LabourPresenter>(), LabourContract.View
        , RefreshRecyclerView.OnRefreshCallBack
        , RefreshRecyclerView.OnLoadMoreCallBack
        , RefreshRecyclerView.OnItemClickCallBack {

    @Inject lateinit var mListAdapter: AdapterLabour

    // Hold the ids of the selected work type and team. They stay 0 until a pick is made and are
    // only sent while the matching label is not blank.
    private var gzId = 0
    private var bzId = 0

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerLabourComponent.builder()
                .appComponent(appComponent)
                .labourModule(LabourModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int {
        return R.layout.person_fragment_labour
    }


    override fun loadListData() {// 加载数据列表

        val map = HashMap<String, String>().apply {// 请求参数
            this["page"] = page.toString()
            // Each filter is added only when its field shows text. For example, a blank tvGb means
            // no gangs parameter, even if bzId is set.
            if (!searchTv.text.isNullOrBlank()) this["keyword"] = searchTv.text.toString()
            if (!tvGz.text.isNullOrBlank()) this["work_type"] = gzId.toString()
            if (!tvGb.text.isNullOrBlank()) this["gangs"] = bzId.toString()
        }

        mPresenter?.getData(map)
    }

    override fun loadListError() {// 加载数据列表 报错
        listView.loadFail()
    }

    override fun onRefresh() {// 刷新
        page = 1
        loadListData()
    }

    override fun onLoadMore() {// 加载更多
        // page is raised before the bound check. With pageCount 3 and page 3, it becomes 4, no
        // request is sent and the list is marked as having no more.
        page += 1
        if (page > pageCount) {
            listView.setNoMore()
        } else loadListData()
    }

    override fun onLazyLoad() {
        btnGz.setOnClickListener {
            mPresenter?.getGz()
        }
        btnGb.setOnClickListener {
            // Teams are requested for one work type, so a type must be picked first.
            if (tvGz.text.isNullOrBlank()) {
                ToastUtil.show(context, "请选择工程类型")
                return@setOnClickListener
            }
            mPresenter?.getBz(gzId)
        }

        searchTv.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH && !searchTv.text.isNullOrBlank()) {
                DeviceUtils.hideSoftKeyboard(context, searchTv)
                listView.forceRefresh()
                true
            } else false
        }

        listView.init(LinearLayoutManager(context), mListAdapter, this, this, true, this)
    }

    override fun updateData(d: RData1<ELabour>) {
        // pageCount from the latest response is the bound that onLoadMore checks.
        pageCount = d.pageCount
        listView.notifyData(d.list)
    }

    override fun updateGz(names: MutableList<String>, ids: MutableList<Int>) {
        DialogUtil.showSingleLoopDialog(context!!, "", names) { s, i ->
            tvGz.text = s
            // Picking a different work type clears the team label and bzId, so a team from the old
            // type is never sent. Picking the same type again keeps the team.
            if (gzId != ids[i]) { tvGb.text = ""; bzId = 0 }
            // names and ids are read at the same index, so the presenter must supply them in
            // matching order.
            gzId = ids[i]
            listView.forceRefresh()
        }
    }

    override fun updateBz(names: MutableList<String>, ids: MutableList<Int>) {
        DialogUtil.showSingleLoopDialog(context!!, "", names) { s, i ->
            tvGb.text = s
            bzId = ids[i]
            listView.forceRefresh()
        }
    }

    override fun onItemClick(position: Int) {
        // The row is cast to ELabour and handed to the detail screen as a Parcelable under the key
        // "data".
        val data = mListAdapter.data[position] as ELabour
        launchActivity(Intent(context, LabourDetailActivity::class.java).apply {
            putExtra("data", data as Parcelable)
        })
    }
}
