/*
 * Drives a dashboard screen: it works out which organ node (project) to show, asks the presenter
 * for that project's info, and fills banners, ranking lists, safety counters, staffing numbers and
 * a production marquee from the presenter's callbacks. Control runs initData or refresh →
 * queryProjectInfo → setProjectInfoProject → loadPageData, which first hides the data sections
 * with resetView and then fires every query; each set* callback refills its adapter and usually
 * shows its section again. Alongside this, a location fix leads to reverse geocoding and then to a
 * live weather query that updates the header. The shared field organNode is written by project
 * resolution, by the project-info callback, by the project picker result and by an event-bus
 * message, and it is read by every reload and by the staff buttons.
 */
package com.zenvevel.nav.mvp.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.utils.widget.ImageFilterButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLive
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ProjectUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.dateToInt
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.ifBlankTo
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.common.util.extension.setOnClickWithGroup
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.Entity
import com.zenvevel.common.view.Request
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerDynamicComponent
import com.zenvevel.nav.di.module.DynamicModule
import com.zenvevel.nav.entity.AccountStatE
import com.zenvevel.nav.entity.Entity.SprayMixingRankE
import com.zenvevel.nav.entity.Entity.TunnelProgressRuleE
import com.zenvevel.nav.entity.Entity.WeekValueStatisticsSummaryE
import com.zenvevel.nav.entity.HomeProSafe
import com.zenvevel.nav.entity.ProcessCycleInfoE
import com.zenvevel.nav.entity.ProjectInfoE
import com.zenvevel.nav.entity.Request.RSprayMixingRank
import com.zenvevel.nav.entity.Request.RTunnelProgressRule
import com.zenvevel.nav.entity.Request.RWeekValueStatisticsSummary
import com.zenvevel.nav.entity.SafeOrganStatBiE
import com.zenvevel.nav.entity.ShufflingE
import com.zenvevel.nav.entity.TunnelDailyRecordDetailE
import com.zenvevel.nav.entity.UnitUnionProcessE
import com.zenvevel.nav.mvp.contract.DynamicContract
import com.zenvevel.nav.mvp.presenter.DynamicPresenter
import com.zenvevel.nav.mvp.ui.adapter.AdapterBannerOutputValue
import com.zenvevel.nav.mvp.ui.adapter.AdapterProcessCycle
import com.zenvevel.nav.mvp.ui.adapter.AdapterProgressRank
import com.zenvevel.nav.mvp.ui.adapter.AdapterProjectProgress
import com.zenvevel.nav.mvp.ui.adapter.AdapterProjectSafety
import com.zenvevel.nav.mvp.ui.adapter.AdapterShuffling
import com.zenvevel.nav.mvp.ui.adapter.AdapterSprayMixing
import com.zenvevel.nav.request.RAccountStat
import com.zenvevel.nav.request.RProcessCycleInfo
import com.zenvevel.nav.request.RProjectAssessment
import com.zenvevel.nav.request.RProjectInfo
import com.zenvevel.nav.request.RProjectInfoSummary
import com.zenvevel.nav.request.RSafeOrganStatBi
import com.zenvevel.nav.request.RTunnelDailyRecordDetail
import com.zenvevel.nav.request.RUnitUnionProcess
import com.zenvevel.nav.widget.MarqueeText
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.youth.banner.Banner

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class DynamicFragment : IBaseFragment<DynamicPresenter>(), DynamicContract.View, WeatherSearch.OnWeatherSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * The four labels are used twice: as the names of the safety entries built in initRecycleView
     * and as the keys passed to updateCount in setSafeOrganStatBi, so both uses must stay in step.
     */
    companion object {
        private const val PRE_CLASS_EDUCATION = "班前教育"
        private const val DAILY_INSPECTION = "日常巡检"
        private const val SAFETY_RECTIFICATION = "安全整改"
        private const val ILLEGAL_SNAPSHOT = "违章抓拍"
        fun newInstance(): DynamicFragment = DynamicFragment()
    }

    /**
     * The location client is created only after the location permission is granted, and onDestroy
     * releases it.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Each weather or geocode query replaces its search object, so onDestroy detaches the listener
     * of the latest one only.
     */
    private var mWeatherSearch: WeatherSearch? = null//天气查询对象
    private var adapterProjectSafety: AdapterProjectSafety? = null
    private var geocodeSearch: GeocodeSearch? = null

    /**
     * Current organ node for every request on this page; null until resolved, and queryProjectInfo
     * sends 0 in that case.
     */
    var organNode: Int? = null

    /**
     * Adapters live as long as the fragment: initBanner and initRecycleView attach them once, and
     * the presenter callbacks only swap their data.
     */
    private val adapterShuffling = AdapterShuffling()
    private val adapterOutputValue = AdapterBannerOutputValue()
    private val adapterSchedule = AdapterProgressRank()
    private val adapterSprayMixing = AdapterSprayMixing()
    private val adapterProcessCycle = AdapterProcessCycle()
    private val adapterProjectProgress = AdapterProjectProgress()

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerDynamicComponent.builder()
                .appComponent(appComponent)
                .dynamicModule(DynamicModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int = R.layout.nav_fragment_dynamic

    /**
     * The view setup calls must run before any presenter callback can arrive, because the
     * callbacks look up views and use adapterProjectSafety, which initRecycleView creates.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initPage()
        initConstraintSet()
        initListener()
        initBanner()
        initRecycleView()
        // Project-level users have one stored project, so the switch button is hidden and that
        // project's id and name are used directly; other users get the switch button and the first
        // project returned for their stored permission node.
        if (ProjectUtil.isProjectLevel(mContext)) {
            requireView().findViewById<ImageFilterButton>(R.id.ifb_project_switching).gone()
            ProjectUtil.getProject(mContext)?.run {
                organNode = organ_id
                // Shows project_simple, falling back to organ when the short name is null or
                // blank.
                requireView().findViewById<TextView>(R.id.tv_project_name).text = (if (project_simple.isNullOrBlank()) organ else project_simple).ifBlankTo()
                queryProjectInfo()
            }
        } else {
            requireView().findViewById<ImageFilterButton>(R.id.ifb_project_switching).visible()
            // The node comes from the stored "permission_node_id" value read through DataHelper.
            val rProject = Request.RProject(organ_node = DataHelper.getIntergerSF(mContext, "permission_node_id"))
            CommonRequestUtils.queryProject(mContext, null, rProject) {
                // An empty result leaves organNode and the name unchanged and starts no query
                // here; onResume still queries, with 0 when organNode is null.
                if (it.isNotEmpty()) {
                    organNode = it[0].organ_id_union
                    requireView().findViewById<TextView>(R.id.tv_project_name).text = it[0].project_simple.ifBlankTo()
                    queryProjectInfo()
                }
            }
        }
    }

    // 起止两个约束集都按状态栏高度下移
    private fun initConstraintSet() {
        // The same status-bar offset goes into both the start and end constraint sets, so the
        // header stays below the status bar at every point of the MotionLayout transition; the
        // name label uses goneTopMargin, which ConstraintLayout applies when the view it is
        // anchored to is gone, such as the hidden switch button.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        requireView().findViewById<MotionLayout>(R.id.motionLayout).getConstraintSet(R.id.start).run {
            getConstraint(R.id.ifb_project_switching).layout.topMargin = statusBarHeight
            getConstraint(R.id.tv_project_name).layout.goneTopMargin = statusBarHeight
        }
        requireView().findViewById<MotionLayout>(R.id.motionLayout).getConstraintSet(R.id.end).run {
            getConstraint(R.id.ifb_project_switching).layout.topMargin = statusBarHeight
            getConstraint(R.id.tv_project_name).layout.goneTopMargin = statusBarHeight
        }
    }

    /**
     * Public entry for the host to re-resolve the project; repeats the organ resolution from
     * initData without redoing the view setup.
     */
    fun refresh() {
        if (ProjectUtil.isProjectLevel(mContext)) {
            requireView().findViewById<ImageFilterButton>(R.id.ifb_project_switching).gone()
            ProjectUtil.getProject(mContext)?.run {
                organNode = organ_id
                requireView().findViewById<TextView>(R.id.tv_project_name).text = (if (project_simple.isNullOrBlank()) organ else project_simple).ifBlankTo()
                queryProjectInfo()
            }
        } else {
            requireView().findViewById<ImageFilterButton>(R.id.ifb_project_switching).visible()
            val rProject = Request.RProject(organ_node = DataHelper.getIntergerSF(mContext, "permission_node_id"))
            CommonRequestUtils.queryProject(mContext, null, rProject) {
                if (it.isNotEmpty()) {
                    organNode = it[0].organ_id_union
                    requireView().findViewById<TextView>(R.id.tv_project_name).text = it[0].project_simple.ifBlankTo()
                    queryProjectInfo()
                }
            }
        }
    }

    /**
     * Fills the weekday and the "MM月dd日" date from the current time, then starts the location →
     * address → weather chain.
     */
    private fun initPage() {
        requireView().findViewById<TextView>(R.id.tv_day_of_the_week).text = TimeUtil.getNowWeekStr()
        requireView().findViewById<TextView>(R.id.tv_now_date).text = TimeUtil.getToday("MM月dd日")

        startLocate()
    }

    /**
     * When location services are off, only the settings dialog is shown and no permission is asked
     * for. The anonymous object is both the permission callback and the location listener, so the
     * client it starts delivers fixes back to this same object.
     */
    private fun startLocate() {
        if (isLocationEnabled()) {
            PermissionUtil.requestLocate(this, object : PermissionUtil.PermissionCallBack, AMapLocationListener {
                override fun onGranted() {
                    // The client gets the application context so it does not hold the fragment's
                    // context.
                    mLocationClient = AMapLocationClient(mContext.applicationContext)
                    mLocationOption = getDefaultOption()
                    mLocationClient?.setLocationOption(mLocationOption)
                    mLocationClient?.setLocationListener(this)
                    mLocationClient?.startLocation()
                }

                override fun onFail() {
                    ToastUtil.show(context, "没有获取权限，如需继续访问请在设置界面打开相应权限")
                }

                // On a failed fix (errorCode other than 0) the weather text is cleared. On success
                // the city, when not blank, is stored in Constans.cityName, the coordinates are
                // reverse-geocoded, and the client is stopped, so despite continuous mode each
                // start yields one successful fix.
                override fun onLocationChanged(aMapLocation: AMapLocation?) {
                    aMapLocation?.run {
                        if (errorCode != 0) {
                            requireView().findViewById<TextView>(R.id.tv_other_weather).text = ""
                        } else {
                            city.run { if (!isNullOrBlank()) Constans.cityName = city }
                            getAddressByLatlng(LatLng(latitude, longitude))
                            mLocationClient?.stopLocation()
                        }
                    }
                }
            })
        } else {
            showErrDialog()
        }
    }

    /**
     * Continuous high-accuracy, GPS-first mode with address data; interval 120000 ms is two
     * minutes between fixes until stopLocation is called.
     */
    private fun getDefaultOption(): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            //是否需要地址信息
            isNeedAddress = true
            //定位模式：高精度
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //GPS优先
            isGpsFirst = true
            //持续定位
            isOnceLocation = false
            //定位间隔（毫秒）
            interval = 120000
            //返回最近精度最高的一次定位结果
            isOnceLocationLatest = true
        }
    }

    /**
     * The dialog cannot be dismissed by back or by tapping outside; its only button opens the
     * system location settings in a new task kept out of recents.
     */
    private fun showErrDialog() {
        AlertDialog.Builder(mContext)
                .setMessage("请打开定位服务")
                .setCancelable(false)
                .setPositiveButton("确认") { di, i ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    startActivity(intent)
                }.create().show()
    }

    /**
     * Location counts as enabled when LOCATION_MODE is anything but LOCATION_MODE_OFF; a missing
     * setting throws SettingNotFoundException and is treated as disabled.
     */
    private fun isLocationEnabled(): Boolean {
        try {
            return Settings.Secure.getInt(mContext.contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Kept true because refreshProjectDyn receives organ changes through the event bus under the
     * "dynamicOrg" tag.
     */
    override fun useEventBus(): Boolean = true

    /**
     * Every resume reloads the project info, so the page is refreshed after returning from the
     * screens opened by initListener.
     */
    override fun onResume() {
        super.onResume()
        queryProjectInfo()
    }

    /**
     * Only this request starts a page load; setProjectInfoProject then calls loadPageData.
     */
    private fun queryProjectInfo() {
        val rProjectInfo = RProjectInfo(organ_node = organNode ?: 0)
        mPresenter?.queryProjectInfoProject(rProjectInfo)
    }

    /**
     * Hides the data sections before a reload; each set* callback makes its own section visible
     * again, so a section whose callback never arrives or ends in a hiding branch stays hidden.
     */
    private fun resetView() {
        requireView().findViewById<Banner<*, *>>(R.id.banner).gone()
        requireView().findViewById<LinearLayout>(R.id.ll_progress_information).gone()
        requireView().findViewById<TextView>(R.id.tv_project_progress).gone()
        requireView().findViewById<RecyclerView>(R.id.progressRecyclerView).gone()
        requireView().findViewById<TextView>(R.id.tv_process_cycle_project).gone()
        requireView().findViewById<RecyclerView>(R.id.processCycleRecyclerView).gone()
        requireView().findViewById<Banner<*, *>>(R.id.valueBanner).gone()
        requireView().findViewById<RecyclerView>(R.id.progressRankingRecyclerView).gone()
        requireView().findViewById<RecyclerView>(R.id.mixedSprayRecyclerView).gone()
    }


    /**
     * organId can be null when project info came back empty and organNode was never set; the
     * requests are sent with that null. Month-based requests take the current month either as a
     * yyyyMM number (assessment) or as a "yyyy-MM" string (safety statistics).
     */
    private fun loadPageData(organId: Int?) {
        resetView()
        queryInfo()
        mPresenter?.queryShuffling(RProjectInfo(organId), RProjectInfoSummary(organ_id_union = organId), RProjectAssessment(dateToInt(TimeUtil.getToday("yyyyMM")), organId, 0))
        mPresenter?.querySafeOrganStatBi(RSafeOrganStatBi(organ_node = organId, safe_stat_month = TimeUtil.getToday("yyyy-MM")))
        mPresenter?.queryAutoProcessCycleRoundsSubUnitInfo(RProcessCycleInfo(organ_node = organId))
        mPresenter?.queryTunnelDailyRecordDetailNextRock(RTunnelDailyRecordDetail(organ_node = organId))
        mPresenter?.queryAccountStat(RAccountStat(organ_node = organId))
        mPresenter?.queryUnitUnionProcess(RUnitUnionProcess(1, organ_node = organId))
    }

    /**
     * These three requests do not take the selected organId: the value summary is sent for the
     * current yyyyMM month, page 1, and both rankings are sent with organ_node 0.
     */
    private fun queryInfo() {
        // start_at and end_at come from TimeUtil.getFirstDate and getLastDate for today, converted
        // from yyyyMMdd text by dateToInt, and both ranking requests share them so they cover the
        // same span.
        val start_at = dateToInt(TimeUtil.getFirstDate(TimeUtil.getToday(), "yyyyMMdd"))
        val end_at = dateToInt(TimeUtil.getLastDate(TimeUtil.getToday(), "yyyyMMdd"))

        mPresenter?.queryWeekValueStatisticsSummary(RWeekValueStatisticsSummary(dateToInt(TimeUtil.getToday("yyyyMM")), page = 1))
        mPresenter?.tunnelProgressRule(RTunnelProgressRule(end_time = end_at, organ_node = 0, query_type = 3, start_time = start_at))
        mPresenter?.queryTunnelSprayMixingRank(RSprayMixingRank(end_time = end_at, query_type = 3, organ_node = 0, start_time = start_at))
    }

    private fun initListener() {
        // Request code 3104 is the one onActivityResult matches to read the chosen project;
        // "isChooseType" is passed as true to the picker.
        setOnClickWithGroup(requireView().findViewById<ImageFilterButton>(R.id.ifb_project_switching)) {
            NavigateUtil.newIntent("/app/ProjectActivity").putExtra("isChooseType", true)?.navigation(activity as Activity, 3104)
        }
        // Each "more" label and its icon are grouped onto one click handler, and each group opens
        // the same route with a different "positionStr" value.
        setOnClickWithGroup(requireView().findViewById<TextView>(R.id.tv_production_value_more), requireView().findViewById<ImageFilterView>(R.id.ifv_production_value)) {
            NavigateUtil.newIntent("/ring/HomeActivity").putExtra("positionStr", "产值排名")?.navigation(mContext)
        }
        setOnClickWithGroup(requireView().findViewById<TextView>(R.id.tv_progress_ranking_more), requireView().findViewById<ImageFilterView>(R.id.ifv_progress_ranking)) {
            NavigateUtil.newIntent("/ring/HomeActivity").putExtra("positionStr", "进度排名")?.navigation(mContext)
        }
        setOnClickWithGroup(requireView().findViewById<TextView>(R.id.tv_mixed_spray_ranking_more), requireView().findViewById<ImageFilterView>(R.id.ifv_mixed_spray_ranking)) {
            NavigateUtil.newIntent("/ring/HomeActivity").putExtra("positionStr", "喷混排名")?.navigation(mContext)
        }
        setOnClickWithGroup(requireView().findViewById<TextView>(R.id.tv_process_cycle_more), requireView().findViewById<ImageFilterView>(R.id.ifv_process_cycle)) {
            NavigateUtil.newIntent("/ring/HomeActivity").putExtra("positionStr", "工序循环")?.navigation(mContext)
        }
        requireView().findViewById<ConstraintLayout>(R.id.btn_manager).setOnClickListener {
            // Navigation happens only when the permission callback returns exactly true; false or
            // null does nothing.
            PermissionOperateUtil.queryPermission(mContext, PermissionOperateUtil.ModuleParentEng.Account,
                    PermissionOperateUtil.Action.QUERY) {
                if (it == true) {
                    NavigateUtil.newIntent("/personnel/HomeActivity")
                        .putExtra("organ_node", organNode?: 0)
                        ?.navigation(mContext)
                }
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.btn_laborer).setOnClickListener {
            PermissionOperateUtil.queryPermission(mContext, PermissionOperateUtil.ModuleParentEng.StaffWorker,
                    PermissionOperateUtil.Action.QUERY) {
                if (it == true) {
                    // Passes the current organ node (0 when unresolved) and the project name as
                    // displayed.
                    NavigateUtil.newIntent("/personnel/WorkerActivity").putExtra("showPage", "justNeedPeople")
                        .putExtra("organ_node", organNode ?: 0)
                        .putExtra("organ", requireView().findViewById<TextView>(R.id.tv_project_name).text.toString())
                        ?.navigation(mContext)
                }
            }
        }
    }

    /**
     * Each access builds a new LinearLayoutManager; this is needed because a RecyclerView rejects
     * a layout manager already attached to another RecyclerView, and two lists read this property.
     */
    private val layoutManager: LinearLayoutManager
        get() = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

    /**
     * Both banners scroll vertically, switch every 6000 ms and ignore swipes, so paging comes only
     * from the auto-loop that toggleAnimal starts and stops.
     */
    private fun initBanner() {
        requireView().findViewById<Banner<ShufflingE, AdapterShuffling>>(R.id.banner).run {
            setAdapter(adapterShuffling)
            requireView().findViewById<Banner<*, *>>(R.id.banner).setUserInputEnabled(false)//是否能手动滑动false不能
            requireView().findViewById<Banner<*, *>>(R.id.banner).setLoopTime(6000)//轮播时间 6s
            requireView().findViewById<Banner<*, *>>(R.id.banner).setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        }
        requireView().findViewById<Banner<WeekValueStatisticsSummaryE, AdapterBannerOutputValue>>(R.id.valueBanner).run {
            setAdapter(adapterOutputValue)
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            setLoopTime(6000)
            setUserInputEnabled(false)
        }
    }

    //动画相关
    fun toggleAnimal(show: Boolean) {
        if (show) {
            requireView().findViewById<Banner<*, *>>(R.id.banner)?.run {
                this.start()
            }
            requireView().findViewById<Banner<*, *>>(R.id.valueBanner)?.run {
                this.start()
            }
            requireView().findViewById<MarqueeText>(R.id.tv_progress_information)?.run {
                ellipsize = TextUtils.TruncateAt.MARQUEE
            }
        } else {
            requireView().findViewById<Banner<*, *>>(R.id.banner)?.run {
                this.stop()
            }
            requireView().findViewById<Banner<*, *>>(R.id.valueBanner)?.run {
                this.stop()
            }
            requireView().findViewById<MarqueeText>(R.id.tv_progress_information)?.run {
                ellipsize = null
            }
        }
    }

    /**
     * The two ranking lists get vertical layout managers here. The safety list starts with four
     * fixed entries at count 0, each with its own colour and all pointing to the same route;
     * setSafeOrganStatBi later replaces the counts by label.
     */
    private fun initRecycleView() {
        requireView().findViewById<RecyclerView>(R.id.progressRankingRecyclerView).run {
            layoutManager = this@DynamicFragment.layoutManager
            adapter = adapterSchedule
        }
        requireView().findViewById<RecyclerView>(R.id.mixedSprayRecyclerView).run {
            layoutManager = this@DynamicFragment.layoutManager
            adapter = adapterSprayMixing
        }
        val mDatas: MutableList<HomeProSafe> = ArrayList()
        mDatas.addAll(listOf(HomeProSafe(PRE_CLASS_EDUCATION, 0, ContextCompat.getColor(mContext, R.color.color_blue), NavigateUtil.newIntent("/safe2/HomeActivity")),
                HomeProSafe(DAILY_INSPECTION, 0, ContextCompat.getColor(mContext, R.color.color_tv_mark_green), NavigateUtil.newIntent("/safe2/HomeActivity")),
                HomeProSafe(SAFETY_RECTIFICATION, 0, ContextCompat.getColor(mContext, R.color.color_tv_mark_yellow), NavigateUtil.newIntent("/safe2/HomeActivity")),
                HomeProSafe(ILLEGAL_SNAPSHOT, 0, ContextCompat.getColor(mContext, R.color.color_tv_mark_red), NavigateUtil.newIntent("/safe2/HomeActivity"))))
        // A click passes the tapped entry's navigation target, and it is opened only when not
        // null.
        adapterProjectSafety = AdapterProjectSafety(mDatas) {
            it?.navigation(mContext)
        }
        requireView().findViewById<RecyclerView>(R.id.projectSafetyRecyclerView).run {
            adapter = adapterProjectSafety
        }

        requireView().findViewById<RecyclerView>(R.id.processCycleRecyclerView).adapter = adapterProcessCycle

        requireView().findViewById<RecyclerView>(R.id.progressRecyclerView).adapter = adapterProjectProgress
    }


    //产值统计
    override fun setWeekValueStatisticsSummary(data: NetListExt<WeekValueStatisticsSummaryE>?) {
        // Either way the value banner is made visible; a null or empty result sets its data to
        // null, otherwise the whole result list goes in.
        if (data?.result == null || data.result?.isEmpty() == true) {
            requireView().findViewById<Banner<*, *>>(R.id.valueBanner).visible()
            adapterOutputValue.setDatas(null)
            adapterOutputValue.notifyDataSetChanged()
        } else {
            val result = data.result!!
            requireView().findViewById<Banner<*, *>>(R.id.valueBanner).visible()
            adapterOutputValue.setDatas(result)
            adapterOutputValue.notifyDataSetChanged()
        }
    }

    //进度排名
    override fun setTunnelProgressRule(data: NetListExt<TunnelProgressRuleE>?) {
        // Only the first three rows are shown; take(3) returns the whole list when it is shorter,
        // and a null response sets null data while still showing the list.
        requireView().findViewById<RecyclerView>(R.id.progressRankingRecyclerView).visible()
        adapterSchedule.setNewData(data?.result?.take(3))
        adapterSchedule.notifyDataSetChanged()
    }

    //喷混排名
    override fun setSprayMixingRank(data: NetListExt<SprayMixingRankE>?) {
        requireView().findViewById<RecyclerView>(R.id.mixedSprayRecyclerView).visible()
        adapterSprayMixing.setNewData(data?.result?.take(3))
        adapterSprayMixing.notifyDataSetChanged()
    }

    /**
     * The main banner is shown for any result, including null.
     */
    override fun setShuffling(data: List<ShufflingE>?) {
        requireView().findViewById<Banner<*, *>>(R.id.banner).visible()
        adapterShuffling.setDatas(data)
        adapterShuffling.notifyDataSetChanged()
    }

    //班前教育/日常巡检/安全整改/违章抓拍总数
    override fun setSafeOrganStatBi(data: NetListExt<SafeOrganStatBiE>?) {
        // A null or empty result zeroes all four counters; otherwise only the first row is read,
        // and each of its counts goes through orZero.
        if (data?.result == null || data.result?.isEmpty() == true) {
            adapterProjectSafety?.updateCount(PRE_CLASS_EDUCATION, 0)
            adapterProjectSafety?.updateCount(DAILY_INSPECTION, 0)
            adapterProjectSafety?.updateCount(SAFETY_RECTIFICATION, 0)
            adapterProjectSafety?.updateCount(ILLEGAL_SNAPSHOT, 0)
        } else {
            val result = data.result!![0]
            adapterProjectSafety?.updateCount(PRE_CLASS_EDUCATION, result.education_counts.orZero())
            adapterProjectSafety?.updateCount(DAILY_INSPECTION, result.daily_inspection_counts.orZero())
            adapterProjectSafety?.updateCount(SAFETY_RECTIFICATION, result.safe_rectify_counts.orZero())
            adapterProjectSafety?.updateCount(ILLEGAL_SNAPSHOT, result.smart_capture_counts.orZero())
        }
    }

    //生产简报
    override fun setTunnelDailyRecordDetailNextRock(data: TunnelDailyRecordDetailE?) {
        // A null record hides the production line; otherwise getInfo() becomes the marquee text.
        if (data == null) {
            requireView().findViewById<LinearLayout>(R.id.ll_progress_information).gone()
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_progress_information).visible()
            requireView().findViewById<MarqueeText>(R.id.tv_progress_information).text = data.getInfo()
        }
    }

    //配置人员信息
    override fun setAccountStat(data: AccountStatE?) {
        // A null result shows "0" for both staff and worker numbers instead of leaving earlier
        // values.
        if (data == null) {
            requireView().findViewById<TextView>(R.id.tv_manager_num).text = "0"
            requireView().findViewById<TextView>(R.id.tv_laborer_num).text = "0"
        } else {
            requireView().findViewById<TextView>(R.id.tv_manager_num).text = data.staff_count.orZero().toString()
            requireView().findViewById<TextView>(R.id.tv_laborer_num).text = data.worker_count.orZero().toString()
        }
    }

    /**
     * 项目参建单位进度
     * */
    override fun setUnitUnionProcess(data: List<UnitUnionProcessE>?) {
        // Title and list are shown for any result, including null data.
        requireView().findViewById<TextView>(R.id.tv_project_progress).visible()
        requireView().findViewById<RecyclerView>(R.id.progressRecyclerView).visible()
        adapterProjectProgress.setNewData(data)
        adapterProjectProgress.notifyDataSetChanged()
    }

    /**
     * A null result reloads the page with the current organNode. Otherwise the returned organ_id
     * replaces organNode before loading, and the name label is rewritten from the server data,
     * preferring project_simple over organ.
     */
    override fun setProjectInfoProject(data: ProjectInfoE?) {
        if (data == null) {
            loadPageData(organNode)
        } else {
            organNode = data.organ_id
            loadPageData(data.organ_id)
            requireView().findViewById<TextView>(R.id.tv_project_name).text = (if (data.project_simple.isNullOrBlank()) data.organ else data.project_simple).ifBlankTo()
        }
    }

    /**
     *  工序循环详情*/
    override fun setAutoProcessCycleRoundsSubUnitInfo(data: ProcessCycleInfoE?) {
        // Missing data, an empty cycle list or no current cycle clears the adapter and the unit
        // name but leaves the section as resetView left it. Otherwise the current step is set on
        // the adapter before its data, at most four cycles are shown, and the label shows the
        // sub-unit name.
        if (data == null || data.cycle_list.isNullOrEmpty() || data.cycle_now == null) {
            adapterProcessCycle.setNewData(null)
            adapterProcessCycle.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tv_process_cycle_project).text = ""
        } else {
            requireView().findViewById<TextView>(R.id.tv_process_cycle_project).visible()
            requireView().findViewById<RecyclerView>(R.id.processCycleRecyclerView).visible()
            adapterProcessCycle.cycleNow = data.cycle_now!!.now_cycle_step
            adapterProcessCycle.setNewData(data.cycle_list?.take(4))
            adapterProcessCycle.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tv_process_cycle_project).text = data.sub_unit?.sub_unit_name.ifBlankTo()
        }
    }

    private fun parseLatLng(lat: String?, lng: String?): LatLng? {
        val fLat = lat?.toDoubleOrNull()
        val fLng = lng?.toDoubleOrNull()
        return if (fLat == null || fLng == null || fLat == 0.0 || fLng == 0.0) {
            null
        } else
            LatLng(fLat, fLng)
    }

    /**
     * Reverse-geocodes the fix within a 500 radius using the GeocodeSearch.AMAP coordinate type;
     * the answer arrives in onRegeocodeSearched.
     */
    private fun getAddressByLatlng(latLng: LatLng) {
        val point = LatLonPoint(latLng.latitude, latLng.longitude)
        val query = RegeocodeQuery(point, 500f, GeocodeSearch.AMAP)
        geocodeSearch = GeocodeSearch(mContext)
        geocodeSearch?.setOnGeocodeSearchListener(this)
        geocodeSearch?.getFromLocationAsyn(query)
    }

    private fun searString(parent: String?, child: String): Boolean = parent?.contains(child) ?: false

    /**
     * A null or blank city ends the chain with no weather query; a new WeatherSearch replaces the
     * field each time.
     */
    private fun queryWeather(city: String?) {
        if (city.isNullOrBlank()) {
            return
        }
        //检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
        val mQuery = WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE)
        mWeatherSearch = WeatherSearch(mContext)
        mWeatherSearch?.setOnWeatherSearchListener(this)
        mWeatherSearch?.query = mQuery
        mWeatherSearch?.searchWeatherAsyn() //异步搜索
    }

    /**
     * Picks the icon by the first matching substring, so order matters: "阵雨" and "暴雨" are tested
     * before plain "雨" because both contain it, and "雷阵雨" therefore gets the showery icon. "多云"
     * matches "云". With no match the icon is left unchanged.
     */
    private fun setWeather(weatherLive: LocalWeatherLive?) {
        val weather = weatherLive?.weather
        when {
            searString(weather, "晴") -> requireView().findViewById<ImageFilterButton>(R.id.ifb_weather).setImageResource(R.mipmap.icon_weather_sun)
            searString(weather, "阵雨") -> requireView().findViewById<ImageFilterButton>(R.id.ifb_weather).setImageResource(R.mipmap.icon_weather_showery)
            searString(weather, "暴雨") -> requireView().findViewById<ImageFilterButton>(R.id.ifb_weather).setImageResource(R.mipmap.icon_weather_torrential)
            searString(weather, "雨") -> requireView().findViewById<ImageFilterButton>(R.id.ifb_weather).setImageResource(R.mipmap.icon_weather_rain)
            searString(weather, "雪") -> requireView().findViewById<ImageFilterButton>(R.id.ifb_weather).setImageResource(R.mipmap.icon_weather_snow)
            searString(weather, "云") -> requireView().findViewById<ImageFilterButton>(R.id.ifb_weather).setImageResource(R.mipmap.icon_weather_cloud)
            searString(weather, "阴") -> requireView().findViewById<ImageFilterButton>(R.id.ifb_weather).setImageResource(R.mipmap.icon_weather_cloud)
        }
        // The text joins the weather name with temperature, wind direction and wind power, each
        // passed through addSuffix with its unit marker and a fallback.
        val msg = StringBuilder()
                .append(weatherLive?.weather.ifBlankTo())
                .append(weatherLive?.temperature.addSuffix("℃ ", " "))
                .append(weatherLive?.windDirection.addSuffix("风 ", " "))
                .append(weatherLive?.windPower.addSuffix("级 ", " "))
        requireView().findViewById<TextView>(R.id.tv_other_weather).text = msg.toString()
    }

    //天气
    override fun onWeatherLiveSearched(weatherLiveResult: LocalWeatherLiveResult?, rCode: Int) {
        // The whole result is stored in Constans.weatherLiveResult on success even when it holds
        // no live data; only the on-screen update is skipped then.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//1000为成功
            Constans.weatherLiveResult = weatherLiveResult
            if (weatherLiveResult?.liveResult != null) {
                setWeather(weatherLiveResult.liveResult)
            } else {
                ToastUtil.show(mContext, "未获取到天气情况")
            }
        } else {
            ToastUtil.show(mContext, "天气获取失败")
        }
    }

    /**
     * Required by the listener interface; only live-weather queries are sent from this fragment.
     */
    override fun onWeatherForecastSearched(forecastResult: LocalWeatherForecastResult?, rCode: Int) {
    }

    /**
     * Required by the listener interface; only reverse geocoding is requested here.
     */
    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {

    }

    /**
     * A null result, address or city at any level ends the chain without a weather query; rCode is
     * not checked.
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        if (regeocodeResult != null) {
            val result = regeocodeResult.regeocodeAddress
            if (result != null) {
                val city = result.city
                if (city != null) {
                    queryWeather(city)
                }
            }
        }
    }

    /**
     * Handles only a successful return from the project picker opened with code 3104. The chosen
     * project's organ_id_union becomes organNode, the page reloads, and the project object is
     * posted under the "navOrg" tag for other subscribers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3104 && data != null) {
                data.getParcelableExtra<Entity.ProjectInfo>("data")?.run {
                    organNode = organ_id_union
                    queryProjectInfo()
                    EventBus.getDefault().post(this, "navOrg")
                }
            }
        }
    }

    /**
     * Removing the search listeners keeps late async results from reaching this fragment after it
     * is destroyed, where requireView would throw. The location client is destroyed so it stops
     * delivering fixes.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != mWeatherSearch) {
            mWeatherSearch?.setOnWeatherSearchListener(null)
        }
        mWeatherSearch = null
        if (null != geocodeSearch) {
            geocodeSearch?.setOnGeocodeSearchListener(null)
        }
        geocodeSearch = null
        if (null != mLocationClient) {
            mLocationClient?.onDestroy()
        }
    }

    /**
     * Lets other screens switch the organ shown here; the new node is stored and the page reloads
     * through queryProjectInfo.
     */
    @Subscriber(tag = "dynamicOrg")
    private fun refreshProjectDyn(organNode: Int) {
        this.organNode = organNode
        queryProjectInfo()
    }

    override fun onLazyLoad() {}
}
