/*
 * Shows an organisation tree and a paged person search, and controlSearchView swaps which of the
 * two layouts is visible. The tree comes from the presenter's getOrg call with the "organ_node"
 * intent extra, both at startup and whenever an "update_person_info" event of type 1 or 3 arrives
 * on the event bus. A search resets page to 0, keeps the keyword for later pages and calls
 * queryPerson. The results come back through updatePersons, which stores the page count and shows
 * the search list. A tap opens PersonActivity for an organisation node, or PersonDetailActivity
 * for a person found by search.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.MyTextWatcher
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerMainComponent
import com.zenvevel.person.di.module.MainModule
import com.zenvevel.person.mvp.contract.MainContract
import com.zenvevel.person.mvp.presenter.MainPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.person_activity_main.*
import org.simple.eventbus.Subscriber
import java.io.Serializable
import javax.inject.Inject

@Route(path = "/personnel/HomeActivity")
class MainActivity : IBaseActivity<MainPresenter>(), MainContract.View, AdapterOrg.OnChildClickListener,
    RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack {

    /**
     * The last submitted search term, reused by onLoadMore so that later pages query the same text
     * even after the input box has changed.
     */
    private var keyword: String? = null

    @Inject lateinit var adapter: AdapterOrg
    @Inject lateinit var adapterSearch: AdapterSearch

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMainComponent.builder().appComponent(appComponent).mainModule(MainModule(this)).build().inject(this)
    }

    override fun useEventBus(): Boolean = true

    /**
     * This is reached through the event bus because useEventBus returns true; any type other than
     * 1 or 3 is ignored.
     */
    @Subscriber(tag = "update_person_info")
    private fun updateCount(type: Int) {
        if (type == 1 || type == 3) mPresenter?.getOrg(false, intent.getIntExtra("organ_node", 0))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("人员组织架构")

        adapter.callback = this
        listView.layoutManager = LinearLayoutManager(baseContext)
        listView.adapter = adapter
        listView.addItemDecoration(AdapterOrg.CustomDecoration())

        searchTipView.init(LinearLayoutManager(baseContext), adapterSearch, null, this, false, this)

        btnSearch.setOnClickListener { controlSearchView(true) }
        searchCancel.setOnClickListener { controlSearchView(false) }
        // Only the search action is consumed, by returning true. A blank query shows a toast and
        // leaves the current view as it is.
        searchInputTv.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchInputTv.text.isNullOrBlank()) ToastUtil.show(baseContext, "请输入搜索关键字")
                else {
                    DeviceUtils.hideSoftKeyboard(this, searchInputTv)
                    search(searchInputTv.text.toString())
                }
                true
            } else false
        }
        //搜索框文本变化回调
        searchInputTv.addTextChangedListener(object : MyTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box goes back to the tree view, while typing text does not by
                // itself start a search.
                if (s.isNullOrBlank()) controlSearchView(false)
            }
        })

        mPresenter?.getOrg(false, intent.getIntExtra("organ_node", 0))
    }

    override fun onLoadMore() {
        // Pages count from 0. With pageCount 3, pages 0, 1 and 2 are requested; once page reaches
        // 3 no query is sent and the list is marked as having no more.
        page += 1
        if (page >= pageCount) searchTipView.setNoMore() else mPresenter?.queryPerson(page, keyword)
    }

    override fun onChildClick(org: OrgEntity, position: Int) {
        val node = org.node
        // Nodes of organ_type 60, 61 or 70 always open, even when empty. Any other node needs an
        // account_counts above 0, or a toast is shown instead.
        if (!(node.organ_type == 60 ||
                    node.organ_type == 61 ||
                    node.organ_type == 70)
            && node.account_counts <= 0
        ) {
            ToastUtil.show(baseContext, R.string.person_no_person)
            return
        }
        val intent = Intent(this, PersonActivity::class.java)
        intent.putExtra("org", node as Serializable)
        launchActivity(intent)
    }

    override fun onItemClick(position: Int) {
        // Clearing the input fires afterTextChanged with empty text, which switches back to the
        // tree view before the detail screen opens.
        searchInputTv.text = null
        val intent = Intent(this, PersonDetailActivity::class.java)
        // The cast expects each item in the search adapter to be a PersonE.
        val node = adapterSearch.data[position] as PersonE
        intent.putExtra("id", node.account_id)
        launchActivity(intent)
    }

    override fun updateOrg(data: List<OrgEntity>) {
        adapter.setNewData(data)
    }

    override fun updatePersons(data: NetListExt<PersonE>) {
        pageCount = data.total_pages
        controlSearchView(true)
        // The second argument is true when the page just loaded is the last one: page 1 with
        // total_pages 2 gives 2 >= 2.
        searchTipView.notifyData(data.result, page + 1 >= pageCount)
    }

    private fun controlSearchView(show: Boolean) {
        if (show) {
            layoutNormal.visibility = View.GONE
            layoutSearch.visibility = View.VISIBLE
            searchTipView.visibility = View.VISIBLE
            listView.visibility = View.GONE
            tipView.visibility = View.GONE
        } else {
            layoutNormal.visibility = View.VISIBLE
            layoutSearch.visibility = View.GONE
            searchTipView.visibility = View.GONE
            listView.visibility = View.VISIBLE
            tipView.visibility = View.VISIBLE
        }
    }

    private fun search(keyword: String) {
        KeyBoardUtil.hideSoftInput(this, searchInputTv)

        this.keyword = keyword
        adapterSearch.setKeyword(keyword)
        page = 0
        // Earlier results are cleared so that page 0 of the new keyword starts an empty list.
        searchTipView.clear<PersonE>()
        mPresenter?.queryPerson(page, keyword)
    }
}
