/*
 * Shows the detail screen of one supplier, together with its rating, address, photos, call button,
 * comment tags and a paged list of comments. initData reads the id, type and distance extras,
 * hooks the comment list to this activity's refresh and load-more callbacks, and asks the
 * presenter for the supplier record and its comment tags. Results come back through the contract's
 * view callbacks. The three supplier-kind callbacks fill the same header views from differently
 * named fields. Comment paging uses the inherited page and pageCount fields: updateComment sets
 * pageCount, and onRefresh and onLoadMore move page before requestComment sends it.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.widget.ClashScaleRatingBar
import com.zenvevel.common.widget.FlowTvLayout
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.simnav.EBKComment
import com.zenvevel.simnav.EBKCommentTagItem
import com.zenvevel.simnav.EBKSupplierEquipment
import com.zenvevel.simnav.EBKSupplierLabour
import com.zenvevel.simnav.EBKSupplierMaterial
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RBKComment
import com.zenvevel.simnav.RBKCommentTag
import com.zenvevel.simnav.di.component.DaggerSimSupplierDetailComponent
import com.zenvevel.simnav.di.module.SimSupplierDetailModule
import com.zenvevel.simnav.mvp.contract.SimSupplierDetailContract
import com.zenvevel.simnav.mvp.presenter.SimSupplierDetailPresenter
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterSupplierComment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils
import javax.inject.Inject

class SimSupplierDetailActivity : IBaseActivity<SimSupplierDetailPresenter>(),
    SimSupplierDetailContract.View, RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack {

    /**
     * Comes from the "id" extra and is 0 when the extra is missing; it is sent with every
     * supplier, tag and comment request.
     */
    private var supplierId: Int = 0 //供货商id
    /**
     * Comes from the "type" extra with a default of 0 and goes along with supplierId in all three
     * kinds of request.
     */
    private var commentType: Int = 0
    /**
     * Caller-supplied text, shown with a meter suffix only when it is non-blank and the supplier
     * has an address.
     */
    private var distance: String? = null

    /**
     * Injected by the component built in setupActivityComponent; because it is lateinit, initData
     * would throw UninitializedPropertyAccessException if injection had not run first.
     */
    @Inject
    lateinit var mCommentAdapter: SimAdapterSupplierComment

    override fun addBlackBorder() = false

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.sim_activity_supplier_detail

    override fun hideNavigationBar() = true

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimSupplierDetailComponent
            .builder()
            .appComponent(appComponent)
            .simSupplierDetailModule(SimSupplierDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        supplierId = intent.getIntExtra("id", 0)
        commentType = intent.getIntExtra("type", 0)
        distance = intent.getStringExtra("distance")

        val manager = LinearLayoutManager(baseContext)
        val listView = findViewById<RefreshRecyclerView>(R.id.listComment)
        // This activity is passed as both the refresh and the load-more callback, so pull and
        // scroll gestures reach onRefresh and onLoadMore below.
        listView.init(manager, mCommentAdapter, this, this,
            emptyLayout = R.layout.default_empty_small_layout)

        // Only the supplier and its tags are requested here; comments are fetched only through
        // requestComment.
        mPresenter?.getSupplier(supplierId, commentType)
        mPresenter?.getCommentTag(RBKCommentTag(supplierId, commentType))
    }

    /**
     * pageCount must be stored before onLoadMore runs, because it is the bound that stops paging.
     */
    override fun updateComment(comments: NetListExt<EBKComment>) {
        pageCount = comments.total_pages
        // Wraps the count in full-width parentheses, for example a total of 35 gives "（35"
        // followed by the suffix string and "）".
        findViewById<TextView>(R.id.tvCommentCount2)
            .text = "（" + comments.total_count +
                resources.getString(R.string.sim_comment_suffix_2) +
                "）"
        findViewById<RefreshRecyclerView>(R.id.listComment).notifyData(comments.result)
        // A total of 20 or fewer marks the list as complete at once, so with 20 comments no
        // load-more request is sent, while 21 leaves it open.
        if (comments.total_count <= 20)
            findViewById<RefreshRecyclerView>(R.id.listComment).setNoMore()
    }

    override fun onRefresh() {
        // Pages start at 0, so a refresh asks for the first page again.
        page = 0
        requestComment()
    }

    /**
     * page is raised before the check. With pageCount 3, two load-mores request pages 1 and 2, and
     * the third reaches 3, marks no-more and sends nothing.
     */
    override fun onLoadMore() {
        page++
        if (page >= pageCount)
            findViewById<RefreshRecyclerView>(R.id.listComment).setNoMore()
        else
            requestComment()
    }

    private fun requestComment() {
        mPresenter?.getComment(RBKComment(supplierId, commentType, page))
    }

    /**
     * Fills the header for one supplier kind; updateEquipment and updateLabour repeat these steps
     * with their own field names.
     */
    override fun updateMaterial(material: EBKSupplierMaterial) {
        findViewById<TextView>(R.id.tvTitle).text = material.material_supply_name.defaultValue("")
        // A missing comment_info or score becomes 0, so the bar shows an empty rating rather than
        // failing.
        findViewById<ClashScaleRatingBar>(R.id.ratingBar).setRating(material.comment_info?.comment_meld_real_score.orZero().toFloat())
        findViewById<TextView>(R.id.tvCommentCount).text = material.comment_info?.comment_meld_comment_count.orZero().toString()
            .addSuffix(resources.getString(R.string.sim_comment_suffix_1))
        // A blank address also hides the distance, because distance is only shown next to an
        // address.
        if (material.material_supply_addr.isNullOrBlank()) {
            findViewById<ImageView>(R.id.iconAddress).gone()
            findViewById<TextView>(R.id.tvAddress).gone()

            findViewById<TextView>(R.id.tvDistance).gone()
        } else {
            findViewById<ImageView>(R.id.iconAddress).visible()
            findViewById<TextView>(R.id.tvAddress).visible()
            findViewById<TextView>(R.id.tvAddress).text = material.material_supply_addr

            // When distance is blank, tvDistance keeps whatever visibility it already had.
            if (!distance.isNullOrBlank()) {
                findViewById<TextView>(R.id.tvDistance).visible()
                findViewById<TextView>(R.id.tvDistance).text =
                    resources.getString(R.string.sim_comment_distance) +
                            distance + resources.getString(R.string.meter)
            }
        }
        // A null or empty logo list hides the photo strip so no empty picker takes space.
        if (material.logo_list.isNullOrEmpty()) {
            findViewById<PhotoPicker>(R.id.picsView).gone()
        } else {
            findViewById<PhotoPicker>(R.id.picsView).visible()
            findViewById<PhotoPicker>(R.id.picsView)
                .setNewData(material.logo_list)
        }
        if (material.material_supply_contract_phone.isNullOrBlank()) {
            findViewById<ImageView>(R.id.icCall).gone()
        } else {
            findViewById<ImageView>(R.id.icCall).visible()
            // The listener captures this material, and setting it again on a later update replaces
            // the earlier number.
            findViewById<ImageView>(R.id.icCall).setOnClickListener {
                DeviceUtils.openDial(this, material.material_supply_contract_phone)
            }
        }
    }

    /**
     * Same layout filling as updateMaterial, reading the equ_supply_* fields.
     */
    override fun updateEquipment(material: EBKSupplierEquipment) {
        findViewById<TextView>(R.id.tvTitle).text = material.equ_supply_name.defaultValue("")
        findViewById<ClashScaleRatingBar>(R.id.ratingBar).setRating(material.comment_info?.comment_meld_real_score.orZero().toFloat())
        findViewById<TextView>(R.id.tvCommentCount).text = material.comment_info?.comment_meld_comment_count.orZero().toString()
            .addSuffix(resources.getString(R.string.sim_comment_suffix_1))
        if (material.equ_supply_addr.isNullOrBlank()) {
            findViewById<ImageView>(R.id.iconAddress).gone()
            findViewById<TextView>(R.id.tvAddress).gone()

            findViewById<TextView>(R.id.tvDistance).gone()
        } else {
            findViewById<ImageView>(R.id.iconAddress).visible()
            findViewById<TextView>(R.id.tvAddress).visible()
            findViewById<TextView>(R.id.tvAddress).text = material.equ_supply_addr

            if (!distance.isNullOrBlank()) {
                findViewById<TextView>(R.id.tvDistance).visible()
                findViewById<TextView>(R.id.tvDistance).text =
                    resources.getString(R.string.sim_comment_distance) + distance + resources.getString(R.string.meter)
            }
        }
        if (material.logo_list.isNullOrEmpty()) {
            findViewById<PhotoPicker>(R.id.picsView).gone()
        } else {
            findViewById<PhotoPicker>(R.id.picsView).visible()
            findViewById<PhotoPicker>(R.id.picsView)
                .setNewData(material.logo_list)
        }
        if (material.equ_supply_contract_phone.isNullOrBlank()) {
            findViewById<ImageView>(R.id.icCall).gone()
        } else {
            findViewById<ImageView>(R.id.icCall).visible()
            findViewById<ImageView>(R.id.icCall).setOnClickListener {
                DeviceUtils.openDial(this, material.equ_supply_contract_phone)
            }
        }
    }

    /**
     * Same layout filling as updateMaterial, but photos come from file_list and the number can
     * come from either of two fields.
     */
    override fun updateLabour(material: EBKSupplierLabour) {
        findViewById<TextView>(R.id.tvTitle).text = material.labour_name.defaultValue("")
        findViewById<ClashScaleRatingBar>(R.id.ratingBar).setRating(material.comment_info?.comment_meld_real_score.orZero().toFloat())
        findViewById<TextView>(R.id.tvCommentCount).text = material.comment_info?.comment_meld_comment_count.orZero().toString()
            .addSuffix(resources.getString(R.string.sim_comment_suffix_1))
        if (material.labour_addr.isNullOrBlank()) {
            findViewById<ImageView>(R.id.iconAddress).gone()
            findViewById<TextView>(R.id.tvAddress).gone()

            findViewById<TextView>(R.id.tvDistance).gone()
        } else {
            findViewById<ImageView>(R.id.iconAddress).visible()
            findViewById<TextView>(R.id.tvAddress).visible()
            findViewById<TextView>(R.id.tvAddress).text = material.labour_addr

            if (!distance.isNullOrBlank()) {
                findViewById<TextView>(R.id.tvDistance).visible()
                findViewById<TextView>(R.id.tvDistance).text =
                    resources.getString(R.string.sim_comment_distance) + distance + resources.getString(R.string.meter)
            }
        }
        if (material.file_list.isNullOrEmpty()) {
            findViewById<PhotoPicker>(R.id.picsView).gone()
        } else {
            findViewById<PhotoPicker>(R.id.picsView).visible()
            findViewById<PhotoPicker>(R.id.picsView)
                .setNewData(material.file_list)
        }
        // The call icon is hidden only when both numbers are blank.
        if (material.labour_phone.isNullOrBlank() && material.labour_leader_mobile.isNullOrBlank()) {
            findViewById<ImageView>(R.id.icCall).gone()
        } else {
            findViewById<ImageView>(R.id.icCall).visible()
            findViewById<ImageView>(R.id.icCall).setOnClickListener {
                // labour_phone is preferred, and labour_leader_mobile is dialled only when
                // labour_phone is blank.
                DeviceUtils.openDial(this, if (material.labour_phone.isNullOrBlank()) material.labour_leader_mobile else material.labour_phone)
            }
        }
    }

    /**
     * A null list leaves both tag rows untouched.
     */
    override fun updateCommentTag(commentTags: List<EBKCommentTagItem>?) {
        if (commentTags != null) {
            val greenTags = ArrayList<String>()
            val redTags = ArrayList<String>()
            // Blank entries are dropped first. Each remaining one becomes "entry count", for
            // example entry "X" with count 5 gives "X 5".
            commentTags.filter { !it.entry.isNullOrBlank() }.forEach {
                // entry_point 1 goes to the first row and 3 to the second; any other value is not
                // shown.
                if (it.entry_point == 1)
                    greenTags.add(it.entry.toString() + " " + it.entry_meld_count)
                else if (it.entry_point == 3)
                    redTags.add(it.entry.toString() + " " + it.entry_meld_count)
            }
            // An empty group hides its row, and a non-empty one replaces the row's data.
            if (greenTags.isEmpty())
                findViewById<FlowTvLayout>(R.id.tagFlowBlue).gone()
            else
                findViewById<FlowTvLayout>(R.id.tagFlowBlue).setNewData(greenTags)

            if (redTags.isEmpty())
                findViewById<FlowTvLayout>(R.id.tagFlowRed).gone()
            else
                findViewById<FlowTvLayout>(R.id.tagFlowRed).setNewData(redTags)
        }
    }
}
