/*
 * Runs a map-based search screen for labour, material or equipment listings. It combines an AMap
 * view, a bottom-sheet result list and a ViewPager of result cards. tagNav is read from the intent
 * once, and from then on it picks the adapter, the presenter query and the marker style. Each
 * search goes through onRefresh or onLoadMore to loadListData. The presenter answers through the
 * update*Suc methods, which add the page to a running list, rebuild the pager fragments and redraw
 * every marker. Bottom-sheet state changes switch between the list view and the map-plus-pager
 * view, while onMarkerClick and onPageSelected keep the selected marker (selectMarker) and the
 * visible card in step.
 */
package com.zenvevel.nav.mvp.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerSearchNavComponent
import com.zenvevel.nav.di.module.SearchNavModule
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SearchNavContract
import com.zenvevel.nav.mvp.presenter.SearchNavPresenter
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult
import com.zenvevel.nav.mvp.ui.adapter.AdapterViewPager
import com.zenvevel.nav.mvp.ui.fragment.SearchResultFragment
import com.zenvevel.nav.widget.MapNavMarkerView
import com.zenvevel.nav.widget.SearchNavView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.nav_activity_search_nav.*
import org.simple.eventbus.Subscriber
import javax.inject.Inject

/**
 * The activity is its own handler for list refresh, load-more and item clicks, for marker clicks,
 * camera changes and location fixes, so `this` is what gets passed to listViewResult.init, aMap
 * and the location client.
 */
