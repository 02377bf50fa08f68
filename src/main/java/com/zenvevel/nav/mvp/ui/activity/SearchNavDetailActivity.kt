/*
 * Shows the detail page for one search result (a labour, material or equipment entry, chosen by
 * the "tagNav" extra) together with its rating summary and a paged list of user comments. initData
 * reads the extras, derives commentType, sets up the lists and then sends three independent
 * presenter requests; the presenter answers through the update…Suc callbacks, which fill the
 * views. tagNav, commentType and detailId are shared by every request and by the feedback screen
 * launch, while page and pageCount drive comment paging. Each detail callback stores coordinates
 * and sets isDetailSuc before loadDetailLatlng computes the distance. An "evaluate_suc" event
 * reloads the summary and restarts comments from page 0.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.amap.api.maps.model.LatLng
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.widget.decoration.SpaceDecoration
import com.zenvevel.common.widget.flex.FlexboxCastLayoutManager
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerSearchNavDetailComponent
import com.zenvevel.nav.di.module.SearchNavDetailModule
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SearchNavDetailContract
import com.zenvevel.nav.mvp.presenter.SearchNavDetailPresenter
import com.zenvevel.nav.mvp.ui.adapter.AdapterFlexRemark
import com.zenvevel.nav.mvp.ui.adapter.AdapterUserComment
import com.zenvevel.nav.mvp.ui.helper.getGradeScore
import com.zenvevel.nav.widget.SearchNavLabourPartView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.nav_activity_search_nav_detail.*

import org.simple.eventbus.Subscriber

/**
 * <pre>
 *     desc   : 搜索详情
 * </pre>
 */
class SearchNavDetailActivity : IBaseActivity<SearchNavDetailPresenter>(), SearchNavDetailContract.View {
    /**
     * Selects the record kind: 2 is material, 3 is equipment, and any other value, including this
     * default of 1 when the extra is missing, is treated as labour.
     */
    private var tagNav = 1
    private lateinit var tvTitle: TextView
    private var phoneNumber = ""
    private var detailId = 0
    /**
     * Derived from tagNav in initData (2 gives 6, 3 gives 5, otherwise 4) and sent with both
     * comment requests and to the evaluation screen.
     */
    private var commentType = 0
    /**
     * A coordinate of 0.0 counts as "no location": loadDetailLatlng shows no distance unless both
     * latDetail and lngDetail are non-zero.
     */
    private var latDetail = 0.0
    private var lngDetail = 0.0
    /**
     * Set to true only after a non-empty detail response has stored coordinates, so a distance is
     * never computed from the 0.0 defaults.
     */
    private var isDetailSuc = false
    /**
     * Starts from the "distance" extra and is overwritten when loadDetailLatlng computes a value.
     */
    private var distance = ""
    private lateinit var adapterFlexRemarkGood: AdapterFlexRemark
    private lateinit var adapterFlexRemarkBad: AdapterFlexRemark
    /**
     * Filled by inject() in setupActivityComponent, which must run before initRecyclerView assigns
     * it to listViewComment.
     */
    @Inject
    lateinit var adapterUserComment: AdapterUserComment

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSearchNavDetailComponent
            .builder()
            .appComponent(appComponent)
            .searchNavDetailModule(SearchNavDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.nav_activity_search_nav_detail

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("")
        findViewById<TextView>(R.id.tvRight).text = getString(R.string.nav_feedback)
        initTitleChange()
        // tagNav must be read before the when below, because commentType and picView visibility
        // depend on it.
        tagNav = intent.getIntExtra("tagNav", tagNav)
        detailId = intent.getIntExtra("id", detailId)
        distance = intent.getStringExtra("distance") ?: ""
        when (tagNav) {
            2 -> {
                commentType = 6
            }
            3 -> {
                commentType = 5
            }
            else -> {
                commentType = 4
                // Only the material and equipment callbacks fill picView, so the labour page hides
                // it from the start.
                picView.gone()
            }
        }

        initRecyclerView()

        // Page 0 makes the first comment response replace the adapter data instead of appending to
        // it.
        page = 0
        // These three requests run independently and their callbacks may arrive in any order.
        loadListData()
        loadCommentInfoData()
        loadCommentListData()
    }

