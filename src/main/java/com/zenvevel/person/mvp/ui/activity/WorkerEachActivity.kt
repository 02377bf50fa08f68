/*
 * Shows the workers of one labour team in a paged, refreshable list, where the user can either
 * browse them (type 0) or pick them (type 1 for one, type 2 for several) and send the picks back
 * to the caller. initData reads the team and mode from the intent and sets up the list. The list's
 * refresh and load-more callbacks call loadListData, which asks the presenter for the current
 * page, and the presenter answers through setQueryStaffWorkerSuc or loadListError. The add, edit
 * and delete actions each first wait for a permission query. A successful delete posts the
 * "update_worker_info" event, which this activity also subscribes to, and it answers by forcing a
 * full refresh.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ProjectUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerWorkerEachComponent
import com.zenvevel.person.di.module.WorkerEachModule
import com.zenvevel.person.mvp.contract.WorkerEachContract
import com.zenvevel.person.mvp.presenter.WorkerEachPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterWorkerEach
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.person.request.RDelStaffWorker
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import kotlinx.android.synthetic.main.person_activity_worker_each.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import per.goweii.anylayer.AnyLayer

/**
 *@describe 劳务下人员
 */
class WorkerEachActivity : IBaseActivity<WorkerEachPresenter>(), WorkerEachContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack {
    /**
     * Organ id handed to the add screen; when the intent lacks "organNode" it falls back to the
     * stored "permission_node_id".
     */
    private var organNode: Int = 0
    private var teamId: Int = 0
    /**
     * List mode from the intent: 1 is single pick, 2 is multi pick, and any other value browses
     * and opens worker details.
     */
    private var type: Int = 0
    /**
     * Passed back unchanged in the result intent next to the picked workers; -1 when the caller
     * sent none.
     */
    private var pos: Int = -1

