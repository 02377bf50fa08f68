/*
 * Shows a paged list of people in a sub-unit, loaded page by page through the presenter. The unit
 * name and sub-unit id come from the intent. The list sends refresh, load-more and face-image
 * clicks back to this activity. The presenter answers each request with updateCavePerson or
 * loadListError.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerCavePersonComponent
import com.zenvevel.nav.di.module.CavePersonModule
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.CavePersonContract
import com.zenvevel.nav.mvp.presenter.CavePersonPresenter
import com.zenvevel.nav.mvp.ui.adapter.AdapterCavePerson
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.nav_activity_cave_person.*
import javax.inject.Inject

/**
 * 在洞人员界面实现类
 */
class CavePersonActivity : IBaseActivity<CavePersonPresenter>(), CavePersonContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack {

    /**
     * Injected by the component built in setupActivityComponent and handed to the list in
     * initData.
     */
    @Inject
    lateinit var adapterCavePerson: AdapterCavePerson
    /**
     * Sub-unit id from the intent, 0 when the extra is absent, sent with every page request.
     */
    private var subUnitId = 0
    /**
     * Query day as an eight-digit yyyyMMdd number, set once in initData so every page of the
     * session uses the same day.
     */
    private var date = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCavePersonComponent
                .builder()
                .appComponent(appComponent)
                .cavePersonModule(CavePersonModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_cave_person
    }

    override fun initData(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("unitName") + getString(R.string.nav_cave_person)
        subUnitId = intent.getIntExtra("subUnitId", 0)
        val linearLayoutManager = LinearLayoutManager(baseContext)
        listPerson.init(linearLayoutManager, adapterCavePerson,
                this, this, onItemChildClick = this)
        // The previous day is formatted as yyyyMMdd, which holds only digits, and is then parsed
        // to an Int.
        date = TimeUtil.getBeforeOneDay("yyyyMMdd").toInt()
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        when (clickId) {
            R.id.ivFace -> {
                val item = adapterCavePerson.data[position]
                val list = item.gate_pic_list
                // Without a gate picture there is nothing to preview, so the click is ignored.
                if (list.isNullOrEmpty()) return
                // Only the first picture is previewed, and a null url also ends the click.
                val str = list[0].url ?: return

                startActivity(PicturePreviewActivity.newIntent(this@CavePersonActivity,
                        arrayListOf(str)))
            }
        }
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Pages are zero-based. With pageCount 3, load-more fetches pages 1 and 2, and the third
        // call reaches 3 and marks the list as having no more.
        page++
        if (page < pageCount)
            loadListData()
        else
            listPerson.setNoMore()
    }

    override fun loadListData() {
        // Requests differ only in page number, while the sub-unit and day stay fixed.
        mPresenter?.queryCurrentlyInTheHole(Request.RCurrentlyInTheHole(sub_project_id_union = subUnitId, query_day = date, page = page))
    }

    override fun loadListError() {
        listPerson.loadFail()
    }

    override fun updateCavePerson(listExt: NetListExt<Entity.CurrentlyInTheHoleE>) {
        // The server's total page count, which onLoadMore compares against.
        pageCount = listExt.total_pages
        listPerson.notifyData(listExt.result)
    }
}
