/*
 * Shows a project map screen that is either an AMap view or an embedded Unity scene, chosen per
 * project, above a bottom sheet that lists sub-units in a grid. Project details can come from four
 * places: the stored project for project-level accounts, the first queried project for other
 * accounts, the project chooser result, or the "navOrg" event. Every one of these goes through
 * updateProject. updateProject stores projectInfo, starts the KML download, asks the presenter for
 * unit and sub-unit data, and switches which view is visible. The presenter answers through
 * updateUnitProject for the markers, updateSubUnitProject for the grid and updateZipData for the
 * spoken search result, while the fragment forwards its lifecycle calls to mapView.
 */
package com.zenvevel.nav.mvp.ui.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.maps.AMap
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.FileDownUtil
import com.zenvevel.common.util.KmlUtils2
import com.zenvevel.common.util.ProjectUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.Entity.ProjectInfo
import com.zenvevel.common.view.Entity.UnitProjectE
import com.zenvevel.common.view.Request
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.common.widget.MapMarkerView3
import com.zenvevel.common.widget.decoration.GridDecoration
import com.zenvevel.common.widget.zxing.ZxingHelper
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerNavComponent
import com.zenvevel.nav.di.module.NavModule
import com.zenvevel.nav.entity.Entity.SubUnitE
import com.zenvevel.nav.entity.Entity.UserEquE
import com.zenvevel.nav.entity.Entity.UserLabourE
import com.zenvevel.nav.entity.Entity.UserMaterialE
import com.zenvevel.nav.mvp.contract.NavContract
import com.zenvevel.nav.mvp.presenter.NavPresenter
import com.zenvevel.nav.mvp.ui.activity.GisLandActivity
import com.zenvevel.nav.mvp.ui.activity.ScanResultActivity
import com.zenvevel.nav.mvp.ui.activity.SceneBeamActivity
import com.zenvevel.nav.mvp.ui.activity.SceneBridgeActivity
import com.zenvevel.nav.mvp.ui.activity.SceneTunnelActivity
import com.zenvevel.nav.mvp.ui.activity.SearchNavActivity
import com.zenvevel.nav.mvp.ui.activity.SearchNavListActivity
import com.zenvevel.nav.mvp.ui.adapter.AdapterHomeUnit
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.mvp.ui.activity.ProgramActivity
import com.zenvevel.nav.widget.NavUnitySetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import com.yzq.zxinglibrary.android.CaptureActivity

import kotlinx.android.synthetic.main.nav_fragment_nav.*
import kotlinx.android.synthetic.main.nav_fragment_nav.view.*

