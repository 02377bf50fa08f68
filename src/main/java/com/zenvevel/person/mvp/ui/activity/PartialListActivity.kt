/*
 * Lists the child items of the PartialNode passed in the "node" extra, lets the user check them,
 * and returns the checked items together with the node's id. initData reads the extras and
 * initialises the RefreshRecyclerView with this activity as its refresh, load-more and item-click
 * callback. loadListData asks the presenter, which answers with updatePartial or loadListError.
 * Items passed in the "data" extra come back pre-checked. Confirming sets the result and then
 * shows a blocking dialog that closes itself and the activity after 2000 ms.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.entity.PartialNode
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPartialListComponent
import com.zenvevel.person.di.module.PartialListModule
import com.zenvevel.person.mvp.contract.PartialListContract
import com.zenvevel.person.mvp.presenter.PartialListPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterPartialChild
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_partial_list.*

import per.goweii.anylayer.AnyLayer

class PartialListActivity : IBaseActivity<PartialListPresenter>(), PartialListContract.View,
        RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack {


    /**
     * When true, items that already carry a daily progress detail id cannot be chosen, unless
     * their build type is 1, 2, 101 or 102.
     */
    private var isLog: Boolean = false
    /**
     * Type 1 allows a single checked item; any other value allows several.
     */
    private var type: Int = 1
    private lateinit var node: PartialNode
    /**
     * Items whose rate_month_plan_detail_month equals this value are blocked, with the same
     * build-type exemptions.
     */
    private var planTime: String? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPartialListComponent
                .builder()
                .appComponent(appComponent)
                .partialListModule(PartialListModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.person_activity_partial_list

    override fun initData(savedInstanceState: Bundle?) {
        isLog = intent.getBooleanExtra("isLog", false)
        type = intent.getIntExtra("type", 1)
        planTime = intent.getStringExtra("planTime")

        // Without "node", the activity finishes and returns before node, a lateinit, is read,
        // since reading it unset would throw.
        if (!intent.hasExtra("node")) {
            finish()
            return
        }
        node = intent.getSerializableExtra("node") as PartialNode
        setTitle(node.project_build_name)
        listView.init(LinearLayoutManager(baseContext), AdapterPartialChild(), this, this, true, onItemChildClick = this)
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnSure -> {
                // Only checked entries in the current adapter data are returned. The result is set
                // before the dialog, so it is already in place when the timer calls finish.
                val data: ArrayList<PartialChildE> = ArrayList()
                listView.getAdapter<Any>()!!.data.forEach {
                    val entity = it as PartialChildE
                    if (entity.checked)
                        data.add(entity)
                }
                setResult(Activity.RESULT_OK, Intent().apply {
                    putParcelableArrayListExtra("data", data)
                    putExtra("nodeId", node.project_build_id)
                })
                showDialog()
            }
        }
    }

    private fun showDialog() {
        // The dialog cannot be closed by touching outside or pressing back, so it stays up until
        // the 2000 ms timer dismisses it and finishes the activity.
        AnyLayer.dialog(this)
                .contentView(R.layout.person_dialog_person_choose_tip)
                .backgroundColorRes(com.zenvevel.common.R.color.color_dialog_background)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .apply {
                    show()
                    timer = RxTimer()
                    timer?.timer(2000, object : RxTimer.IRxNext {
                        override fun doNext(time: Long) {
                            dismiss()
                            finish()
                        }
                    })
                }
    }


    override fun onRefresh() {
        // Paging counts from 0, so a refresh starts again from the first page.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // The page is incremented before the check. With pageCount 3, pages 1 and 2 load, and
        // reaching 3 calls setNoMore instead.
        page++
        if (page >= pageCount) {
            listView.setNoMore()
            return
        }
        loadListData()
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        val entity = listView.getAdapter<Any>()!!.data[position] as PartialChildE
        // Items of build type 1, 2, 101 or 102 are exempt from both this check and the plan check
        // below.
        if (entity.rate_daily_progress_detail_id != 0 && isLog && entity.project_build_type != 101 && entity.project_build_type != 102 && entity.project_build_type != 1 && entity.project_build_type != 2) {
            ToastUtil.show(baseContext, R.string.person_tip_choose_partial_log)
            return
        }
        // The plan check is skipped when no planTime was passed or it is blank.
        if (!planTime.isNullOrBlank() && entity.rate_month_plan_detail_month == planTime && entity.project_build_type != 101 && entity.project_build_type != 102 && entity.project_build_type != 1 && entity.project_build_type != 2) {
            ToastUtil.show(baseContext, R.string.person_tip_choose_partial_plan)
            return
        }

        if (type != 1) {
            entity.checked = !entity.checked
            listView.getAdapter<Any>()!!.notifyItemChanged(position)
        } else {
            // In single mode, all items are cleared and this one is toggled from its old state.
            // Clicking an item that is already checked therefore leaves nothing checked.
            listView.getAdapter<Any>()!!.data.forEach { (it as PartialChildE).checked = false }
            entity.checked = !entity.checked
            listView.getAdapter<Any>()!!.notifyDataSetChanged()
        }
    }

    override fun updatePartial(data: List<PartialChildE>) {
        if (data.isEmpty())
            // The confirm button is hidden when there is nothing to choose.
            btnSure.visibility = View.GONE
        else {
            btnSure.visibility = View.VISIBLE
            if (intent.hasExtra("data")) {
                val oldData = intent.getParcelableArrayListExtra<PartialChildE>("data")
                if (!oldData.isNullOrEmpty())
                // Earlier choices are matched by indexOf, which uses equals. Clearing their detail
                // id and month keeps the guards in onItemChildClick from blocking them.
                oldData.forEach {
                    val index = data.indexOf(it)
                    if (index < 0) return@forEach
                    val entity = data[index]
                    entity.checked = true
                    entity.rate_daily_progress_detail_id = 0
                    entity.rate_month_plan_detail_month = ""
                }
            }
        }
        listView.notifyData(data, true)
    }

    override fun loadListData() {
        mPresenter?.getPartial(node.project_build_id, node.project_build_type)
    }

    override fun loadListError() {
        listView.loadFail()
    }


}
