/*
 * Shows a paged, refreshable list of projects for the account id stored in shared preferences, and
 * lets the user pick one. RefreshRecyclerView calls back into onRefresh, onLoadMore and
 * onItemChildClick. The loads go through the presenter, which answers with updateProjects or
 * loadListError. Tapping a row returns the chosen project to the caller as the activity result.
 * The call and GPS buttons dial the contact or open an installed map app at the project's
 * coordinates.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.maps.model.LatLng
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.GPSUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RSimProject
import com.zenvevel.simnav.di.component.DaggerSimProjectListComponent
import com.zenvevel.simnav.di.module.SimProjectListModule
import com.zenvevel.simnav.mvp.contract.SimProjectListContract
import com.zenvevel.simnav.mvp.presenter.SimProjectListPresenter
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterProject
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils

import javax.inject.Inject

import per.goweii.anylayer.Layer

class SimProjectListActivity : IBaseActivity<SimProjectListPresenter>(), SimProjectListContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemChildClickCallBack {

    /**
     * Injected in setupActivityComponent, which must run before initData hands the adapter to the
     * list.
     */
    @Inject
    lateinit var mAdapter: SimAdapterProject

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimProjectListComponent
            .builder()
            .appComponent(appComponent)
            .simProjectListModule(SimProjectListModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.sim_project_list))
        // This activity serves as the refresh, load-more and item-child-click callback.
        findViewById<RefreshRecyclerView>(R.id.listView).init(
            LinearLayoutManager(baseContext), mAdapter, this, this,
            onItemChildClick = this
        )
    }

    override fun loadListData() {
        // The account id comes from the "accountId" preference; page is zero-based.
        mPresenter?.getProjects(
            RSimProject(
                sim_project_sub_account_id_un = DataHelper.getIntergerSF(baseContext, "accountId"),
                page = page
            )
        )
    }

    override fun loadListError() {
        // Undoes the increment from onLoadMore, so a retry asks for the same page, while a failed
        // first page stays at 0.
        if (page > 0) page--
        findViewById<RefreshRecyclerView>(R.id.listView).loadFail()
    }

    override fun onRefresh() {
        // A refresh restarts from the first page and re-requests it.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Example with pageCount 3: pages 1 and 2 load, and the next call reaches 3 and only marks
        // the list as having no more.
        page++
        if (page >= pageCount) {
            findViewById<RefreshRecyclerView>(R.id.listView).setNoMore()
        } else {
            loadListData()
        }
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        // Both the row and its buttons resolve to the same project at the given position.
        val project = mAdapter.data[position]
        when (clickId) {
            R.id.itemContent -> {
                val intent = Intent()
                // The selected project goes back under the "data" extra with RESULT_OK, so callers
                // must start this screen for a result.
                intent.putExtra("data", project)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.btnCall -> {
                // A blank or missing phone number makes the button do nothing.
                if (!project.sim_project_principal_tel.isNullOrBlank()) {
                    DeviceUtils.openDial(this@SimProjectListActivity, project.sim_project_principal_tel)
                }
            }
            R.id.btnGps -> {
                // Either coordinate blank means no location; both are parsed as decimal degrees.
                if (project.sim_project_lat.isNullOrBlank() || project.sim_project_lng.isNullOrBlank()) {
                    ToastUtil.show(baseContext, R.string.sim_not_have_locate)
                } else {
                    val latLng = LatLng(project.sim_project_lat.toDouble(), project.sim_project_lng.toDouble())
                    showMapChooseView(baseContext, latLng)
                }
            }
        }
    }

    override fun updateProjects(projects: NetListExt<ESimProject>) {
        // Stores the server's page total for the onLoadMore bound, then hands this page's items to
        // the list.
        pageCount = projects.total_pages
        findViewById<RefreshRecyclerView>(R.id.listView).notifyData(projects.result)
    }

    private fun showMapChooseView(context: Context, latLng: LatLng) {
        val mapList = GPSUtils.getExistMap(context)
        // A null or empty list of installed map apps gets a toast and no dialog.
        if (mapList.isNullOrEmpty()) {
            ToastUtil.show(context, "无法检索地图软件，请安装地图软件后再试")
        } else {
            // Only offer the map apps that are installed
            val bottomLayer = DialogUtil.getLayer(this, R.layout.dialog_map_choose)
                .bindData { layer: Layer ->
                    if (!mapList.contains(GPSUtils.mapList[0])) {
                        // Each button corresponds to a fixed index in GPSUtils.mapList; one whose
                        // entry is absent from the installed list is removed from the layout.
                        layer.getView<View>(R.id.btnGD).visibility = View.GONE
                    }
                    if (!mapList.contains(GPSUtils.mapList[1])) {
                        layer.getView<View>(R.id.btnBD).visibility = View.GONE
                    }
                    if (!mapList.contains(GPSUtils.mapList[2])) {
                        layer.getView<View>(R.id.btnTX).visibility = View.GONE
                    }
                }.onClickToDismiss({ _, view ->
                    when (view.id) {
                        // Any of the three buttons dismisses the layer, then opens navigation to
                        // latLng in the matching app; other views do nothing.
                        R.id.btnGD -> GPSUtils.toGD(context, latLng)
                        R.id.btnBD -> GPSUtils.toBD(context, latLng)
                        R.id.btnTX -> GPSUtils.toTX(context, latLng)
                        else -> {
                        }
                    }
                }, R.id.btnGD, R.id.btnBD, R.id.btnTX)

            bottomLayer.show()
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.sim_activity_project_list
    }
}
