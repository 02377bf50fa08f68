/*
 * Shows a paged list of staff teams that can be filtered by project, team name and labour unit,
 * and lets the user open a team or save its QR code image. On lazy load it sets the default
 * project, wires the list to this fragment's callbacks, and asks the presenter for the team-name
 * and labour-unit lists that feed the two filter dialogs. Picking a project (request 2001), a team
 * or a unit updates the stored ids or the filter text and then calls forceRefresh. loadListData
 * sends the current ids, filter text and page to the presenter, whose success callbacks set
 * pageCount and fill the list. Saving a QR code stores the tapped item, asks for storage
 * permission, then loads the image with Glide, saves it and sends a media-scan broadcast.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.BitmapUtils
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.ProjectUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerWorkerComponent
import com.zenvevel.person.di.module.WorkerModule
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.entity.StaffTeamLabourE
import com.zenvevel.person.entity.StaffTeamNameE
import com.zenvevel.person.mvp.contract.WorkerContract
import com.zenvevel.person.mvp.presenter.WorkerPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterWorker
import com.zenvevel.person.request.RQueryStaffTeam
import com.zenvevel.person.request.RStaffTeamLabour
import com.zenvevel.person.request.RStaffTeamName
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.person_activity_worker.*

import org.simple.eventbus.Subscriber

/**
 * The fragment is its own refresh, load-more, item-click, child-click and permission listener, and
 * it is passed as each of these to listView.init and PermissionUtil.requestStorage.
 */
