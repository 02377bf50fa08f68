/*
 * Shows one combined search result list across four categories (labour, material, equipment and
 * programs), capped at 12 rows in total, and opens detail or full-list screens from it. The
 * keyword comes from the intent, the search bar or voice input; each change sets searchKey and
 * refreshes the list. onRefresh then calls loadListData, which sends four page-0 requests through
 * the presenter. The four result lists are shown through updateZipDataSuc, which splits the shared
 * budget and builds header and item rows. A one-shot AMap location fix supplies the user's own
 * coordinates, which onItemClick uses for the distance it passes to detail screens.
 */
package com.zenvevel.nav.mvp.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.common.widget.RefreshRecyclerView.OnItemClickCallBack
import com.zenvevel.common.widget.RefreshRecyclerView.OnRefreshCallBack
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerSearchNavListComponent
import com.zenvevel.nav.di.module.SearchNavListModule
import com.zenvevel.nav.entity.Entity.SearchNavListE
import com.zenvevel.nav.entity.Entity.UserEquE
import com.zenvevel.nav.entity.Entity.UserLabourE
import com.zenvevel.nav.entity.Entity.UserMaterialE
import com.zenvevel.nav.entity.Request.RUserEqu
import com.zenvevel.nav.entity.Request.RUserLabour
import com.zenvevel.nav.entity.Request.RUserMaterial
import com.zenvevel.nav.mvp.contract.SearchNavListContract
import com.zenvevel.nav.mvp.presenter.SearchNavListPresenter
import com.zenvevel.nav.mvp.ui.adapter.AdapterNavList
import com.zenvevel.nav.mvp.ui.adapter.AdapterNavList.OnChildMoreClickListener
import com.zenvevel.nav.program.EntityProgram.ProgramE
import com.zenvevel.nav.program.RequestProgram.RProgram
import com.zenvevel.nav.program.mvp.ui.activity.ProgramActivity
import com.zenvevel.nav.program.mvp.ui.activity.ProgramDetailActivity
import com.zenvevel.nav.widget.SearchNavView.OnNavClickCallBack
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlin.math.min
import kotlinx.android.synthetic.main.nav_activity_search_nav_list.*
import org.simple.eventbus.Subscriber

/**
 * Serves as the refresh and item-click callback of listView, the "more" callback of the adapter
 * and the listener for AMap location updates.
 */