    private fun initTitleChange() {
        tvTitle = findViewById(R.id.toolbar_title)
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        tvTitle.maxLines = 1
        tvTitle.alpha = 0f

        // Fade the toolbar title in as the content scrolls up
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val rate = scrollY.toFloat() / tvTitle.height
            // Alpha grows with the scroll offset relative to the title height; for example, a 60
            // px title at scrollY 30 gives 0.5, and it is fully opaque from scrollY 60 on.
            tvTitle.alpha = rate
        })
    }

    private fun initRecyclerView() {
        // The flex layout wraps the remark tags from left to right onto new rows as needed.
        listViewFlex.layoutManager = FlexboxCastLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        // Converts 10 dp into pixels for the spacing between tags.
        listViewFlex.addItemDecoration(SpaceDecoration(DeviceUtil.dpToPixel2(baseContext, 10f)))
        adapterFlexRemarkGood = AdapterFlexRemark()
        listViewFlex.adapter = adapterFlexRemarkGood
        // Disabling nested scrolling lets the tag list scroll with the surrounding
        // NestedScrollView.
        listViewFlex.isNestedScrollingEnabled = false

        listViewFlexBad.layoutManager = FlexboxCastLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        listViewFlexBad.addItemDecoration(SpaceDecoration(DeviceUtil.dpToPixel2(baseContext, 10f)))
        adapterFlexRemarkBad = AdapterFlexRemark()
        listViewFlexBad.adapter = adapterFlexRemarkBad
        listViewFlexBad.isNestedScrollingEnabled = false

        listViewComment.adapter = adapterUserComment

        initCommentRefreshView()
    }

    private fun initCommentRefreshView() {
        refreshView.setDisableContentWhenRefresh(true)
        refreshView.setDisableContentWhenLoading(true)
        refreshView.setEnableScrollContentWhenLoaded(false)//是否在加载完成时滚动列表显示新的内容
        // Pull-to-refresh is turned off, so this view is used only for manually triggered
        // load-more of comments.
        refreshView.setEnableRefresh(false)
        refreshView.setEnableLoadMore(true)//是否启用上拉加载功能
        refreshView.setEnableAutoLoadMore(false)//是否在滚动到底部时自动加载更多
        refreshView.setEnableHeaderTranslationContent(false)//下拉的时候是否改变内容位置（而不是仅仅拉出背景）
        refreshView.setEnableFooterTranslationContent(true)//上拉的时候是否改变内容位置（而不是仅仅拉出背景）
        refreshView.setEnableLoadMoreWhenContentNotFull(false)//内容不满一页时是否可以上拉加载更多
        refreshView.setOnLoadMoreListener {
            // page is increased before the check; with pageCount 3, pages 0, 1 and 2 load, and the
            // next pull makes page 3, which reports no more data. refreshDetail resets page
            // afterwards.
            page++
            if (page < pageCount)
                loadCommentListData()
            else refreshView.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Handles taps on tvRight and ivPhone by view id.
     */
    fun btnClick(view: View) {
        when (view.id) {
            // Passes the same tagNav, commentType and id so the evaluation refers to the record
            // shown here.
            R.id.tvRight -> launchActivity(
                Intent(this, ToEvaluateActivity::class.java)
                    .putExtra("tagNav", tagNav)
                    .putExtra("commentType", commentType)
                    .putExtra("id", detailId)
            )
            // Dials only a non-blank, all-digit number: "12345" dials, while "123-45" is ignored.
            R.id.ivPhone -> if (phoneNumber.isNotBlank() && TextUtils.isDigitsOnly(phoneNumber)) {
                DeviceUtils.openDial(this, phoneNumber)
            }
        }
    }

    /**
     * Adds a new part view on every call rather than replacing one; null is passed when the labour
     * response is empty.
     */
    private fun addLabourView(t: Entity.UserLabourDetailE? = null) {
        val searchNavLabourPartView = SearchNavLabourPartView(this).apply {
            setLabourPartData(t)
        }
        layoutLabour.addView(searchNavLabourPartView)
    }

    private fun loadCommentInfoData() {
        // The summary request uses commentType and detailId only, with no page.
        mPresenter?.queryZTCommentSummaryInfo(Request.RStarInfo(commentType, detailId))
    }

    private fun loadCommentListData() {
        mPresenter?.queryZTCommentList(Request.RCommentList(commentType, detailId, page))
    }

    /**
     * Uses the same tagNav mapping as initData, so the detail callback that fires matches
     * commentType.
     */
    private fun loadListData() {
        when (tagNav) {
            2 -> mPresenter?.queryUserMaterialDetail(Request.RUserMaterial(detailId))
            3 -> mPresenter?.queryUserEquDetail(Request.RUserEqu(detailId))
            else -> mPresenter?.queryUserLabourDetail(Request.RUserLabour(detailId))
        }
    }

    /**
     * An empty list resets every summary view to zero; otherwise only the first element is used.
     * The empty branch leaves lineFlex as it is.
     */
    override fun updateQueryZTStarInfoSuc(t: List<Entity.CommentInfoChild>) {
        if (t.isEmpty()) {
            ratingBar.rating = 0f
            tvScore.text = "0.0"
            tvNumber.text = "0条点评"
            tvFlexNum.text = "用户点评（0条）"
            adapterFlexRemarkGood.setNewData(emptyList())
            adapterFlexRemarkBad.setNewData(emptyList())
            return
        }

        // The score goes through a string with "0" as the fallback before it is parsed into the
        // rating.
        ratingBar.rating = t[0].comment_meld_real_score.toString().defaultValue("0").toFloat()
        // Converting to Float first always gives one decimal; a score of 4 is shown as "4.0".
        tvScore.text = t[0].comment_meld_real_score.toFloat().toString().defaultValue("0.0")
        tvNumber.text = "${t[0].comment_meld_comment_count}条点评"
        tvFlexNum.text = "用户点评（${t[0].comment_meld_comment_count}条）"

        val goodList = arrayListOf<Entity.EntryListChild>()
        val badList = arrayListOf<Entity.EntryListChild>()
        // entry_point 1 goes to the good tags and 3 to the bad ones; any other value appears in
        // neither list.
        t[0].entry_list.forEach {
            if (it.entry_point == 1) {
                goodList.add(it)
            }
            if (it.entry_point == 3) {
                badList.add(it)
            }
        }
        // The separator is hidden only when neither list has any tags.
        if (goodList.size == 0 && badList.size == 0) {
            lineFlex.gone()
        } else {
            lineFlex.visible()
        }
        adapterFlexRemarkGood.setNewData(goodList)
        adapterFlexRemarkBad.setNewData(badList)
    }

    override fun updateQueryZTCommentListSuc(t: NetListExt<Entity.CommentListE>) {
        // pageCount is refreshed from every response and is checked by the load-more listener.
        pageCount = t.total_pages
        // The first page replaces the list; later pages append and close the load-more footer.
        if (page == 0)
            adapterUserComment.setNewData(t.result)
        else {
            adapterUserComment.addData(t.result)
            adapterUserComment.loadMoreComplete()
            refreshView.finishLoadMore(true)
        }

    }

    /**
     * Needs both the project location and a loaded, non-zero detail coordinate; otherwise
     * tvDistance keeps its previous state.
     */
    private fun loadDetailLatlng() {
        Constans.projectLatLng?.let { cLatLng ->
            if (isDetailSuc && latDetail != 0.0 && lngDetail != 0.0) {
                distance = NumberUtil.distanceString(cLatLng, LatLng(latDetail, lngDetail), false)
                tvDistance.visible()
                tvDistance.text = "距离$distance"
            }
        }
    }

    /**
     * Only the labour page shows the grade section.
     */
    override fun updateQueryUserLabourDetailSuc(t: List<Entity.UserLabourDetailE>) {
        layoutXyGrade.visible()

        if (t.isEmpty()) {
            tvName.text = ""
            tvTitle.text = ""
            // The returned triple is used as background resource, colour and label, here for the
            // zero score.
            val stateBody = getGradeScore(this@SearchNavDetailActivity, "0")
            layoutGrade.setBackgroundResource(stateBody.first)
            tvGrade.setTextColor(stateBody.second)
            tvGrade.text = stateBody.third
            lineGrade.setBackgroundColor(stateBody.second)
            tvGradeScore.setTextColor(stateBody.second)
            tvGradeScore.text = "0分"

            tvAddress.text = ""
            phoneNumber = ""
            ivAddress.gone()
            tvAddress.gone()
            tvDistance.gone()
            ivPhone.gone()

            addLabourView(null)
            return
        }

        val entity = t[0]

        tvName.text = entity.labour_name
        tvTitle.text = entity.labour_name

        val stateBody = getGradeScore(this@SearchNavDetailActivity, entity.labour_score.defaultValue("0"))
        layoutGrade.setBackgroundResource(stateBody.first)
        tvGrade.setTextColor(stateBody.second)
        // A non-blank labour_rank replaces the label that getGradeScore derives from the score.
        tvGrade.text = if (entity.labour_rank.isBlank()) stateBody.third else entity.labour_rank
        lineGrade.setBackgroundColor(stateBody.second)
        tvGradeScore.setTextColor(stateBody.second)
        tvGradeScore.text = "${entity.labour_score.defaultValue("0")}分"

        if (entity.labour_addr.isEmpty()) {
            ivAddress.gone()
            tvAddress.gone()
        } else {
            ivAddress.visible()
            tvAddress.visible()
            tvAddress.text = entity.labour_addr
        }

        phoneNumber = entity.labour_phone
        // The icon is shown under the same non-blank, all-digit check that btnClick uses before
        // dialling.
        if (phoneNumber.isNotBlank() && TextUtils.isDigitsOnly(phoneNumber)) {
            ivPhone.visible()
        }

        // labourX is used as latitude and labourY as longitude when the LatLng is built.
        latDetail = entity.labourX.toDouble()
        lngDetail = entity.labourY.toDouble()
        isDetailSuc = true
        // isDetailSuc must be set before this call, or no distance is computed.
        loadDetailLatlng()

        addLabourView(entity)

    }

    /**
     * Material and equipment records have no grade, so the grade section is hidden.
     */
    override fun updateQueryUserMaterialDetailSuc(t: List<Entity.UserMaterialDetailE>) {
        layoutXyGrade.gone()

        if (t.isEmpty()) {
            tvName.text = ""
            tvTitle.text = ""
            tvAddress.text = ""
            phoneNumber = ""
            ivAddress.gone()
            tvAddress.gone()
            tvDistance.gone()
            ivPhone.gone()
            picView.gone()
            return
        }
        val entity = t[0]

        tvName.text = entity.material_supply_name
        tvTitle.text = entity.material_supply_name

        if (entity.material_supply_addr.isEmpty()) {
            ivAddress.gone()
            tvAddress.gone()
        } else {
            ivAddress.visible()
            tvAddress.visible()
            tvAddress.text = entity.material_supply_addr
        }

        phoneNumber = entity.material_supply_contract_phone
        if (phoneNumber.isNotBlank() && TextUtils.isDigitsOnly(phoneNumber)) {
            ivPhone.visible()
        }

        latDetail = entity.materialX.toDouble()
        lngDetail = entity.materialY.toDouble()
        isDetailSuc = true
        loadDetailLatlng()

        if (t[0].file_list.isEmpty()) {
            picView.gone()
        } else {
            val list = arrayListOf<Entity.FileMultiE>()
            // All files go into a single FileMultiE entry with an empty first argument, which
            // becomes the whole picView data.
            list.add(Entity.FileMultiE("", t[0].file_list))
            picView.visible()
            picView.setNewData(list)
        }
    }

    override fun updateQueryUserEquDetailSuc(t: List<Entity.UserEquDetailE>) {
        layoutXyGrade.gone()

        if (t.isEmpty()) {
            tvName.text = ""
            tvTitle.text = ""
            tvAddress.text = ""
            phoneNumber = ""
            ivAddress.gone()
            tvAddress.gone()
            tvDistance.gone()
            ivPhone.gone()
            picView.gone()
            return
        }
        val entity = t[0]

        tvName.text = entity.equ_supply_name
        tvTitle.text = entity.equ_supply_name

        if (entity.equ_supply_addr.isEmpty()) {
            ivAddress.gone()
            tvAddress.gone()
        } else {
            ivAddress.visible()
            tvAddress.visible()
            tvAddress.text = entity.equ_supply_addr
        }

        phoneNumber = entity.equ_supply_contract_phone
        if (phoneNumber.isNotBlank() && TextUtils.isDigitsOnly(phoneNumber)) {
            ivPhone.visible()
        }

        latDetail = entity.equX.toDouble()
        lngDetail = entity.equY.toDouble()
        isDetailSuc = true
        loadDetailLatlng()

        if (t[0].file_list.isEmpty()) {
            picView.gone()
        } else {
            val list = arrayListOf<Entity.FileMultiE>()
            list.add(Entity.FileMultiE("", t[0].file_list))
            picView.visible()
            picView.setNewData(list)
        }
    }

    /**
     * Runs when an "evaluate_suc" event is posted. It reloads only the summary and comments, not
     * the detail.
     */
    @Subscriber(tag = "evaluate_suc")
    private fun refreshDetail(type: Any) {
        loadCommentInfoData()
        page = 0
        // Resetting the no-more-data state lets load-more work again after the list restarts at
        // page 0.
        refreshView.resetNoMoreData()
        loadCommentListData()
    }

    /**
     * Returning true turns on event bus use for this activity, which refreshDetail needs in order
     * to receive events.
     */
    override fun useEventBus() = true
}