class WorkerActivity : IBaseFragment<WorkerPresenter>(), WorkerContract.View,
    RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack,
    RefreshRecyclerView.OnItemChildClickCallBack,
    PermissionUtil.PermissionCallBack {
    @Inject
    lateinit var adapterWorker: AdapterWorker

    /**
     * Set only when a save button is tapped. saveCode reads it with !!, so a save must never start
     * before an item has been chosen.
     */
    private var clickItem: QueryStaffTeamE? = null
    /**
     * These two tags are compared by value in showSingleLoopDialog to choose the dialog title, its
     * source list and which TextView gets the chosen value.
     */
    private var typeTeam = "team"
    private var typeUnit = "unit"
    /**
     * Filled only by the presenter callbacks. While a list is empty, btnClick shows a toast
     * instead of opening the dialog.
     */
    private val listTeam = mutableListOf<String>()
    private val listUnit = mutableListOf<String>()
    /**
     * Project id sent first in every list query. It comes from initProjectOption1, message 121 or
     * the picker result, and is reset to 0 when a project-level account picks an organisation.
     */
    private var organIdDefault = 0
    /**
     * Ids used for the team-name and labour-unit queries. They start at 0 and change only when a
     * non-project-level account picks an organisation.
     */
    private var teamProjOrganIdUn = 0
    private var labourProjOrganIdUn = 0
    private var organId = 0

    /**
     * True when the stored accountLevel is 2. It sets the picker's organType to 50 rather than 30
     * and decides which ids a pick updates.
     */
    private var mIsProjectLevel = true

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerWorkerComponent
                .builder()
                .appComponent(appComponent)
                .workerModule(WorkerModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int = R.layout.person_activity_worker

    override fun onLazyLoad() {
        // The Int returned by initProjectOption1 becomes the starting project id.
        ProjectUtil.initProjectOption1(context!!, tvProject, rlProject, ivArrowRight1).run {
            organIdDefault = this
        }
        mIsProjectLevel = DataHelper.getIntergerSF(context, "accountLevel") == 2

        listView.init(LinearLayoutManager(context), adapterWorker, this, this, true, this, this)

        // Both filter lists are cleared before reloading. On first load the queries use id 0,
        // because neither union id has been set yet.
        listTeam.clear()
        listUnit.clear()
        mPresenter?.queryTeamName(RStaffTeamName(teamProjOrganIdUn))
        mPresenter?.queryTeamLabour(RStaffTeamLabour(labourProjOrganIdUn))

        rlProject.setOnClickListener { btnClick(it) }
        rlTeam.setOnClickListener { btnClick(it) }
        rlUnit.setOnClickListener { btnClick(it) }
    }

    fun btnClick(view: View) {
        when (view.id) {
            // Request code 2001 is the one handled in onActivityResult.
            R.id.rlProject -> NavigateUtil.newIntent("/personnel/OrgChoose").putExtra("organType", if (mIsProjectLevel) 50 else 30)?.navigation(activity, 2001)//选择项目
            R.id.rlTeam -> {
                if (listTeam.size == 0) {
                    ToastUtil.show(context, "暂无班组信息")
                    return
                }
                showSingleLoopDialog(typeTeam)
            }
            R.id.rlUnit -> {
                if (listUnit.size == 0) {
                    ToastUtil.show(context, "暂无劳务单位")
                    return
                }
                showSingleLoopDialog(typeUnit)
            }
        }
    }

    override fun setData(data: Any?) {
        super.setData(data)
        // Message 121 carries a Pair of organ id and project name. If the first element is not an
        // Int the id becomes 0, and if the second is not a String the text becomes empty.
        if (data != null && data is Message) {
            val msg = data
            if (msg.what == 121) {//选择的项目
                val pair = msg.obj as Pair<*, *>
                organIdDefault = pair.first as? Int ?: 0
                tvProject?.text = pair.second as? String ?: ""
            }
        }
    }

    override fun loadListData() {
        // Team and unit filters are the trimmed text of their TextViews, so whatever value was
        // last chosen from a dialog narrows the query.
        mPresenter?.queryStaffTeam(RQueryStaffTeam(organIdDefault, organId, tvTeam.text.toString().trim(), tvUnit.text.toString().trim(), page = page))
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        // Pages count from 0.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page is increased before the check. With pageCount 3 and page 2, page becomes 3, which
        // is not below 3, so setNoMore is called and no request is made.
        page++
        if (page < pageCount) loadListData()
        else listView.setNoMore()
    }

    override fun onItemClick(position: Int) {
        val item = adapterWorker.data[position]
        val intent = Intent(context, WorkerEachActivity::class.java)
        // A non-zero team_work_organ_id_union takes precedence. When it is 0, the item's organ_id
        // is passed as organNode instead.
        intent.putExtra("organNode", if (item.team_work_organ_id_union == 0) item.organ_id else item.team_work_organ_id_union)
        intent.putExtra("teamName", item.team)
        intent.putExtra("teamId", item.team_id)
        intent.putExtra("unitName", item.team_labour)
        launchActivity(intent)
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        val item = adapterWorker.data[position]
        when (clickId) {
            R.id.imgCode -> PicSelUtil.previewPic(context!!, item.url)
            R.id.tvSave -> {
                clickItem = item
                // The result comes back through onGranted or onFail.
                PermissionUtil.requestStorage(this, this)
            }
        }
    }

    /**
     * 保存二维码到本地相册
     */
    private fun saveCode() {
        // Glide is bound to this fragment, so it tracks the fragment's lifecycle.
        Glide.with(this)
                .asBitmap()
                .load(clickItem!!.url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The bitmap belongs to Glide's pool, so it is not recycled here.
                        BitmapUtils.savePic(context!!, resource, false, { path, _ ->
                            ToastUtil.show(context, "保存成功")
                            // The scanner broadcast makes the saved file show up in the gallery.
                            val uri = Uri.fromFile(File(path))
                            activity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        }, {
                            ToastUtil.show(context, "保存失败")
                        })
                    }
                })
    }

    override fun onGranted() {
        saveCode()
    }

    override fun onFail() {
        ToastUtil.show(context, resources.getString(R.string.need_permission))
        // The settings page is opened with request 1102. If it returns RESULT_OK, onActivityResult
        // calls onGranted again, and that saves clickItem.
        PermissionUtil.toSetPage(this, 1102)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            2001 -> {
                data ?: return
                // A missing intent or a missing "data" extra ends handling, and only the first
                // selected organisation is used.
                val intent: ArrayList<OrgEntity> = data.getSerializableExtra("data") as ArrayList<OrgEntity>? ?: return
                val org = intent[0]
                tvProject.text = org.node.organ
                // For a non-project-level account, the chosen organisation becomes the project id
                // and both filter sources are reloaded for it. For a project-level account, the
                // choice goes into organId and organIdDefault is reset to 0.
                if (!mIsProjectLevel) {
                    organIdDefault = org.node.organ_id
                    teamProjOrganIdUn = org.node.organ_id
                    mPresenter?.queryTeamName(RStaffTeamName(teamProjOrganIdUn))
                    labourProjOrganIdUn = org.node.organ_id
                    mPresenter?.queryTeamLabour(RStaffTeamLabour(labourProjOrganIdUn))
                } else {
                    organIdDefault = 0
                    organId = org.node.organ_id
                }
                // The list is refreshed so that the next query uses the ids just set.
                listView.forceRefresh()
            }
            1102 -> onGranted()
        }
    }

    private fun showSingleLoopDialog(flag: String) {
        // The one flag picks both the title and the list. The chosen value is written to the
        // matching TextView and the list is refreshed, so the new filter takes effect.
        DialogUtil.showSingleLoopDialog(context!!, if (flag == typeTeam) "请选择班组名称" else "请选择劳务单位", if (flag == typeTeam) listTeam else listUnit) { value, _ ->
            if (flag == typeTeam) tvTeam.text = value else tvUnit.text = value
            listView.forceRefresh()
        }
    }

    override fun useEventBus(): Boolean = true

    override fun setQueryStaffTeamNameSuc(t: List<StaffTeamNameE>) {
        listTeam.clear()
        // A result with no elements leaves the list empty, so the later tap shows the "no data"
        // toast.
        if (t.isNullOrEmpty()) return
        t.forEach { listTeam.add(it.team) }
    }

    override fun setQueryStaffTeamLabourSuc(t: List<StaffTeamLabourE>) {
        listUnit.clear()
        if (t.isNullOrEmpty()) return
        t.forEach { listUnit.add(it.team_labour) }
    }

    override fun setQueryStaffTeamListSuc(t: NetListExt<QueryStaffTeamE>) {
        // total_pages becomes the bound that onLoadMore checks page against.
        pageCount = t.total_pages
        listView.notifyData(t.result)
    }

    /**
     * Any post with this tag refreshes the list. The Int argument is not read.
     */
    @Subscriber(tag = "update_worker_info")
    private fun updateCount(type: Int) {
        listView.forceRefresh()
    }
}
