/*
 * The home map screen shows an AMap view and centres it on the device once location permission is
 * granted. After each camera move it reverse-geocodes the map centre to keep a city code, and
 * keyword searches typed in the search box are scoped to that city code. The bottom sheet's
 * listView is shared between the project list from SimServiceApi and POI search results, and
 * picking a result returns it to the project list. Map view lifecycle calls are forwarded from the
 * activity, starting with onCreate in initData. Startup also shows a one-time guide overlay and
 * runs a version check.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.simnav.R
import com.zenvevel.simnav.SimServiceApi
import com.zenvevel.simnav.di.component.DaggerSimMapComponent
import com.zenvevel.simnav.di.module.SimMapModule
import com.zenvevel.simnav.mvp.contract.SimMapContract
import com.zenvevel.simnav.mvp.presenter.SimMapPresenter
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterMapProject
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterPoiResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.sim_activity_map.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.File

/**
 * 首页地图页
 */
class SimMapActivity : IBaseActivity<SimMapPresenter>(), SimMapContract.View,
    GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Time of the last back press that showed the exit hint. A second press within 2000 ms of it
     * exits the app.
     */
    private var backTime: Long = 0
    /**
     * Target of the last finished camera move. It is passed as the lat/lng extras when creating a
     * project, so those extras are null before the first move finishes.
     */
    private var centerLatLng: LatLng? = null
    /**
     * City code from the last successful reverse geocode. It scopes POI searches and stays null
     * until a lookup succeeds.
     */
    private var cityCode: String? = null
    /**
     * Last device location reported by the map. The locate button does nothing while it is null.
     */
    internal var locateLatLng: LatLng? = null

    /**
     * With the toolbar back button visible, back works normally. Otherwise the first press shows a
     * hint and records the time, and a press within 2000 ms closes every AppManager activity,
     * finishes the task and kills the process. Example: presses at 0 and 1500 ms exit; presses at
     * 0 and 2500 ms show the hint again.
     */
    override fun onBackPressed() {
        val showBack = toolbar_back.visibility == View.VISIBLE
        if (showBack) {
            super.onBackPressed()
        } else {
            if((System.currentTimeMillis() - backTime) > 2000) {
                ToastUtil.show(baseContext, R.string.exit_tip)
                backTime = System.currentTimeMillis()
            } else {
                AppManager.getAppManager().killAll();
                finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
        // Subscribers to the "SimNavInit" tag receive 1 each time this screen is destroyed.
        EventBus.getDefault().post(1, "SimNavInit")
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * Builds the Dagger component with this activity as the view given to SimMapModule, then
     * injects the presenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimMapComponent
            .builder()
            .appComponent(appComponent)
            .simMapModule(SimMapModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.sim_activity_map
    }

    override fun keyboardEnable(): Boolean {
        return false
    }

    /**
     * Returning true lets the base class register this activity, so initProject receives
     * "project_list_refresh" posts.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    // 抽屉的折叠高度减去导航栏高度
    private fun setPeekHeight() {
        // This subtracts from the current peek height, so each call lowers it again. initData
        // calls it once.
        val sheetBehavior = BottomSheetBehavior.from(bottomLayoutUnity)
        sheetBehavior.peekHeight -= ImmersionBar.getNavigationBarHeight(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        //必须调用此方法
        mapView.onCreate(savedInstanceState)
        // 底部操作任务列表
        setPeekHeight()
        // The extra defaults to true, so the back button shows unless a caller passes false. This
        // visibility also decides how onBackPressed behaves.
        toolbar_back.visibility = if(intent.getBooleanExtra("showBack", true)) View.VISIBLE else View.GONE

        // The map is set up first, because initEvent and the search callbacks use mapView.map.
        initMapView()
        initEvent()
        initProject()
        initTipViewGroup()
        // Fetches version info, and the callback opens the update dialog with the VersionE it
        // receives.
        CommonRequestUtils.queryVersion(this, this, 64){
            updateVersionInfo(it)
        }
    }

    /**
     * Runs at startup, on every "project_list_refresh" post and after a POI result is picked; the
     * default argument allows direct calls. It replaces the shared list with projects. A non-empty
     * list shows the toolbar back button, which turns onBackPressed into normal back handling.
     * Only btnEditBim clicks are handled; they open the draw screen with the project and this
     * class's simple name.
     */
    @Subscriber(tag = "project_list_refresh")
    private fun initProject(any: Any? = null) {
        SimServiceApi.getSimProject(baseContext!!, this) { list ->
            if (list.isNotEmpty()) toolbar_back.visible()

            listView.adapter = SimAdapterMapProject(
                list.toMutableList()
            ) { projectE, type ->
                //底部抽屉中项目信息列表中的事件监听
                if (type == R.id.btnEditBim) {
                    launchActivity(
                        Intent(this, SimUnityDrawActivity::class.java)
                            .putExtra("project", projectE as Parcelable)
                            .putExtra("intoPage", javaClass.simpleName)
                    )
                }
            }
        }
    }

    private fun initEvent() {
        //底部抽屉打开后右侧中部两个功能按钮
        btnProjectCreate.setOnClickListener {
            // When no camera move has finished yet, the nullable latitude and longitude are stored
            // as null extras.
            launchActivity(
                Intent(this, SimCreateProjectActivity::class.java)
                    .putExtra("lat", centerLatLng?.latitude)
                    .putExtra("lng", centerLatLng?.longitude)
            )
        }
        btnLocate.setOnClickListener {
            // Does nothing until the first location update has arrived.
            locateLatLng?.let {
                AMapUtil.toLanLng(mapView.map, it, -1)
            }
        }
        //回车键搜索
        tvAddressSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !(v.text.isNullOrBlank())) {
                DeviceUtils.hideSoftKeyboard(baseContext, v)
                searchAddress(v.text.toString().trim())
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun initMapView() {
        //高德地图基本设置
        AMapUtil.aMapSettings(mapView.map)
        //定位
        PermissionUtil.requestLocate(this, object : PermissionUtil.PermissionCallBack {
            override fun onGranted() {
                AMapUtil.setOnceLocation(mapView.map)
                mapView.map.setOnMyLocationChangeListener { location ->
                    locateLatLng = LatLng(location.latitude, location.longitude)
                    AMapUtil.toLanLng(mapView.map, locateLatLng!!, -1)
                }
            }

            override fun onFail() {
                ToastUtil.show(baseContext, "没有定位权限")
            }
        })
        //地图中心回调
        mapView.map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {

            override fun onCameraChange(p0: CameraPosition?) {

            }

            // Each finished move updates centerLatLng and starts a reverse geocode, so cityCode
            // follows the map centre rather than the device.
            override fun onCameraChangeFinish(p0: CameraPosition?) {
                if (null != p0) {
                    centerLatLng = p0.target
                    getAddress(p0.target)
                }
            }
        })
    }

    private fun getAddress(latLng: LatLng) {
        // Each call creates a new GeocodeSearch with this activity as its listener. It asks for
        // the address within 100 around the point, and the result arrives in onRegeocodeSearched.
        val geocoderSearch = GeocodeSearch(this)
        geocoderSearch.setOnGeocodeSearchListener(this)
        val query = RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 100F, "autonavi")
        geocoderSearch.getFromLocationAsyn(query)
    }

    //地址搜索
    private fun searchAddress(keyword: String) {
        // Blank keywords are rejected here as well as in the editor listener.
        if (keyword.isBlank()) return
        val query = PoiSearch.Query(keyword, "", cityCode)
        // Only the first page is requested, with at most 20 results.
        query.pageSize = 20
        query.pageNum = 0
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
            }

            override fun onPoiSearched(poiResult: PoiResult?, resultCode: Int) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
                    // Results with a blank snippet are dropped. The rest replace the project list
                    // in the shared listView and the sheet expands, even when nothing remains
                    // after filtering.
                    poiResult.pois.filter { p0 ->
                        !p0.snippet.isNullOrBlank()
                    }.let { pots ->
                        val poiLayerAdapter = SimAdapterPoiResult(pots)
                        listView.adapter = poiLayerAdapter
                        val bottomSheetBehavior = BottomSheetBehavior.from(bottomLayoutUnity)
                        //开启抽屉（显示输入结果列表）
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        // Picking a result recentres the map, clears the search box, collapses the
                        // sheet and reloads the project list into the shared listView.
                        poiLayerAdapter.setOnItemClickListener { _, _, position ->
                            val data = poiLayerAdapter.data
                            AMapUtil.toLanLng(mapView.map, data[position].latLonPoint, -1)
                            tvAddressSearch.setText("")
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            //重新获取项目列表
                            initProject()
                        }

                    }
                } else {
                    // Shown for any failure code, and also when the result is null.
                    ToastUtil.show(baseContext, "查询地址失败")
                }
            }

        })
        poiSearch.searchPOIAsyn()
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only success updates cityCode, so a failed lookup keeps the previous value. A
            // success whose address is null sets it to null.
            cityCode = result?.regeocodeAddress?.cityCode
        }

    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            result?.geocodeAddressList?.forEach {

            }
        } else {
            ToastUtil.show(baseContext, "查询地址失败")
        }
    }

    // 首次使用引导提示
    private fun initTipViewGroup() {
        // The guide shows until the stored value equals 1000. btnGotIt writes 1000, so the guide
        // appears only until the user dismisses it. btnNextStep swaps tipView1 for tipView2.
        if (DataHelper.getIntergerSF(baseContext!!, "guid_home") != 1000) {
            tiViewGroup.visible()
            btnNextStep.setOnClickListener {
                tipView1.gone();  tipView2.visible()
            }
            btnGotIt.setOnClickListener {
                tiViewGroup.gone()
                DataHelper.setIntergerSF(baseContext!!, "guid_home", 1000)
            }
        } else {
            tiViewGroup.gone()
        }
    }

    private fun updateVersionInfo(versionInfo: VersionE) {
        // must_update == 1 makes both the dialog and the download forced.
        DialogUtil.showVersionUpdate(this, "发现新版本V${versionInfo.front_version}，更新内容如下：\n${versionInfo.content}", versionInfo.must_update == 1){layer, mustUpdate, bar->
            val config = UpdateConfiguration().setJumpInstallPage(true)
                .setShowNotification(true).setShowBgdToast(false)
            config.setForcedUpgrade(versionInfo.must_update == 1)
            // Only forced updates attach a listener. It shows the dialog's progress bar and
            // dismisses the layer on done, cancel or error.
            if (versionInfo.must_update == 1) {
                config.setOnDownloadListener(object: OnDownloadListener{
                    override fun start() {bar?.visible()}
                    override fun downloading(max: Int, progress: Int) {
                        // Converts bytes to a percentage. Example: progress 30 of max 120 gives 30
                        // / 120 × 100 = 25.
                        bar?.progress = (progress * 1.0f / max * 100).toInt()
                    }
                    override fun done(apk: File) { layer?.dismiss() }
                    override fun cancel() { layer?.dismiss() }
                    override fun error(e: Exception) {
                        layer?.dismiss()
                        ToastUtil.show(baseContext, "下载错误")
                    }
                })
            }
            // The APK is named after the app name string and downloaded from front_package using
            // the configuration above.
            DownloadManager.getInstance(this).setApkName("${getString(R.string.sim_app_name)}.apk")
                .setApkUrl(versionInfo.front_package)
                .setSmallIcon(R.mipmap.sim_logo)
                .setConfiguration(config)
                .download()
        }
    }
}