    private var teamName: String = ""
    private var unitName: String = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerWorkerEachComponent.builder()
            .appComponent(appComponent)
            .workerEachModule(WorkerEachModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_worker_each
    }

    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        pos = intent.getIntExtra("pos", -1)
        organNode = intent.getIntExtra("organNode", DataHelper.getIntergerSF(baseContext, "permission_node_id"))
        teamId = intent.getIntExtra("teamId", 0)
        // The double-bang means the activity throws here if the caller omitted "teamName" or
        // "unitName".
        teamName = intent.getStringExtra("teamName")!!
        unitName = intent.getStringExtra("unitName")!!
        // With an empty prefix, the title is the team name followed by "-劳务人员".
        title = teamName.addPrefixAndSuffix("", "-劳务人员")
        // In browse mode, adding is offered only at project level and confirming is hidden; in
        // pick modes the reverse holds.
        if (type == 0) {
            findViewById<View>(R.id.btnAdd).visibility = if (ProjectUtil.isProjectLevel(this)) View.VISIBLE else View.GONE
            btnSure.visibility = View.GONE
        } else {
            findViewById<View>(R.id.btnAdd).visibility = View.GONE
            btnSure.visibility = View.VISIBLE
        }
        // This activity acts as the refresh, load-more and child-click callback, and the adapter
        // receives the mode so it can render per mode.
        listView.init(
            LinearLayoutManager(baseContext),
            AdapterWorkerEach(type),
            this@WorkerEachActivity, this@WorkerEachActivity, true,
            onItemChildClick = this
        )
    }


    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnAdd -> {
                // The permission answer arrives in a callback; only an explicit true opens the add
                // screen, while false or null does nothing.
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.StaffWorker, PermissionOperateUtil.Action.UPLOAD) {
                    if (it == true) {
                        var intent = Intent(this@WorkerEachActivity, WorkerAddActivity::class.java)
                        intent.putExtra("organId", organNode)
                        intent.putExtra("unitName", unitName)
                        intent.putExtra("teamName", teamName)
                        intent.putExtra("teamId", teamId)
                        launchActivity(intent)
                    }
                }
            }
            // Collects the checked workers from the adapter's data, so only rows from pages
            // already loaded can be returned.
            R.id.btnSure -> {
                val list: ArrayList<QueryStaffWorkerE> = ArrayList()
                val adapter = listView.getAdapter<Any>()!!
                for (e in adapter.data as List<QueryStaffWorkerE>) {
                    if (e.checked)
                        list.add(e)
                }
                // With nothing checked the user gets a toast and no result is set.
                if (list.isEmpty()) {
                    ToastUtil.show(this, getString(R.string.person_please_select_person))
                    return
                }
                val intent = Intent()
                intent.putParcelableArrayListExtra("data", list)
                intent.putExtra("pos", pos)
                // The result is stored now but the activity only finishes when the timer in
                // showDialog fires.
                setResult(Activity.RESULT_OK, intent)
                showDialog()
            }
        }
    }

    override fun loadListData() {
        // Queries by team id and the current page; the first two request arguments are always zero
        // here.
        mPresenter?.queryStaffWorker(RQueryStaffWorker(0, 0, teamId, page))
    }

    override fun loadListError() {
        listView.loadFail()
    }

    /**
     * Resetting page to 0 makes the reload fetch the first page.
     */
    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page is incremented before the check: with pageCount 3, pages 0, 1 and 2 load, and the
        // next call reaches page 3, which only marks the list as having no more.
        page++
        if (page >= pageCount) {
            listView.setNoMore()
        } else {
            loadListData()
        }
    }

    /**
     * position indexes the adapter's data list; the row is read once and shared by all three
     * branches.
     */
    override fun onItemChildClick(position: Int, clickId: Int) {
        val adapter = listView.getAdapter<Any>()!!
        val e = adapter.data[position] as QueryStaffWorkerE
        when (clickId) {
            R.id.btnEdit -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.StaffWorker, PermissionOperateUtil.Action.UPDATE) {
                    if (it == true) {
                        val intent = Intent(this@WorkerEachActivity, WorkerAddActivity::class.java)
                        intent.putExtra("id", e.worker_id)
                        intent.putExtra("type", 1)
                        launchActivity(intent)
                    }
                }
            }
            R.id.btnDel -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.StaffWorker, PermissionOperateUtil.Action.DELETE) {
                    if (it == true) {
                        DialogUtil.showDialog(this@WorkerEachActivity, getString(R.string.person_del), object : DialogUtil.ConfirmListener {
                            override fun onConfirm() {
                                // The row position rides along to the presenter so
                                // setDelStaffWorkerSuc removes the same row.
                                mPresenter?.delStaffWorker(RDelStaffWorker(e.worker_id), position)
                            }
                        })
                    }
                }
            }
            R.id.btnContent -> {
                when (type) {
                    1 -> {
                        // Workers whose account_status is 2 cannot be picked; the tap is ignored.
                        if (e.account_status == 2) return
                        val adapter1 = listView.getAdapter<Any>()!!
                        // Single pick clears every row first, and this loop variable shadows the
                        // clicked e. Since the clicked row is cleared too, the toggle below always
                        // sets it true, so tapping the selected row keeps it selected.
                        for (e in adapter1.data as List<QueryStaffWorkerE>) {
                            e.checked = false
                        }
                        e.checked = !e.checked
                        val adapter2 = listView.getAdapter<Any>()!!
                        adapter2.notifyDataSetChanged()
                    }
                    2 -> {
                        if (e.account_status == 2) return
                        // Multi pick toggles just the tapped row and redraws only that item.
                        e.checked = !e.checked
                        val adapter1 = listView.getAdapter<Any>()!!
                        adapter1.notifyItemChanged(position)
                    }
                    else -> {
                        val intent = Intent(this, WorkerDetailActivity::class.java)
                        intent.putExtra("id", e.worker_id)
                        launchActivity(intent)
                    }
                }
            }
        }
    }

    override fun setQueryStaffWorkerSuc(t: NetListExt<QueryStaffWorkerE>) {
        pageCount = t.total_pages
        // In multi-pick mode, workers the caller passed in "data" come back pre-checked. Matching
        // uses indexOf, so it depends on QueryStaffWorkerE equality and only covers rows in the
        // page just received.
        if (type == 2 && intent.hasExtra("data")) {
            if (!t.result.isNullOrEmpty()) {
                val data: List<QueryStaffWorkerE>? = intent.getParcelableArrayListExtra("data")
                if (data != null) {
                    for (e in data) {
                        val indexOf = t.result.indexOf(e)
                        if (indexOf != -1) {
                            t.result[indexOf].checked = true
                        }
                    }
                }
            }

        }
        listView.notifyData(t.result)
    }

    override fun setDelStaffWorkerSuc(position: Int) {
        ToastUtil.show(baseContext, R.string.del_successful)
        // This event also reaches this activity's own update subscriber, which force-refreshes the
        // list after the local removal below.
        EventBus.getDefault().post(1, "update_worker_info")
        val adapter = listView.getAdapter<Any>()!!
        // Removing the row locally updates the list at once, without waiting for a reload.
        adapter.data.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    /**
     * Shows a tip that cannot be dismissed by touching outside or pressing back. After 2000 ms the
     * timer closes it and finishes the activity, delivering the result set earlier.
     */
    private fun showDialog() {
        val layer = AnyLayer.dialog(this)
            .contentView(R.layout.person_dialog_person_choose_tip)
            .backgroundColorRes(com.zenvevel.common.R.color.color_dialog_background)
            .cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(false)
            .gravity(Gravity.CENTER)
        layer.show()
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(time: Long) {
                layer.dismiss()
                finish()
            }
        })
    }

    /**
     * Returning true registers this activity with the event bus so update below receives tagged
     * posts.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * The posted integer is ignored; any post with this tag forces a full refresh of the list.
     */
    @Subscriber(tag = "update_worker_info")
    private fun update(type: Int) {
        listView.forceRefresh()
    }
}
