/*
 * Fills a search-result card for one labour, material or equipment entry, chosen by tagNav: 2 is
 * material, 3 is equipment and any other value is labour. The entry arrives as JSON in the
 * arguments and is read lazily. initData registers click listeners, then getLatlng stores the
 * coordinates and runs, in order, the distance label, the image grid and the text fields. Those
 * coordinates and the distance string are kept in fields for later use. Card and image taps open
 * SearchNavDetailActivity with the entry id and distance, while the path and nav areas open a map
 * chooser at the stored point.
 */
package com.zenvevel.nav.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.GPSUtils
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.multiview.DividerItemDecoration
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerSearchResultComponent
import com.zenvevel.nav.di.module.SearchResultModule
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.contract.SearchResultContract
import com.zenvevel.nav.mvp.presenter.SearchResultPresenter
import com.zenvevel.nav.mvp.ui.activity.SearchNavDetailActivity
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchImg
import com.zenvevel.nav.mvp.ui.helper.getGradeScore
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.nav_fragment_search_result.*
import javax.inject.Inject

class SearchResultFragment() :
        IBaseFragment<SearchResultPresenter>(), SearchResultContract.View,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    // The system re-creates a restored fragment without constructor arguments, so both values
    // travel in its arguments.
    constructor(tagNav: Int, dataE: Entity.UserSearchE) : this() {
        arguments = bundleOf("tagNav" to tagNav, "dataE" to Gson().toJson(dataE))
    }

    /**
     * Both values are read on first access, after the arguments exist, and requireArguments throws
     * if the fragment has none.
     */
    val tagNav by lazy { requireArguments().getInt("tagNav") }
    val dataE: Entity.UserSearchE by lazy { Gson().fromJson(requireArguments().getString("dataE"), Entity.UserSearchE::class.java) }

    /**
     * Dagger fills this field in setupFragmentComponent, which has to run before initRecyclerView
     * uses it.
     */
    @Inject
    lateinit var adapterSearchImg: AdapterSearchImg

    /**
     * A value of 0.0 means the coordinate is missing, and initLocation then skips the distance.
     */
    private var latFrg = 0.0
    private var lngFrg = 0.0
    /**
     * This stays empty unless initLocation computes it, and it goes to the detail screen as it is.
     */
    private var distance = ""

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // The module gets this fragment as its view, and inject then fills the @Inject fields.
        DaggerSearchResultComponent.builder().appComponent(appComponent).searchResultModule(SearchResultModule(this)).build().inject(this)
    }

    override fun initView(): Int {
        return R.layout.nav_fragment_search_result
    }

    override fun initData(savedInstanceState: Bundle?) {
        layoutItemView.setOnClickListener(this)
        layoutNav.setOnClickListener(this)
        layoutPath.setOnClickListener(this)
        getLatlng()
    }

    /**
     * The X field goes into latitude and Y into longitude; a missing entity or field gives 0.0.
     */
    private fun getLatlng() {
        when (tagNav) {
            2 -> {  //材料
                latFrg = dataE.userMaterialE?.materialX?.toDouble() ?: 0.0
                lngFrg = dataE.userMaterialE?.materialY?.toDouble() ?: 0.0
            }
            3 -> {  //设备
                latFrg = dataE.userEquE?.equX?.toDouble() ?: 0.0
                lngFrg = dataE.userEquE?.equY?.toDouble() ?: 0.0
            }
            else -> {   //劳务
                latFrg = dataE.userLabourE?.labourX?.toDouble() ?: 0.0
                lngFrg = dataE.userLabourE?.labourY?.toDouble() ?: 0.0
            }
        }
        // These calls must come after the coordinates are set, because initLocation reads them.
        initLocation()
        initRecyclerView()
        updateSearchResultData()
    }

    private fun initLocation() {
        // The label is changed only when a project position exists and both coordinates are
        // non-zero; otherwise tvDistance keeps its layout state.
        if (Constans.projectLatLng != null && latFrg != 0.0 && lngFrg != 0.0) {
            distance = NumberUtil.distanceString(Constans.projectLatLng!!,
                    LatLng(latFrg, lngFrg), false)
            tvDistance.visible()
            tvDistance.text = distance
        }
    }

    private fun initRecyclerView() {
        // Scrolling is off in both directions, so the grid lays out every cell inside the card
        // instead of scrolling.
        val linearLayoutManager = object : GridLayoutManager(mContext, 3) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        linearLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapterSearchImg.itemCount
            }
        }
        listViewPic.layoutManager = linearLayoutManager
        adapterSearchImg.onItemClickListener = this@SearchResultFragment
        listViewPic.adapter = adapterSearchImg
        listViewPic.addItemDecoration(DividerItemDecoration(mContext, 0, 4, R.color.white))
        // If the width list is empty, the plain list is used (file_list for labour), and if that
        // is also empty, one blank FileE keeps a single placeholder cell; a non-empty width list
        // is used directly.
        adapterSearchImg.setNewData(
                when (tagNav) {
                    2 -> if (dataE.userMaterialE?.logo_width_list?.size == 0) (if (dataE.userMaterialE!!.logo_list.isEmpty()) mutableListOf<FileE>(FileE()) else dataE.userMaterialE!!.logo_list) else dataE.userMaterialE?.logo_width_list
                    3 -> if (dataE.userEquE?.logo_width_list?.size == 0) (if (dataE.userEquE!!.logo_list.isEmpty()) mutableListOf<FileE>(FileE()) else dataE.userEquE!!.logo_list) else dataE.userEquE?.logo_width_list
                    else -> if (dataE.userLabourE?.logo_width_list?.size == 0) (if (dataE.userLabourE!!.file_list.isEmpty()) mutableListOf<FileE>(FileE()) else dataE.userLabourE!!.file_list) else dataE.userLabourE?.logo_width_list
                }
        )
        // The columns match the item count, and an empty adapter falls back to 1, since
        // GridLayoutManager rejects a span count below 1.
        linearLayoutManager.spanCount = if (adapterSearchImg.itemCount == 0) 1 else adapterSearchImg.itemCount
    }

    /**
     * The id follows the same tagNav mapping as elsewhere and falls back to 0 when the entry for
     * that type is null.
     */
    private fun launchDetailActivity() {
        launchActivity(Intent(mContext, SearchNavDetailActivity::class.java)
                .putExtra("tagNav", tagNav)
                .putExtra("id", when (tagNav) {
                    2 -> dataE.userMaterialE?.material_supply_id ?: 0
                    3 -> dataE.userEquE?.equ_supply_id ?: 0
                    else -> dataE.userLabourE?.labour_id ?: 0
                }).putExtra("distance", distance)
        )
    }

    /**
     * Path and nav open the same map chooser at the stored point; they differ only in the extra
     * true argument.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutItemView, R.id.layoutDetail -> {
                launchDetailActivity()
            }
            R.id.layoutPath -> {
                GPSUtils.showMapChooseView(mContext, LatLng(latFrg, lngFrg), true)
            }
            R.id.layoutNav -> {
                GPSUtils.showMapChooseView(mContext, LatLng(latFrg, lngFrg))
            }
        }
    }

    /**
     * Every image opens the same detail screen whatever its position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        launchDetailActivity()
    }

    /**
     * Left empty because all data comes from the arguments during initData.
     */
    override fun onLazyLoad() {
    }

    /**
     * Only one of the three entries is shown, picked by the same tagNav mapping used for the
     * coordinates.
     */
    private fun updateSearchResultData() {
        when (tagNav) {
            2 -> updateSearchResultMaterialData(dataE.userMaterialE)
            3 -> updateSearchResultEquData(dataE.userEquE)
            else -> updateSearchResultLabourData(dataE.userLabourE)
        }
    }

    private fun updateSearchResultLabourData(t: Entity.UserLabourE?) {
        // A null entry returns at once and leaves every view in its layout state.
        if (t == null) return
        tvName.text = t.labour_name
        // An empty address hides both the icon and the text instead of showing a blank row.
        if (t.labour_addr.isNotEmpty()) {
            ivAddress.visible()
            tvAddress.visible()
            tvAddress.text = t.labour_addr
        } else {
            ivAddress.gone()
            tvAddress.gone()
        }
        // The combined real score drives both the stars and the text; for example 4.5 gives a
        // 4.5-star rating and the text "4.5".
        ratingBar.rating = defaultValue(t.comment_info.comment_meld_real_score.toString(), "0").toFloat()
        tvScore.text = defaultValue(t.comment_info.comment_meld_real_score.toFloat().toString(), "0.0")
        tvNumber.text = t.comment_info.comment_meld_comment_count.toString()+"条"
        layoutXyGrade.visible()
        // getGradeScore returns a background resource, a colour and a fallback label. The label is
        // shown only when labour_rank is blank, and the colour tints the grade text, divider and
        // score.
        val gradeScore = getGradeScore(mContext, defaultValue(t.labour_score, "0"))
        layoutGrade.setBackgroundResource(gradeScore.first)
        tvGrade.setTextColor(gradeScore.second)
        tvGrade.text = if (t.labour_rank.isBlank()) gradeScore.third.toString() else t.labour_rank
        lineGrade.setBackgroundColor(gradeScore.second)
        tvGradeScore.setTextColor(gradeScore.second)
        // The score is shown with a unit suffix, so a labour_score of "85" appears as "85分".
        tvGradeScore.text = "${defaultValue(t.labour_score, "0")}分"
    }

    /**
     * Material cards use the same name, address and rating steps as labour but hide the grade
     * block.
     */
    private fun updateSearchResultMaterialData(t: Entity.UserMaterialE?) {
        if (t == null) return
        tvName.text = t.material_supply_name
        if (t.material_supply_addr.isNotEmpty()) {
            ivAddress.visible()
            tvAddress.visible()
            tvAddress.text = t.material_supply_addr
        } else {
            ivAddress.gone()
            tvAddress.gone()
        }
        ratingBar.rating = defaultValue(t.comment_info.comment_meld_real_score.toString(), "0").toFloat()
        tvScore.text = defaultValue(t.comment_info.comment_meld_real_score.toFloat().toString(), "0.0")
        tvNumber.text = "${t.comment_info.comment_meld_comment_count}条"
        layoutXyGrade.gone()
    }

    /**
     * Equipment cards match the material layout, with the equipment fields and the grade block
     * hidden.
     */
    private fun updateSearchResultEquData(t: Entity.UserEquE?) {
        if (t == null) return
        tvName.text = t.equ_supply_name
        if (t.equ_supply_addr.isNotEmpty()) {
            ivAddress.visible()
            tvAddress.visible()
            tvAddress.text = t.equ_supply_addr
        } else {
            ivAddress.gone()
            tvAddress.gone()
        }
        ratingBar.rating = defaultValue(t.comment_info.comment_meld_real_score.toString(), "0").toFloat()
        tvScore.text = defaultValue(t.comment_info.comment_meld_real_score.toFloat().toString(), "0.0")
        tvNumber.text = "${t.comment_info.comment_meld_comment_count}条"
        layoutXyGrade.gone()
    }

}