import java.io.File
import java.lang.ref.WeakReference

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class NavFragment : IBaseFragment<NavPresenter>(), NavContract.View {

    /**
     * Markers currently drawn for unit projects. addMarker removes and clears them before drawing
     * a new set, so switching projects does not stack markers.
     */
    private val markers = arrayListOf<Marker>()
    /**
     * Thread and runnable of the running KML parse, kept so onDestroy can stop it. Both are set
     * only in initKml's download callback.
     */
    private var myThread: Thread? = null
    private var map: AMap? = null
    private var unitAdapter: AdapterHomeUnit? = null
    private var myRunnable: KmlThread? = null
    /**
     * Last project passed to updateProject, and null until one arrives. Until then
     * launchSearchNavActivity sends lat and lng through orZero.
     */
    private var projectInfo: ProjectInfo? = null
    /**
     * Unity settings keyed by message code, each starting as "1". showUnitySetDialog replaces the
     * map, and onResume resends every entry when the Unity view has to be added again.
     */
    private var state: HashMap<String, String> = hashMapOf(Pair("1007", "1"), Pair("1008", "1"), Pair("1006", "1"), Pair("2001", "1"))
    /**
     * Last phrase recognized by micView. It is kept so that, after the search answers, the list
     * screen and the spoken result count use the same keyword.
     */
    private var speechSearchKey = ""

    /**
     * The component is built with NavModule(this), so the injected presenter talks back to this
     * fragment through NavContract.View.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerNavComponent
                .builder()
                .appComponent(appComponent)
                .navModule(NavModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int {
        return R.layout.nav_fragment_nav
    }

    /**
     * Work that needs the inflated view happens here. The status-bar height becomes btnProject's
     * top margin, mapView gets its create call, the map is configured, the Unity view is attached,
     * and the two speech callbacks are wired up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //适配沉浸式状态栏

        val heightPixels = ImmersionBar.getStatusBarHeight(this)
        view.btnProject?.apply {
            DeviceUtil.setMargins(this, marginStart, heightPixels, marginEnd, marginBottom)
        }
        // mapView.onCreate has to run before mapView.map is read on the next line. It receives the
        // bundle that onSaveInstanceState filled.
        mapView.onCreate(savedInstanceState)

        map = mapView.map
        initMapView()
        UnityUtils.addUnityView(unityContainer)
        // The first callback receives the recognized text and starts the presenter search. The
        // second reports whether that search found anything and opens the result list only when it
        // did.
        micView.setCallback({ searchKey ->
            speechSearchKey = searchKey
            mPresenter?.searchList(searchKey)
        }, { isOk ->
            if (isOk) {
                //has data
                launchActivity(
                        Intent(context, SearchNavListActivity::class.java).putExtra("keyword", speechSearchKey))
            }
            // Restores the mic button in both cases, undoing the pressed image and the disabled
            // state that the click handler in setEvent set.
            ic_mic.setImageResource(R.mipmap.btn_nav_mic)
            ic_mic.isClickable = true
        })
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Builds the grid, sheet height and listeners, then loads the first project. Coordinates that
     * fail to parse fall back to fixed default values, so the map always gets a position.
     */
    override fun onLazyLoad() {
        initRecyclerView()
        setPeekHeight()
        setEvent()

        val context = context!!
        if (ProjectUtil.isProjectLevel(context)) {
            //判断登录工点级别，只有工点级别账号，自动查询所属工点信息
            val project = ProjectUtil.getProject(context)
            if (project != null) {
                val lat = project.project_lat.toDoubleOrNull() ?: 39.916527
                val lng = project.project_lng.toDoubleOrNull() ?: 116.397128
                // A blank short name falls back to the organ name. For example, project_simple ""
                // with organ "North" shows "North" in tvProject.
                val pProjectOrgan = if (project.project_simple.isNullOrBlank()) project.organ else project.project_simple
                val pInfo = ProjectInfo(project.project_id, project.getOrganId(), project.kml_url, pProjectOrgan, project.project_config_gis, lat, lng)
                updateProject(pInfo)
            }
        } else {
            // Accounts that are not project-level query projects under the organ node stored as
            // permission_node_id, starting at page 0.
            val mId = DataHelper.getIntergerSF(context, "permission_node_id")
            CommonRequestUtils.queryProject(context, null, Request.RProject(organ_node = mId, page = 0)) {
                // Only the first project returned is used; with none the map keeps what it shows.
                val project = it.firstOrNull() ?: return@queryProject
                val lat = project.project_lat.toDoubleOrNull() ?: 39.916527
                val lng = project.project_lng.toDoubleOrNull() ?: 116.397128
                val pInfo = ProjectInfo(project.project_id, project.organ_id_union, project.kml_url, project.project_simple, project.project_config_gis, lat, lng)
                updateProject(pInfo)
            }
        }
    }

    /**
     * Repeats the project loading from onLazyLoad and the project-button setup from setEvent, then
     * collapses the bottom sheet. It can be called from outside the fragment to reload the current
     * account's project.
     */
    fun refresh() {
        val context = context!!
        if (ProjectUtil.isProjectLevel(context)) {
            //判断登录工点级别，只有工点级别账号，自动查询所属工点信息
            ic.gone()
            btnProject.setOnClickListener(null)
            val project = ProjectUtil.getProject(context)
            if (project != null) {
                val lat = project.project_lat.toDoubleOrNull() ?: 39.916527
                val lng = project.project_lng.toDoubleOrNull() ?: 116.397128
                val pProjectOrgan = if (project.project_simple.isNullOrBlank()) project.organ else project.project_simple
                val pInfo = ProjectInfo(project.project_id, project.organ_id, project.kml_url, pProjectOrgan, project.project_config_gis, lat, lng)
                updateProject(pInfo)
            }
        } else {
            ic.visible()
            // Opening the chooser is refused until UnityUtils.unityInit is true. The chosen
            // project comes back through onActivityResult under request code 2104.
            btnProject.setOnClickListener {
                if (!UnityUtils.unityInit) {
                    ToastUtil.show(this@NavFragment.context, "请稍后，正在初始化")
                    return@setOnClickListener
                }
                NavigateUtil.newIntent("/app/ProjectActivity").putExtra("isChooseType", true)
                        ?.navigation(activity, 2104)
            }
            val mId = DataHelper.getIntergerSF(context, "permission_node_id")
            CommonRequestUtils.queryProject(context, null, Request.RProject(organ_node = mId, page = 0)) {
                val project = it.firstOrNull() ?: return@queryProject
                val lat = project.project_lat.toDoubleOrNull() ?: 39.916527
                val lng = project.project_lng.toDoubleOrNull() ?: 116.397128
                val pInfo = ProjectInfo(project.project_id, project.organ_id_union, project.kml_url, project.project_simple, project.project_config_gis, lat, lng)
                updateProject(pInfo)
            }
        }
        val sheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomLayoutUnity)
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Shortens the peek height from the layout by the navigation-bar height. Each call subtracts
     * again, so it runs once, from onLazyLoad.
     */
    private fun setPeekHeight() {
        //获取底部控件的句柄
        val sheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomLayoutUnity)
        //设置BottomSheetBehavior的弹出的高度
        sheetBehavior.peekHeight = sheetBehavior.peekHeight - ImmersionBar.getNavigationBarHeight(this)
    }

    /**
     * Forwards the pause to the map view and hides the speech view so it is not left listening in
     * the background.
     */
    override fun onPause() {
        super.onPause()
        mapView.onPause()
        micView.speechGone()
    }

    /**
     * If the container has lost its Unity view, the view is added again. When the container is
     * visible, every state entry is resent so the scene keeps the chosen settings.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
        if (unityContainer != null) {
            if (unityContainer.childCount == 0) {
                UnityUtils.addUnityView(unityContainer)
                if (unityContainer.visibility == View.VISIBLE) {
                    state.forEach {
                        UnityUtils.sendMsgToUnity(it.key, it.value)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The map view goes with the fragment's view; by onDestroy the synthetic lookup finds none.
        mapView.onDestroy()
        super.onDestroyView()
    }

    /**
     * Stops the KML runnable if its thread is still alive. Any exception is only printed, so
     * super.onDestroy is always reached.
     */
    override fun onDestroy() {
        try {
            if (myThread != null && myThread!!.isAlive) {
                myRunnable?.stopThread()
            }
            myThread = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the map state into the same bundle that mapView.onCreate receives when the
        // fragment is recreated.
        mapView.onSaveInstanceState(outState)
    }

    /**
     * Does nothing without a map. Otherwise it turns off the location button, scale bar, tilt and
     * zoom controls, and moves the camera to a fixed starting point before any project is known.
     */
    private fun initMapView() {
        if (map == null) {
            return
        }
        val mUiSettings: UiSettings = map!!.uiSettings //实例化UiSettings类对象
        //通过UiSettings类对象设置地图缩放、移动手势，滑动手势缩放、旋转手势的显示状态。
        mUiSettings.setGestureScaleByMapCenter(true)//isGestureScaleByMapCenter Boolean类型型参数，控制是否启用双指缩放以地图中心为操作中心。
        mUiSettings.isMyLocationButtonEnabled = false//设置默认定位按钮是否显示
        //设置地图默认的比例尺是否显示
        mUiSettings.isScaleControlsEnabled = false
        mUiSettings.isTiltGesturesEnabled = false
        mUiSettings.isZoomControlsEnabled = false
        mUiSettings.setLogoBottomMargin(-200)
        AMapUtil.toLanLng(map!!, LatLng(37.651652, 103.537018), 2)
    }

    /**
     * Only RESULT_OK results are handled. 2104 is the project chooser, 2113 the QR scanner, 1112
     * the return from the settings page after a camera denial (which asks again), and 7777 hands
     * the speech permission request to micView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            2104 -> {
                AppLog.e("切换项目")
                data?.getParcelableExtra<ProjectInfo?>("data")?.let {
                    updateProject(it)
                    // Posts the new organ_id_union under the "dynamicOrg" tag so that other
                    // subscribers follow the chosen project.
                    EventBus.getDefault().post(it.organ_id_union,"dynamicOrg")
                }
            }
            2113 -> if (data != null) {
                val result = data.getStringExtra("codedContent") ?: ""
                AppLog.e("我的 扫描结果 = $result")
                // A scan result starting with "http" is opened with ACTION_VIEW in whatever app
                // handles it. Any other text goes to ScanResultActivity.
                if (result.startsWith("http")) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    val content_url = Uri.parse(result)
                    intent.data = content_url
                    startActivity(intent)
                } else
                    launchActivity(Intent(mContext, ScanResultActivity::class.java)
                            .putExtra("scanResult", result)
                    )
            }
            1112 -> requestCameraPermissions()
            7777 -> micView.requestSpeechPermissions(context!!)
        }
    }

    /**
     * Sets up a two-column grid. A click casts the clicked item to SubUnitE, fills an intent with
     * its unit id, sub-unit id and name, then sends a Unity message and opens a scene screen
     * chosen by sub_unit_proj_type. Types other than 1, 2 and 6 do nothing.
     */
    private fun initRecyclerView() {
        unitAdapter = AdapterHomeUnit()
        listUnitView.run {
            layoutManager = GridLayoutManager(this@NavFragment.context, 2)
            addItemDecoration(GridDecoration(ContextCompat.getDrawable(this@NavFragment.context!!, R.color.color_line), 0, DeviceUtil.dpToPixel2(this@NavFragment.context!!, 2F)))
        }
        unitAdapter?.setOnItemClickListener { _, _, position ->
            val e = unitAdapter!!.data[position] as SubUnitE
            val bundle = Intent()
            bundle.putExtra("unitId", e.unit_project_id)
            bundle.putExtra("subUnitId", e.sub_unit_id)
            bundle.putExtra("unitName", e.sub_unit_name)
            when (e.sub_unit_proj_type) {
                1 -> {
                    //隧道
                    UnityUtils.sendMsgToUnity("3000", e.unit_project_tag + "#@" + e.sub_unit_id)
                    bundle.setClass(context!!, SceneTunnelActivity::class.java)
                    bundle.putExtra("x", e.unit_proj_latitude?.toDouble())
                    bundle.putExtra("y", e.unit_proj_longitude?.toDouble())
                    launchActivity(bundle)
                }
                2 -> {
                    //桥梁
                    UnityUtils.sendMsgToUnity("2000", e.unit_project_tag)
                    UnityUtils.sendMsgToUnity("2002", e.sub_unit_id.toString())
                    bundle.setClass(context!!, SceneBridgeActivity::class.java)
                    bundle.putExtra("x", e.unit_proj_latitude?.toDouble())
                    bundle.putExtra("y", e.unit_proj_longitude?.toDouble())
                    launchActivity(bundle)
                }
                // Unlike tunnels and bridges, beams get no x and y coordinates in the intent.
                6 -> {
                    //箱梁
                    UnityUtils.sendMsgToUnity("4000", e.unit_project_tag)
                    bundle.setClass(context!!, SceneBeamActivity::class.java)
                    launchActivity(bundle)
                }
            }
        }
        listUnitView.adapter = unitAdapter
    }

    /**
     * Wires every button on the screen. btnProject gets a listener only for accounts that are not
     * project-level, matching refresh.
     */
    private fun setEvent() {
        btnMenu.setOnClickCallback {
            when (it.id) {
                R.id.btnLocateDefault -> {
                    UnityUtils.reSetCamera()
                }
                R.id.btnWhirl1 -> launchActivity(
                        GisLandActivity::class.java
                )
                R.id.btnSet -> {
                    showUnitySetDialog()
                }
            }
        }
        // Switches between the Unity scene and the map. layoutBtn follows the Unity container, and
        // the icon shows the mode a further tap leads to.
        btnMenuChangeToMap.setOnClickListener {
            if (unityContainer.visibility == View.VISIBLE) {
                unityContainer.gone()
                mapView.visible()
                layoutBtn.gone()
                btnMenuChangeToMap.setImageResource(R.mipmap.btn_map_change_satellite)
            } else {
                unityContainer.visible()
                mapView.gone()
                layoutBtn.visible()
                btnMenuChangeToMap.setImageResource(R.mipmap.btn_map_change_plane)
            }
        }
        val context = context!!
        if (ProjectUtil.isProjectLevel(context)) {
            //判断登录工点级别，只有工点级别账号，自动查询所属工点信息
            ic.gone()
            btnProject.setOnClickListener(null)
        } else {
            ic.visible()
            btnProject.setOnClickListener {
                if (!UnityUtils.unityInit) {
                    ToastUtil.show(this@NavFragment.context, "请稍后，正在初始化")
                    return@setOnClickListener
                }
                NavigateUtil.newIntent(
                        "/app/ProjectActivity").putExtra("isChooseType", true
                )
                        ?.navigation(activity, 2104)
            }
        }
        // The scanner opens only after the camera and storage permissions are granted.
        ic_qr_code.setOnClickListener {
            requestCameraPermissions()
        }
        // The mic button stays disabled until micView's result callback, set in onViewCreated,
        // re-enables it.
        ic_mic.setOnClickListener {
            ic_mic.setImageResource(R.mipmap.btn_nav_mic_pre)
            ic_mic.isClickable = false
            micView.requestSpeechPermissions(this@NavFragment.context!!)
        }
        btnMenuNav.setOnClickListener {
            ToastUtil.show(this@NavFragment.context, "我们正在加油开发中......")
        }
        btnMenuLabor.setOnClickListener {
            launchSearchNavActivity(1)
        }
        btnMenuMate.setOnClickListener {
            launchSearchNavActivity(2)
        }
        btnMenuTbm.setOnClickListener {
            launchSearchNavActivity(3)
        }
        btnMenuExec.setOnClickListener {
            launchActivity(ProgramActivity::class.java)
        }
        layoutToSearch.setOnClickListener {
            launchActivity(SearchNavListActivity::class.java)
        }
    }

    /**
     * tagNav is 1, 2 or 3 for the btnMenuLabor, btnMenuMate and btnMenuTbm buttons. The project
     * coordinates are sent along.
     */
    private fun launchSearchNavActivity(tagNav: Int) {
        launchActivity(
                Intent(mContext, SearchNavActivity::class.java)
                        .putExtra("tagNav", tagNav)
                        .putExtra("lat", projectInfo?.project_lat.orZero())
                        .putExtra("lng", projectInfo?.project_lng.orZero())
        )
    }

    /**
     * A collapsed sheet expands. Any other state, including expanded or dragging, collapses it.
     */
    fun togglePanel() {
        val sheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomLayoutUnity)
        if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            //当bottomlayout 处于折叠状态的时候点击就展开
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Acts only when mapView is gone, meaning Unity mode is current. It then pauses or resumes the
     * Unity player together with hiding or showing its container. In map mode nothing changes.
     */
    fun toggleUnityView(show: Boolean) {
        if (mapView != null) {
            if (mapView.visibility == View.GONE) {
                if (!show) {
                    UnityUtils.player?.pause()
                    unityContainer.gone()
                } else {
                    UnityUtils.player?.resume()
                    unityContainer.visible()
                }
            }
        }
    }

    /**
     * Uses the current activity from AppManager as the FragmentActivity that asks for the
     * permissions. A denial shows a toast and opens the settings page with code 1112, which
     * onActivityResult uses to ask again.
     */
    private fun requestCameraPermissions() {
        val activity = AppManager.getAppManager().currentActivity
        PermissionUtil.requestPermission(activity as FragmentActivity, object : PermissionUtil.PermissionCallBack {
            override fun onGranted() {
                val intent = Intent(mContext, CaptureActivity::class.java)
                intent.putExtra("zxingConfig", ZxingHelper.initZxingConfig())
                startActivityForResult(intent, 2113)
            }

            override fun onFail() {
                ToastUtil.show(mContext, getString(com.zenvevel.common.R.string.need_permission))
                //去应用详情权限设置界面
                PermissionUtil.toSetPage(AppManager.getAppManager().currentActivity!!, 1112)
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    /**
     * When all three permissions are granted, micView is shown and starts listening. A denial
     * opens the settings page with code 1113.
     */
    private fun requestSpeechPermissions() {
        val activity = AppManager.getAppManager().currentActivity
        PermissionUtil.requestPermission(activity as FragmentActivity, object : PermissionUtil.PermissionCallBack {
            override fun onGranted() {
                micView.visible()
                micView.startListen()
            }

            override fun onFail() {
                ToastUtil.show(mContext, getString(com.zenvevel.common.R.string.need_permission))
                //去应用详情权限设置界面
                PermissionUtil.toSetPage(AppManager.getAppManager().currentActivity!!, 1113)
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Single entry point for a new project. projectInfo is set before initKml because initKml
     * reads it, and the presenter queries use organ_id_union.
     */
    private fun updateProject(it: ProjectInfo) {
        projectInfo = it
        tvProject.text = it.project_simple.defaultValue("--")

        // Shared project position stored in Constans, which other screens can read.
        Constans.projectLatLng = LatLng(it.project_lat, it.project_lng)
        initKml()
        mPresenter?.queryUnitProject(it.organ_id_union)
        mPresenter?.querySubUnit(it.organ_id_union)
        // A project without a GIS config shows the AMap view and empties the Unity scene. A
        // project with one shows Unity and loads the scene from that config.
        if (it.project_config_gis.isNullOrBlank()) {
            //不满足条件正常显示高德地图
            unityContainer.gone()
            mapView.visible()
            btnMenuChangeToMap.gone()
            layoutBtn.gone()
            UnityUtils.toEmpty()
            if (UnityUtils.player != null) {
                UnityUtils.player?.pause()
            }
        } else {
            unityContainer.visible()
            btnMenuChangeToMap.setImageResource(R.mipmap.btn_map_change_plane)
            btnMenuChangeToMap.visible()
            layoutBtn.visible()
            mapView.gone()
            if (UnityUtils.player != null) {
                UnityUtils.player?.resume()
            }
            // project_config_gis is non-null here because a null or blank value took the other
            // branch.
            UnityUtils.initProject(requireContext(), it.organ_id_union, it.project_config_gis!!)
        }

        // The map camera moves to the project even in Unity mode, so the map is already positioned
        // when the user switches to it.
        if (map != null) {
            AMapUtil.toLanLng(map!!, LatLng(it.project_lat, it.project_lng), -1)
        }
    }

    /**
     * A null list clears the adapter and counts as size 0 for the height.
     */
    override fun updateSubUnitProject(list: List<SubUnitE>?) {
        unitAdapter?.setNewData(list)
        updateListHeight(list?.size ?: 0)
    }

    /**
     * Nine or more items get a fixed 210dp height so the grid scrolls inside the sheet. For
     * example, 10 items in 2 columns is 5 rows held at 210dp, while 8 items use WRAP_CONTENT.
     */
    private fun updateListHeight(size: Int) {
        //调整高度
        val params = listUnitView.layoutParams
        if (size >= 9) {
            params.height = DeviceUtil.dpToPixel2(context!!, 210F)
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        listUnitView.layoutParams = params
    }

    /**
     * If all four result lists are empty, a fixed tip is spoken. Otherwise the keyword and the
     * summed count are spoken; for example, 2 labour, 1 material, 0 equipment and 0 programs gives
     * 3.
     */
    override fun updateZipData(t: Quadruple<List<UserLabourE>, List<UserMaterialE>, List<UserEquE>, List<EntityProgram.ProgramE>>) {
        if (t.first.isNullOrEmpty() && t.second.isNullOrEmpty() && t.third.isNullOrEmpty() && t.fourth.isNullOrEmpty()) {
            micView.startTalk(getString(R.string.speech_tips_1), false, true, false)
        } else {
            val size = t.first.size + t.second.size + t.third.size + t.fourth.size
            micView.startTalk(String.format(getString(R.string.speech_tips_4), speechSearchKey, size), true, true, true)
        }
    }

    override fun updateUnitProject(list: List<UnitProjectE>) {
        addMarker(list)
    }

    /**
     * Old markers are removed first, so an empty list still clears the map. A missing lat or lng
     * becomes "0". An item whose coordinates fail to parse is skipped without drawing, and each
     * drawn marker carries its UnitProjectE in its object field.
     */
    private fun addMarker(data: List<UnitProjectE>) {
        markers.forEach {
            it.remove()
        }
        markers.clear()
        if (data.isEmpty()) return
        val map = this.map ?: return
        val points = arrayListOf<LatLng>()
        data.forEach {
            try {
                val point = LatLng(it.lat.defaultValue("0").toDouble(), it.lng.defaultValue("0").toDouble())
                points.add(point)
                val markerView = MapMarkerView3(requireContext(), it.unit_name.defaultValue(""), false)
                val bitmap = BitmapDescriptorFactory.fromView(markerView)
                val marker = AMapUtil.addMarker(map, point, bitmap, anchorY = 0.8f, setAnchor = true)
                marker.`object` = it
                markers.add(marker)
            } catch (e: Exception) {
            }
            AMapUtil.setBounds(map, points)
        }
    }

    /**
     * Acts only for a kml_url starting with "http". The file is downloaded through FileDownUtil
     * and then parsed on a separate thread. isAssets is false because the file is a local
     * download, not an asset.
     */
    private fun initKml() {
        if (this.projectInfo != null) {
            val url = projectInfo?.kml_url.defaultValue("")
            if (!url.isBlank() && url.startsWith("http")) {

                FileDownUtil.startTask(requireContext(), url, object : FileDownUtil.DownListener {
                    override fun downStartPre() {
                        ToastUtil.show(context, "后台正在下载kml文件，请稍后...")
                    }

                    override fun downComplete(file: File) {
                        // This callback arrives after the download finishes, when the fragment
                        // may already be gone: then there is no map or context to draw on.
                        myRunnable = KmlThread(map ?: return, context ?: return, file.absolutePath, false)
                        myThread = Thread(myRunnable)
                        myThread?.start()
                    }

                    override fun downProgress(progress: Float, curSize: Long, allSize: Long) {

                    }

                    override fun downError() {
                        ToastUtil.show(context, "下载kml文件出错")
                    }

                })
            }
        }
    }

    /**
     * The dialog starts from the current state. It returns the whole updated map, which is kept
     * for onResume resends, and the single changed pair, which is sent to Unity at once.
     */
    private fun showUnitySetDialog() {
        NavUnitySetDialog(state) { state, pair ->
            this.state = state
            UnityUtils.sendMsgToUnity(pair.first, pair.second)
        }.show()
    }

    /**
     * Holds the map and context through weak references, so a pending parse does not keep them
     * alive. stopFlag is read once at the start of run, so stopThread only prevents a parse that
     * has not started yet.
     */
    private class KmlThread(aMap: AMap, context: Context, val kmlFilePath: String, val isAssets: Boolean = true) : Runnable {
        private val aMap: WeakReference<AMap> = WeakReference(aMap)
        private val context: WeakReference<Context> = WeakReference(context)
        private var stopFlag = true

        override fun run() {
            if (stopFlag) {
                KmlUtils2(aMap.get()!!, context.get()!!, kmlFilePath, isAssets).parseFile()
            }
        }

        fun stopThread() {
            this.stopFlag = false
        }
    }

    /**
     * Handles "TunnelZzm" unless the tunnel screen is already the current activity. It looks for a
     * type-1 sub-unit whose id equals UnityUtils.subUnitId, where the last match wins, and opens
     * it the same way a grid click does.
     */
    @Subscriber(tag = "TunnelZzm")
    private fun skipTunnel(int: Int) {
        if (AppManager.getAppManager().currentActivity !is SceneTunnelActivity) {
            var subUnitE: SubUnitE? = null
            unitAdapter?.data?.forEach { e ->
                if (e.sub_unit_proj_type == 1 && UnityUtils.subUnitId == e.sub_unit_id) {
                    subUnitE = e as SubUnitE
                }
            }
            if (subUnitE != null) {
                val bundle = Intent(context, SceneTunnelActivity::class.java)
                bundle.putExtra("unitId", subUnitE!!.unit_project_id)
                bundle.putExtra("subUnitId", subUnitE!!.sub_unit_id)
                bundle.putExtra("unitName", subUnitE!!.sub_unit_name)
                bundle.putExtra("x", subUnitE!!.unit_proj_latitude?.toDouble())
                bundle.putExtra("y", subUnitE!!.unit_proj_longitude?.toDouble())
                UnityUtils.sendMsgToUnity("3000", subUnitE!!.unit_project_tag + "#@" + subUnitE!!.sub_unit_id)
                startActivity(bundle)
            }
        }
    }

    /**
     * Applies a project chosen elsewhere. Unlike the chooser result, it does not post "dynamicOrg"
     * back.
     */
    @Subscriber(tag = "navOrg")
    private fun refreshProjectNav(it: ProjectInfo) {
        //同步刷新导航页
        updateProject(it)
    }

    companion object {
        /**
         * Creates the fragment with no arguments. All data arrives later through onLazyLoad,
         * refresh or events.
         */
        fun newInstance(): NavFragment {
            return NavFragment()
        }
    }
}