@Route(path = "/nav/SearchNavActivity")
class SearchNavActivity :
    IBaseActivity<SearchNavPresenter>(),
    SearchNavContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack, AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMapLocationListener {
    /**
     * The sheet holds the result list. STATE_HIDDEN means the map with the card pager is showing,
     * and STATE_EXPANDED means the list covers the map.
     */
    private lateinit var behavior: BottomSheetBehavior<LinearLayout>
    /**
     * Dagger fills these in during setupActivityComponent. initRecyclerView attaches only the one
     * that matches tagNav, and onItemClick and the update methods choose by the same tagNav, so
     * the list and its data source stay paired.
     */
    @Inject
    lateinit var adapterSearchResultLabour: AdapterSearchResult<Entity.UserLabourE>
    @Inject
    lateinit var adapterSearchResultMaterial: AdapterSearchResult<Entity.UserMaterialE>
    @Inject
    lateinit var adapterSearchResultEqu: AdapterSearchResult<Entity.UserEquE>
    private var adapterViewPager: AdapterViewPager? = null
    private lateinit var aMap: AMap
    private var mLocationClient: AMapLocationClient? = null
    private var selectMarker: Marker? = null
    /**
     * True while the sheet is hidden. The EXPANDED branch zooms out and slides the pager away only
     * when this is true, so repeated EXPANDED reports without a hide in between do nothing.
     */
    private var isHideFinish: Boolean = false
    /**
     * A one-shot request to move the camera to the user. It is set just before startLocation, and
     * onLocationChanged clears it after using the next successful fix.
     */
    private var isLocation: Boolean = false
    /**
     * True when the last request was for page 0. The update methods then replace the list instead
     * of appending, and addMarkers opens the list sheet.
     */
    private var isRefresh: Boolean = false
    private var isNavListFrom: Boolean = false
    private var myLat: Double = 0.0
    private var myLng: Double = 0.0
    private var projectLat: Double = 0.0
    private var projectLng: Double = 0.0
    private var tagNav = 1//1: labour  2: material  3: equipment
    private val fragments = ArrayList<SearchResultFragment>()
    /**
     * Holds one marker per loaded item that has nonzero coordinates, and each marker carries its
     * entity through setObject. screenMarkers is a snapshot of the markers on screen, taken after
     * each camera move and after the pager slides in.
     */
    private var markers: MutableList<Marker> = ArrayList()
    /**
     * Set when a refreshed result draws its markers. When the pager later slides out and no
     * markers exist, changeVPagerOut uses it to start a location fix so the map is not left empty.
     */
    private var isAddMarker: Boolean = false
    private var screenMarkers: MutableList<Marker> = ArrayList()
    private var searchKey: String = ""
    /**
     * Stays true when the intent supplied no search key. The search-bar callback reads it once, so
     * that picking a category default keyword sends an empty key.
     */
    private var isSearchKeyEmpty = true
    /**
     * These lists collect every page loaded since the last refresh. Pager fragments and markers
     * are built from the whole list, not from the latest page alone.
     */
    private var listUserLabour: MutableList<Entity.UserLabourE> = ArrayList()
    private var listUserMaterial: MutableList<Entity.UserMaterialE> = ArrayList()
    private var listUserEqu: MutableList<Entity.UserEquE> = ArrayList()
    /**
     * Marks a search started by voice, so speechResult speaks the result count once and then
     * clears it.
     */
    private var mSpeechSearching: Boolean = false
    private var needFake: Boolean = false

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSearchNavComponent
                .builder()
                .appComponent(appComponent)
                .searchNavModule(SearchNavModule(this))
                .build()
                .inject(this)
    }

    /**
     * Pushes the search bar down by the status-bar height and keeps its other margins. For
     * example, a 10px top margin with a 72px status bar becomes 82px. If the layout params are not
     * margin params, every base margin is taken as 0.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val top = ImmersionBar.getStatusBarHeight(this)
        searchNavView?.let {
            val start = it.layoutParams.run { if (this is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(this) else 0 }
            val top2 = it.layoutParams.run { if (this is ViewGroup.MarginLayoutParams) this.topMargin else 0 } + top
            val end = it.layoutParams.run { if (this is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(this) else 0 }
            val bottom = it.layoutParams.run { if (this is ViewGroup.MarginLayoutParams) this.bottomMargin else 0 }
            DeviceUtil.setMargins(it, start, top2, end, bottom)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_search_nav
    }

    /**
     * AMap's MapView needs its lifecycle calls forwarded by hand. This one, together with onCreate
     * in initData and the resume, pause and destroy overrides below, keeps the map's state and
     * rendering correct.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
        mLocationClient?.onDestroy()
    }

    /**
     * Location updates run only while the screen is in the foreground; onPause stops them again.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
        mLocationClient?.startLocation()
    }

    /**
     * speechGone is called here so that voice input does not stay active while the screen is in
     * the background.
     */
    override fun onPause() {
        super.onPause()
        mapView.onPause()
        mLocationClient?.stopLocation()
        micView.speechGone()
    }

    /**
     * mapView.onCreate must run before initMapView reads mapView.map. The view pager adapter is
     * also created here, before any presenter result can call setFragments on it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        tagNav = intent.getIntExtra("tagNav", tagNav)
        searchKey = intent.getStringExtra("searchKey") ?: ""
        needFake = intent.getBooleanExtra("needFake", false)
        isNavListFrom = intent.getBooleanExtra("isNavListFrom", false)
        projectLat = intent.getDoubleExtra("lat", 0.0)
        projectLng = intent.getDoubleExtra("lng", 0.0)
        // An empty key keeps isSearchKeyEmpty true. initListener then puts the category's default
        // keyword into the search bar, and the first submitted tag decides the real key.
        if (searchKey != "") isSearchKeyEmpty = false
        initMapView()
        initBottomSheet()

        initRecyclerView()
        initViewPager()
        initListener()
        btnLocation.gone()
        btnChangeList.gone()
        // The first lambda receives the recognised text. It becomes the search key, marks the
        // search as voice-driven for speechResult, is shown in the bar, and starts a page-0
        // search. The second lambda makes the talk button clickable again.
        micView.setCallback({
            searchKey = it
            mSpeechSearching = true
            searchNavView.setContent(searchKey)
            onRefresh()
        }) {
            searchNavView.setTalkClickable()
        }

    }


    /**
     * Chooses a title and a default keyword per category. Any tagNav other than 1 to 3 gets empty
     * strings.
     */
    private fun initListener() {
        val naviTitle = when (tagNav) {
            1 -> "搜索劳务"
            2 -> "搜索材料"
            3 -> "搜索设备"
            else -> ""
        }
        if (searchKey == "")
            searchKey = when (tagNav) {
                1 -> "劳务"
                2 -> "材料"
                3 -> "设备"
                else -> ""
            }
        searchNavView.setParam(searchKey, "", naviTitle, false, needFake, object : SearchNavView.OnNavClickCallBack {
            override fun onClickSearchCallBack(tag: String) {
                when (tag) {
                    "SearchNavView_Back" -> {
                        finish()
                    }
                    else -> {

                        // A new search clears every map overlay and drops the selection.
                        // addMarkers later removes and clears its own markers list.
                        aMap.clear(true)
                        selectMarker = null
                        // Only the first search after an empty-key start takes this branch. If the
                        // tag equals one of the three category defaults, an empty key is sent, and
                        // any other tag is used as typed. Later searches always use the tag as
                        // typed.
                        if (isSearchKeyEmpty) {
                            searchKey = when (tag) {
                                "劳务" -> ""
                                "材料" -> ""
                                "设备" -> ""
                                else -> tag
                            }
                            isNavListFrom = false
                            isSearchKeyEmpty = false
                        } else {
                            searchKey = tag
                        }
                        onRefresh()
                    }
                }
            }

            override fun onStartSpeech() {
                micView.requestSpeechPermissions(this@SearchNavActivity)
            }
        })
    }

    /**
     * Swiping to a card selects its marker on the map. onMarkerClick also sets currentItem, so the
     * two move together in both directions.
     */
    private fun initViewPager() {
        adapterViewPager = AdapterViewPager(supportFragmentManager)
        viewPager.adapter = adapterViewPager
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Matching is by id per entity type: labour_id, material_supply_id or
                // equ_supply_id against the id of the entity the fragment holds.
                val fragment = adapterViewPager?.getItem(position) as SearchResultFragment
                var isFind = false
                // stop at the first marker that belongs to the selected page
                run loop@{
                    markers.forEach {
                        if (it.getObject() is Entity.UserLabourE) {
                            val user = it.getObject() as Entity.UserLabourE
                            if (fragment.dataE.userLabourE != null && fragment.dataE.userLabourE!!.labour_id == user.labour_id) {
                                isFind = true
                                onMarkerClick(it)
                                return@loop
                            }
                        }
                        if (it.getObject() is Entity.UserMaterialE) {
                            val user = it.getObject() as Entity.UserMaterialE
                            if (fragment.dataE.userMaterialE != null && fragment.dataE.userMaterialE!!.material_supply_id == user.material_supply_id) {
                                isFind = true
                                onMarkerClick(it)
                                return@loop
                            }
                        }
                        if (it.getObject() is Entity.UserEquE) {
                            val user = it.getObject() as Entity.UserEquE
                            if (fragment.dataE.userEquE != null && fragment.dataE.userEquE!!.equ_supply_id == user.equ_supply_id) {
                                isFind = true
                                onMarkerClick(it)
                                return@loop
                            }
                        }
                    }
                }
                // If no marker matches, for example because the card's item had a zero coordinate
                // and got no marker, the old selection goes back to the normal icon and is
                // cleared.
                if (!isFind) {
                    checkMarker(selectMarker)
                    selectMarker = null
                }
            }
        })
        // A 30px page margin and unclipped children keep the edges of the neighbouring cards
        // visible.
        viewPager.pageMargin = 30
        viewPager.clipChildren = false
    }

    private fun initMapView() {
        aMap = mapView.map
        AMapUtil.initMyLocationStyle(aMap, 0, false, true, true, true)
        AMapUtil.aMapSettings(aMap)
        // The client stays null until this runs. Callers use ?. because the lifecycle overrides
        // can fire around initialisation.
        mLocationClient = AMapLocationClient(this)
        AMapUtil.setOnceLocation(mLocationClient, this)
        aMap.setOnMapClickListener {

        }
        aMap.setOnMarkerClickListener(this)
        aMap.setOnCameraChangeListener(this)
    }

    /**
     * An errorCode of 0 means a successful fix. The coordinates are always stored for
     * onItemClick's distance, and the camera moves only when isLocation asked for it. A null
     * location only shows a toast.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        amapLocation?.let {
            if (it.errorCode == 0) {
                myLat = it.latitude
                myLng = it.longitude
                if (isLocation) {
                    AMapUtil.toLanLng(aMap, LatLng(myLat, myLng), -1)
                    isLocation = false
                }
            }
        } ?: ToastUtil.show(this, "location Error, errInfo:null")
    }

    /**
     * The sheet starts hidden, so the first screen shows the map. isHideFinish is true to match,
     * so the first EXPANDED report zooms out and hides the pager.
     */
    private fun initBottomSheet() {
        behavior = BottomSheetBehavior.from(layoutBottomSheet)
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        isHideFinish = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Only COLLAPSED shows the location button, and every other state hides it. HIDDEN
            // zooms in and slides the pager in; EXPANDED zooms out and slides it out.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        btnLocation.visible()
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (isHideFinish) {
                            AMapUtil.toLevelZoomOut(aMap)
                            showVP(false)
                            isHideFinish = false
                        }
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        isHideFinish = true
                        AMapUtil.toLevelZoomIn(aMap)
                        showVP(true)
                    }
                    else -> {
                    }

                }
                if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
                    btnLocation.gone()
                }
            }
        })
    }

    /**
     * Wires the list to the adapter for tagNav, with this activity as the refresh, load-more and
     * click callback. An unknown tagNav falls back to labour, the same as loadListData and
     * onItemClick.
     */
    private fun initRecyclerView() {
        when (tagNav) {

            2 -> {
                listViewResult.init(LinearLayoutManager(baseContext), adapterSearchResultMaterial, null, null, true, this)
            }
            3 -> {
                listViewResult.init(LinearLayoutManager(baseContext), adapterSearchResultEqu, null, null, true, this)
            }
            else -> {
                listViewResult.init(LinearLayoutManager(baseContext), adapterSearchResultLabour, null, null, true, this)
            }
        }

    }

    /**
     * Handles the layout's click targets by view id. isHideable reflects whether the last result
     * page was empty, because the update methods set it that way.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.layoutLine -> {
                // With no results the sheet cannot be hidden, so tapping the handle collapses it
                // instead of switching to the empty map view.
                if (!behavior.isHideable) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            // isLocation is set first so that the fix which arrives moves the camera to the user.
            R.id.btnLocation -> {
                isLocation = true
                mLocationClient?.startLocation()
            }
            // With no results a toast is shown instead of switching to the map view.
            R.id.btnChangeMap -> {
                if (behavior.isHideable)
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                else ToastUtil.show(this, "暂无搜索内容展示")
            }
            R.id.btnChangeList -> {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun showVP(show: Boolean) {
        if (show) changeVPagerIn() else changeVPagerOut()
    }

    /**
     * The card pager slides in from the bottom over 250 ms. The listener sets the button
     * visibility and the selection, so the map view is ready as the animation starts.
     */
    private fun changeVPagerIn() {
        val animIn = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_enter)
        animIn.interpolator = LinearInterpolator()
        animIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
                layoutVP.visible()
                btnLocation.visible()
                btnChangeList.visible()
                btnChangeMap.gone()
                // Selects the marker for the first card. Unlike onPageSelected this loop does not
                // stop at a match, so every marker whose id matches the first card gets
                // onMarkerClick.
                val fragment = adapterViewPager?.getItem(0) as SearchResultFragment
                markers.forEach {
                    if (it.getObject() is Entity.UserLabourE) {
                        val labour_id = (it.getObject() as Entity.UserLabourE).labour_id
                        if (fragment.dataE.userLabourE != null && labour_id == fragment.dataE.userLabourE!!.labour_id) {
                            onMarkerClick(it)
                        }
                    }
                    if (it.getObject() is Entity.UserMaterialE) {

                        val material_supply_id = (it.getObject() as Entity.UserMaterialE).material_supply_id
                        if (fragment.dataE.userMaterialE != null && material_supply_id == fragment.dataE.userMaterialE!!.material_supply_id) {
                            onMarkerClick(it)
                        }
                    }
                    if (it.getObject() is Entity.UserEquE) {
                        val equ_supply_id = (it.getObject() as Entity.UserEquE).equ_supply_id
                        if (fragment.dataE.userEquE != null && equ_supply_id == fragment.dataE.userEquE!!.equ_supply_id) {
                            onMarkerClick(it)
                        }
                    }
                }

            }

            // The on-screen snapshot is refreshed once the pager is in place, so hasMarkerInScreen
            // sees what the user now sees.
            override fun onAnimationEnd(animation: Animation?) {
                screenMarkers = AMapUtil.getScreenMarkers(aMap).toMutableList()
            }

        })
        animIn.duration = 250
        layoutVP.clearAnimation()
        layoutVP.startAnimation(animIn)
    }

    /**
     * The pager slides out over 250 ms. When the animation ends, the pager and the list toggle
     * hide and the map toggle shows.
     */
    private fun changeVPagerOut() {
        val animOut = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_out)
        animOut.interpolator = LinearInterpolator()
        animOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            // Every marker goes back to the normal icon and the selection is dropped, because no
            // card stays visible to pair with one.
            override fun onAnimationStart(animation: Animation?) {
                selectMarker = null
                markers.forEach {
                    checkMarker(it)
                }
            }


            override fun onAnimationEnd(animation: Animation?) {
                layoutVP.gone()
                btnLocation.gone()
                btnChangeList.gone()
                btnChangeMap.visible()
                // After a refresh that returned no plottable items, the map falls back to the
                // user's location. isAddMarker is cleared so this happens once per refresh.
                if (isAddMarker) {
                    if (markers.size == 0) {
                        isAddMarker = false
                        isLocation = true
                        mLocationClient?.startLocation()
                    }
                }
            }
        })
        animOut.duration = 250
        layoutVP.clearAnimation()
        layoutVP.startAnimation(animOut)

    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    /**
     * Every finished pan or zoom retakes the snapshot of on-screen markers that onMarkerClick uses
     * to decide whether to move the camera.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        screenMarkers = AMapUtil.getScreenMarkers(aMap).toMutableList()
    }

    /**
     * Starts again at page 0. The isRefresh flag tells the result handler to replace the list
     * rather than append.
     */
    override fun onRefresh() {
        isRefresh = true
        page = 0
        loadListData()
    }

    /**
     * page is incremented before the check. For example, with pageCount 3, pages 0, 1 and 2 load,
     * and the next call reaches 3 and marks the list as having no more items; page stays at 3.
     */
    override fun onLoadMore() {
        isRefresh = false
        page += 1
        if (page < pageCount) {
            loadListData()
        } else {
            listViewResult.setNoMore()
        }
    }

    /**
     * Every query uses page size 20 and the project coordinates passed in by the intent. Which endpoint is called depends on tagNav.
     */
    private fun loadListData() {
        when (tagNav) {

            2 ->
                mPresenter?.queryUserMaterialList(Request.RUserMaterial(search_key = searchKey, page = page, page_size = 20, match_x = projectLat, match_y = projectLng))

            3 ->
                mPresenter?.queryUserEquList(Request.RUserEqu(search_key = searchKey, page = page, page_size = 20, match_x = projectLat, match_y = projectLng))

            else ->
                mPresenter?.queryUserLabourList(Request.RUserLabour(search_key = searchKey, page = page, page_size = 20, match_y = projectLat, match_x = projectLng))
        }
    }

    /**
     * Reads the tapped item's coordinate strings and id from the adapter for tagNav, then opens
     * the detail screen with the category, the id and a distance text. The distance is measured
     * from the last stored fix, which is 0.0, 0.0 before any fix arrives.
     */
    override fun onItemClick(position: Int) {
        var lat = ""
        var lng = ""
        var linkId = 0
        when (tagNav) {

            2 -> {
                val bean = adapterSearchResultMaterial.data[position]
                lat = bean.materialX
                lng = bean.materialY
                linkId = bean.material_supply_id

            }
            3 -> {
                val bean = adapterSearchResultEqu.data[position]
                lat = bean.equX
                lng = bean.equY
                linkId = bean.equ_supply_id

            }
            else -> {
                val bean = adapterSearchResultLabour.data[position]
                lat = bean.labourX
                lng = bean.labourY
                linkId = bean.labour_id
            }
        }

        val distance = NumberUtil.distanceString(LatLng(myLat, myLng), LatLng(lat.toDouble(), lng.toDouble()), false)
        launchActivity(Intent(this, SearchNavDetailActivity::class.java)
                .putExtra("tagNav", tagNav)
                .putExtra("id", linkId)
                .putExtra("distance", distance)
        )

    }


    /**
     * Replaces all markers with one per item in data, which is the whole accumulated list. Each
     * marker gets the normal icon and the item as its object.
     */
    private fun <T> addMarkers(data: List<T>) {
        markers.forEach {
            it.remove()
        }
        // The old markers are removed from the map before the list is cleared. Clearing the list
        // alone would leave them drawn.
        markers.clear()
        screenMarkers.clear()
        screenMarkers = emptyList<Marker>().toMutableList()
        val latlng_list: MutableList<LatLng> = ArrayList()
        var lat = 0.0
        var lng = 0.0
        data.forEach { t ->
            when (t) {
                is Entity.UserLabourE -> {
                    lat = t.labourX.toDouble()
                    lng = t.labourY.toDouble()
                }
                is Entity.UserMaterialE -> {
                    lat = t.materialX.toDouble()
                    lng = t.materialY.toDouble()
                }
                is Entity.UserEquE -> {
                    lat = t.equX.toDouble()
                    lng = t.equY.toDouble()
                }
            }

            try {
                val latlng = LatLng(lat, lng)

                // An item whose latitude or longitude is exactly 0.0 gets no marker, so it still
                // appears in the list and pager but has no point on the map.
                if (lat != 0.0 && lng != 0.0) {
                    latlng_list.add(latlng)
                    val markerView = MapNavMarkerView(baseContext, tagNav, false)
                    val descriptor = BitmapDescriptorFactory.fromView(markerView)
                    val marker = AMapUtil.addMarker(aMap, latlng, descriptor, anchorY = 0.8f, setAnchor = true)
                    marker.setObject(t)
                    markers.add(marker)
                }
            } catch (e: Exception) {
            }

        }
        // fit the camera to all added markers
        if (markers.size > 0) {
            // The camera fits the collected points with a 255dp padding, converted to pixels for
            // this screen.
            AMapUtil.setBoundsRect(aMap, latlng_list, DeviceUtil.dpToPixel2(baseContext, 255f))
        }

        // A refresh opens the list sheet to show the new results. A load-more that produced no
        // markers at all moves the map to the user instead.
        if (isRefresh) {
            isAddMarker = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            if (markers.size == 0) {
                isLocation = true
                mLocationClient?.startLocation()
            }
        }

    }

    /**
     * Hides the list sheet and brings the marker to the front. A marker that is not already
     * selected gets the checked icon, the old one gets the normal icon, and the camera pans to the
     * marker only if it is missing from the on-screen snapshot. Always returns true.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker == null) return false
        if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) behavior.state = BottomSheetBehavior.STATE_HIDDEN
        marker.setToTop()

        if (marker.getObject() is Entity.UserLabourE || marker.getObject() is Entity.UserMaterialE || marker.getObject() is Entity.UserEquE) {
            // Because of this check, tapping the selected marker again, or the pager calling back
            // for it, neither re-styles nor moves the camera.
            if (marker != selectMarker) {
                selectMarker?.let {
                    checkMarker(it)
                }
                selectMarker = marker
                checkMarker(selectMarker, true)
                if (!hasMarkerInScreen(selectMarker)) {

                    val ui_lat = when (marker.getObject()) {
                        is Entity.UserLabourE -> (selectMarker?.getObject() as Entity.UserLabourE).labourX
                        is Entity.UserMaterialE -> (selectMarker?.getObject() as Entity.UserMaterialE).materialX
                        is Entity.UserEquE -> (selectMarker?.getObject() as Entity.UserEquE).equX
                        else -> ""
                    }
                    val ui_lng = when (marker.getObject()) {
                        is Entity.UserLabourE -> (selectMarker?.getObject() as Entity.UserLabourE).labourY
                        is Entity.UserMaterialE -> (selectMarker?.getObject() as Entity.UserMaterialE).materialY
                        is Entity.UserEquE -> (selectMarker?.getObject() as Entity.UserEquE).equY
                        else -> ""
                    }

                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(ui_lat.toDouble(), ui_lng.toDouble())))
                }


            }
        }

        // Wraps the marker's entity in the same UserSearchE shape that the fragments hold.
        // findPositionByData can then locate its card, and if it returns null the pager goes to
        // card 0.
        val user = when (marker.getObject()) {
            is Entity.UserLabourE -> {
                val user = marker.getObject() as Entity.UserLabourE
                Entity.UserSearchE(user)
            }
            is Entity.UserMaterialE -> {
                val user = marker.getObject() as Entity.UserMaterialE
                Entity.UserSearchE(userMaterialE = user)
            }
            is Entity.UserEquE -> {
                val user = marker.getObject() as Entity.UserEquE
                Entity.UserSearchE(userEquE = user)
            }
            else -> {
                Entity.UserSearchE(null, null, null)
            }
        }
        viewPager.currentItem = adapterViewPager?.findPositionByData(user) ?: 0
        return true
    }

    /**
     * Checks by identity against the last snapshot taken after a camera move or a pager slide-in,
     * not against the map's current view. A null marker gives false.
     */
    private fun hasMarkerInScreen(mk: Marker?): Boolean {
        mk?.let {
            screenMarkers.forEach {
                if (mk == it) return true
            }
        } ?: return false
        return false
    }

    /**
     * Draws a new icon from MapNavMarkerView for the category, checked or normal. A null marker is
     * ignored.
     */
    private fun checkMarker(mk: Marker?, check: Boolean = false) {
        mk?.let {
            val markerView = MapNavMarkerView(baseContext, tagNav, check)
            mk.setIcon(BitmapDescriptorFactory.fromView(markerView))
        }
    }

    /**
     * Handles a labour result page; the material and equipment handlers below follow the same
     * steps with their own list, adapter and UserSearchE slot.
     */
    override fun updateUserLabourSuc(t: NetListExt<Entity.UserLabourE>) {
        // total_pages limits onLoadMore. isHideable is turned off for an empty page, which stops
        // the sheet from hiding to an empty map.
        pageCount = t.total_pages
        speechResult(t.total_count)
        if (t.result.isEmpty()) behavior.isHideable = false
        else behavior.isHideable = true
        // A refresh resets the running list and the adapter and shows the empty layout when
        // nothing came back. A load-more page is appended through notifyData instead.
        if (isRefresh) {
            listUserLabour.clear()
            adapterSearchResultLabour.setNewData(t.result)
            if (t.result.isEmpty()) adapterSearchResultLabour.setEmptyView(R.layout.default_empty_layout, listViewResult.recyclerView)
        } else listViewResult.notifyData(t.result)
        listUserLabour.addAll(t.result)
        // The fragments are rebuilt for the whole running list after each page, so card positions
        // match listUserLabour's order.
        fragments.clear()
        listUserLabour.forEachIndexed { index, it: Entity.UserLabourE ->
            loadTestLatlng(index, it)
            fragments.add(SearchResultFragment(tagNav, Entity.UserSearchE(it)))
        }
        adapterViewPager?.setFragments(fragments)

        addMarkers(listUserLabour)

    }

    /**
     * Handles a material result page in the same way as updateUserLabourSuc, with the entity in
     * UserSearchE's second slot.
     */
    override fun updateUserMaterialSuc(t: NetListExt<Entity.UserMaterialE>) {
        pageCount = t.total_pages
        speechResult(t.total_count)
        if (t.result.isEmpty()) behavior.isHideable = false
        else behavior.isHideable = true
        if (isRefresh) {
            listUserMaterial.clear()
            adapterSearchResultMaterial.setNewData(t.result)
            if (t.result.isEmpty()) adapterSearchResultMaterial.setEmptyView(R.layout.default_empty_layout, listViewResult.recyclerView)
        } else listViewResult.notifyData(t.result)
        listUserMaterial.addAll(t.result)
        fragments.clear()
        listUserMaterial.forEachIndexed { index, it: Entity.UserMaterialE ->
            loadTestLatlng(index, it)
            fragments.add(SearchResultFragment(tagNav, Entity.UserSearchE(null, it)))
        }
        adapterViewPager?.setFragments(fragments)

        addMarkers(listUserMaterial)

    }

    /**
     * Handles an equipment result page in the same way as updateUserLabourSuc, with the entity in
     * UserSearchE's third slot.
     */
    override fun updateUserEquSuc(t: NetListExt<Entity.UserEquE>) {
        pageCount = t.total_pages
        speechResult(t.total_count)
        if (t.result.isEmpty()) behavior.isHideable = false
        else behavior.isHideable = true
        if (isRefresh) {
            listUserEqu.clear()
            adapterSearchResultEqu.setNewData(t.result)
            if (t.result.isEmpty()) adapterSearchResultEqu.setEmptyView(R.layout.default_empty_layout, listViewResult.recyclerView)
        } else listViewResult.notifyData(t.result)
        listUserEqu.addAll(t.result)
        fragments.clear()
        listUserEqu.forEachIndexed { index, it: Entity.UserEquE ->
            loadTestLatlng(index, it)
            fragments.add(SearchResultFragment(tagNav, Entity.UserSearchE(null, null, it)))
        }
        adapterViewPager?.setFragments(fragments)

        addMarkers(listUserEqu)


    }

    private var latTest = 37.651652
    private var lngTest = 103.537018

    private fun <T> loadTestLatlng(index: Int, t: T) {
    }

    /**
     * Only for voice searches. A total of 0 speaks the no-result tip and marks status false.
     * Otherwise the formatted tip with the key and the count is spoken and status true allows a
     * follow-up talk. The flag is cleared so later typed searches stay silent.
     */
    private fun speechResult(totalSize: Int) {
        if (mSpeechSearching) {
            val (msg,status)  = if (totalSize == 0)
                this.getString(R.string.speech_tips_1) to false
            else
                String.format(this.getString(R.string.speech_tips_4),searchKey,totalSize) to true
            micView.startTalk(msg, toggle = true, isSecondTalk = status, haveResult = status)
            mSpeechSearching = false
        }
    }

    /**
     * An OK result for request code 7777 asks for speech permissions again, through micView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                7777 -> {
                    micView.requestSpeechPermissions(this)
                }
            }
        }
    }

    /**
     * An "evaluate_suc" event on the event bus reloads page 0 of the current search.
     */
    @Subscriber(tag = "evaluate_suc")
    private fun refreshList(type: Any?) {
        onRefresh()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun useFragment(): Boolean {
        return true
    }

    override fun keyboardEnable(): Boolean {
        return false
    }

}