@Route(path = "/nav/SearchNavListActivity")
class SearchNavListActivity : IBaseActivity<SearchNavListPresenter>(), SearchNavListContract.View,
    OnRefreshCallBack, OnItemClickCallBack, OnChildMoreClickListener,
    AMapLocationListener {

    /**
     * Injected by the Dagger component built in setupActivityComponent, so it can only be used
     * after that injection has run.
     */
    @Inject
    lateinit var adapterNavList: AdapterNavList

    /**
     * Created in initLocation; the lifecycle methods below start, stop and destroy it.
     */
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Set only by the voice callback and cleared after the next result arrives, so a spoken reply
     * is given once per voice search and never for typed searches.
     */
    private var mSpeechSearching = false
    /**
     * The user's own position, updated only by a location fix with error code 0; until then
     * distances are measured from 0.0, 0.0.
     */
    private var myLat: Double = 0.0
    private var myLng: Double = 0.0
    /**
     * The project position read from the intent; it is only passed on to SearchNavActivity and is
     * never used for distance.
     */
    private var projectLat = 0.0
    private var projectLng = 0.0
    private var searchKey = ""
    /**
     * Page size for each of the four requests; the 12-row budget in updateZipDataSuc is a separate
     * literal.
     */
    private var pageSize = 12

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSearchNavListComponent.builder()
            .appComponent(appComponent)
            .searchNavListModule(SearchNavListModule(this))
            .build()
            .inject(this)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Pushes the search bar below the status bar by adding its height to the existing top
        // margin, keeping the other margins as they are.
        var statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        searchNavView?.run {
            DeviceUtil.setMargins(
                this,
                marginStart,
                statusBarHeight + marginTop,
                marginEnd,
                marginBottom
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.nav_activity_search_nav_list

    override fun keyboardEnable() = false

    override fun useEventBus() = true

    override fun onDestroy() {
        super.onDestroy()
        mLocationClient?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Location runs only while the screen is in the foreground and is stopped again in
        // onPause.
        mLocationClient?.startLocation()
    }

    override fun onPause() {
        super.onPause()
        mLocationClient?.stopLocation()
        // Hides the speech panel so it does not stay open while the screen is in the background.
        micView.speechGone()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing keyword becomes an empty string, and missing coordinates become 0.0.
        searchKey = intent.getStringExtra("keyword") ?: ""
        projectLat = intent.getDoubleExtra("lat", 0.0)
        projectLng = intent.getDoubleExtra("lng", 0.0)
        initLocation()
        initListener()
        initRecyclerView()
        // The first callback receives the recognised text; the second one only makes the search
        // bar's talk button clickable again.
        micView.setCallback({
            searchKey = it
            //语音搜索仅修改搜索框内容，renew数据
            mSpeechSearching = true
            // Shows the spoken text in the search bar without running the bar's own search
            // callback; the refresh on the next line runs the search.
            searchNavView.setContent(searchKey)
            listView.forceRefresh()
        }, {
            searchNavView.setTalkClickable()
        })
    }

    //初始化定位
    private fun initLocation() {
        mLocationClient = AMapLocationClient(this)
        // Sets the client up for a single location fix and reports it to onLocationChanged.
        AMapUtil.setOnceLocation(mLocationClient, this)
    }

    /**
     * 定位监听
     */
    override fun onLocationChanged(loc: AMapLocation?) {
        if (null != loc) {
            // A fix with a non-zero error code is ignored without any message, so the previous
            // coordinates stay in use.
            if (loc.errorCode == 0) {
                myLat = loc.latitude//获取纬度
                myLng = loc.longitude//获取经度
            }
        } else {
            ToastUtil.show(this, "location Error, errInfo:null")
        }

    }

    private fun initListener() {
        // The back tag closes the screen; any other tag is taken as the new keyword.
        searchNavView.setParam(
            searchKey,
            mHints = "\u641c\u7d22\u52b3\u52a1\u3001\u6750\u6599\u3001\u8bbe\u5907\u3001\u65b9\u6848\u7b49",
            callBack = object : OnNavClickCallBack {
                override fun onClickSearchCallBack(tag: String) {
                    when (tag) {
                        "SearchNavView_Back" -> {//搜索框后退按钮
                            finish()
                        }

                        else -> {//搜索内容
                            searchKey = tag
                            listView.forceRefresh()
                        }
                    }
                }

                override fun onStartSpeech() {
                    micView.requestSpeechPermissions(this@SearchNavListActivity)
                }
            })
    }

    private fun initRecyclerView() {
        // Lets onChildMoreClick receive clicks on a section's "more" control.
        adapterNavList.callback = this
        listView.init(
            LinearLayoutManager(this),
            adapterNavList,
            this,
            null,
            true,
            this
        )
    }

    override fun loadListData() {
        // Each of the four categories asks for page 0 only, so this screen always shows the first
        // page of each category and never loads further pages.
        mPresenter?.searchList(
            RUserLabour(search_key = searchKey, page = 0, page_size = pageSize),
            RUserMaterial(search_key = searchKey, page = 0, page_size = pageSize),
            RUserEqu(search_key = searchKey, page = 0, page_size = pageSize),
            RProgram(search_key = searchKey, page = 0, page_size = pageSize)
        )
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        loadListData()
    }

    override fun onItemClick(position: Int) {
        // lat, lng, id and label keep these defaults when an entry has no data, and lat and lng
        // also keep them for programs, so program distances are measured to 0,0.
        var label = 0
        var lat = "0"
        var lng = "0"
        var id = 0
        val intent = Intent()
        val p = adapterNavList.data[position]
        // Item rows use types 11 to 14; header rows (1 to 4) match no branch here and also fail
        // the check below, so clicking a header does nothing.
        when (p.typeContent) {
            11 -> {
                val e = p.listUserLabourE
                if (e != null) {
                    lat = e.labourX
                    lng = e.labourY
                    id = e.labour_id
                    label = 1
                }
                intent.setClass(this, SearchNavDetailActivity::class.java)
            }

            12 -> {
                val e = p.listUserMaterialE
                if (e != null) {
                    lat = e.materialX
                    lng = e.materialY
                    id = e.material_supply_id
                    label = 2
                }
                intent.setClass(this, SearchNavDetailActivity::class.java)
            }

            13 -> {
                val e = p.listUserEquE
                if (e != null) {
                    lat = e.equX
                    lng = e.equY
                    id = e.equ_supply_id
                    label = 3
                }
                intent.setClass(this, SearchNavDetailActivity::class.java)
            }

            14 -> {
                val e = p.listTechPlanE
                if (e != null) {
                    id = e.plan_id
                }
                // Programs open their own detail screen; label stays 0 for them.
                intent.setClass(this, ProgramDetailActivity::class.java)
            }
        }

        when (p.typeContent) {
            11, 12, 13, 14 -> {
                // The coordinate strings are parsed as doubles, so the entry's X field is used as
                // latitude and its Y field as longitude.
                val distance = NumberUtil.distanceString(
                    LatLng(myLat, myLng),
                    LatLng(lat.toDouble(), lng.toDouble()),
                    false
                )
                launchActivity(
                    intent
                        .putExtra("tagNav", label)
                        .putExtra("id", id)
                        .putExtra("distance", distance)
                )
            }

            else -> {}
        }
    }

    /**
     * Types 1 to 3 open SearchNavActivity filtered to that category; type 4 opens the program list
     * with the current keyword.
     */
    override fun onChildMoreClick(itemViewType: Int) {
        when (itemViewType) {
            1 -> launchSearchNavActivity(1)
            2 -> launchSearchNavActivity(2)
            3 -> launchSearchNavActivity(3)
            4 -> launchActivity(
                Intent(this, ProgramActivity::class.java)
                    .putExtra("searchKey", searchKey)
            )
        }
    }

    /**
     * Passes the project position and keyword on, and adds the two boolean flags the target screen
     * reads.
     */
    private fun launchSearchNavActivity(tagNav: Int) {
        launchActivity(
            Intent(this, SearchNavActivity::class.java)
                .putExtra("tagNav", tagNav)
                .putExtra("lat", projectLat)
                .putExtra("lng", projectLng)
                .putExtra("searchKey", searchKey)
                .putExtra("needFake", true)
                .putExtra("isNavListFrom", true)
        )
    }

    override fun updateZipDataSuc(t: Quadruple<List<UserLabourE>, List<UserMaterialE>, List<UserEquE>, List<ProgramE>>) {
        //语音Mic反馈
        if (mSpeechSearching) {
            // isFind drives the feedback mode: false when all four lists are empty, and then the
            // generic no-result tip is spoken.
            var isFind = true
            val msg =
                if (t.first.isNullOrEmpty() && t.second.isNullOrEmpty() && t.third.isNullOrEmpty() && t.fourth.isNullOrEmpty()) {
                    isFind = false
                    getString(R.string.speech_tips_1)
                } else {
                    // The count in the spoken message is the full size of all four lists, not the
                    // number of rows the 12-row cap lets through.
                    val count = t.first.size + t.second.size + t.third.size + t.fourth.size
                    getString(R.string.speech_tips_4).format(
                        searchKey,
                        count
                    )
                }
            micView.startTalk(msg, isFind, true, isFind)
            mSpeechSearching = false
        }

        //分配数量
        val rvData: ArrayList<SearchNavListE> = arrayListOf()
        // t2 counts how many categories still share the remaining budget; temp maps category index
        // to list size and aim maps it to the number of rows given to that category.
        var t2 = 4
        val temp = SparseArray<Int>(t2)
        val aim = SparseArray<Int>(t2)
        listOf(t.first.size, t.second.size, t.third.size, t.fourth.size).forEachIndexed { index, i ->
            temp.put(index, i)
        }
        //共12条，按数量从小到大依次平分剩余名额
        listOf(t.first.size, t.second.size, t.third.size, t.fourth.size).sorted().fold(12) { acc, i ->
            val itemCount = (acc / t2).let { if (it == 0) acc % t2 else it }
            // Each category gets an equal share of what is left, and smaller lists give their
            // unused share to larger ones. Example: sizes labour 2, material 12, equipment 12,
            // program 1 are sorted to 1, 2, 12, 12. The shares are 12/4=3, so program takes 1;
            // then 11/3=3, so labour takes 2; then 9/2=4, so material takes 4; then 5/1=5, so
            // equipment takes 5. That gives 12 rows.
            t2--
            val min = min(i, itemCount)
            // Because the values are sorted, the owner has to be found again by size; with equal
            // sizes the search starts at the first match and takes the first index that aim does
            // not have yet, so every category is given a count exactly once.
            val indexOfValue = temp.indexOfValue(i)
            for (n in indexOfValue until temp.size()) {
                if (aim.indexOfKey(n) < 0) {
                    if (temp.get(n)?.takeUnless { it != i } != null) {
                        aim.put(n, min)
                        break
                    }
                }
            }
            // Only what was actually taken is removed from the budget, which leaves the unused
            // part for later, larger categories.
            acc - min
        }
        //填充数据
        if (!t.first.isNullOrEmpty()) {
            // Each non-empty category gets a header row (types 1 to 4) followed by its item rows
            // (types 11 to 14); empty categories get no header even though their share is 0.
            rvData.add(SearchNavListE(typeContent = 1))
            // Takes the first aim[0] entries in server order.
            t.first.subList(0, aim[0]).forEach {
                rvData.add(SearchNavListE(it, null, null, null, 11))
            }
        }
        if (!t.second.isNullOrEmpty()) {
            rvData.add(SearchNavListE(typeContent = 2))
            t.second.subList(0, aim[1]).forEach {
                rvData.add(SearchNavListE(null, it, null, null, 12))
            }
        }
        if (!t.third.isNullOrEmpty()) {
            rvData.add(SearchNavListE(typeContent = 3))
            t.third.subList(0, aim[2]).forEach {
                rvData.add(SearchNavListE(null, null, it, null, 13))
            }
        }
        if (!t.fourth.isNullOrEmpty()) {
            rvData.add(SearchNavListE(typeContent = 4))
            t.fourth.subList(0, aim[3]).forEach {
                rvData.add(SearchNavListE(null, null, null, it, 14))
            }
        }
        // Replaces the whole list; sections always appear in the fixed order labour, material,
        // equipment, program, whatever the sizes.
        listView.notifyData(rvData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 7777 starts the speech permission request
        // again.
        if (resultCode == RESULT_OK && requestCode == 7777)
            micView.requestSpeechPermissions(this)
    }

    /**
     * An EventBus post with this tag re-runs the whole search; the posted value is ignored.
     */
    @Subscriber(tag = "evaluate_suc")
    private fun refreshList(position: Any?) {
        listView.forceRefresh()
    }
}
