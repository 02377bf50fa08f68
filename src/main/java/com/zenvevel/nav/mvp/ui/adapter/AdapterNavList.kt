/*
 * Drives one search-result list that mixes section headers with labour, material, equipment and
 * tech-plan rows, and picks each row's layout from the item's type code. The init block maps codes
 * 1–4 to a shared header layout, 11–13 to a shared result layout and 14 to a program layout.
 * convert then switches on the holder's view type: it either titles a header or hands the matching
 * nullable sub-entity of the item to a private binder. Header "more" taps go out through the
 * settable callback with the header's type code, so the host decides which section to open.
 */
package com.zenvevel.nav.mvp.ui.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.widget.ClashScaleRatingBar
import com.zenvevel.common.widget.FlowTvLayout
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.ui.helper.getGradeScore
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.mvp.ui.adapter.AdapterProgramTag

class AdapterNavList :
        BaseMultiItemQuickAdapter<Entity.SearchNavListE, BaseViewHolder>(emptyList()) {

    /**
     * Receives header "more" taps; each listener calls it with a safe call, so while it is null
     * those taps do nothing.
     */
    var callback: OnChildMoreClickListener? = null

    override fun convert(helper: BaseViewHolder, item: Entity.SearchNavListE) {
        when (helper.itemViewType) {
            // Codes 1–4 differ only in the fixed title, and each tvMore listener reports that same
            // code: tapping more on the type-3 header calls onChildMoreClick(3).
            1 -> {
                helper.setText(R.id.tvTitle, "劳务")
                        .getView<TextView>(R.id.tvMore)
                        .setOnClickListener { view -> callback?.onChildMoreClick(helper.itemViewType) }
            }
            2 -> {
                helper.setText(R.id.tvTitle, "材料")
                        .getView<TextView>(R.id.tvMore)
                        .setOnClickListener { view -> callback?.onChildMoreClick(helper.itemViewType) }
            }
            3 -> {
                helper.setText(R.id.tvTitle, "设备")
                        .getView<TextView>(R.id.tvMore)
                        .setOnClickListener { view -> callback?.onChildMoreClick(helper.itemViewType) }
            }
            4 -> {
                helper.setText(R.id.tvTitle, "方案")
                        .getView<TextView>(R.id.tvMore)
                        .setOnClickListener { view -> callback?.onChildMoreClick(helper.itemViewType) }
            }
            // Codes 11–14 each read a different nullable field of the same item, and the binder
            // returns without touching the views when that field is null.
            11 -> {
                setUserLabourData(helper, item.listUserLabourE)
            }
            12 -> {
                setUserMaterialData(helper, item.listUserMaterialE)
            }
            13 -> {
                setUserEquData(helper, item.listUserEquE)
            }
            14 -> {
                setTechPlanData(helper, item.listTechPlanE)
            }
        }
    }

    /**
     * Codes 11–13 share nav_item_search_result, so their three binders must all fill the same view
     * ids, such as ivPic, ratingBar, tvName and flowTvLayout.
     */
    init {
        addItemType(1, R.layout.nav_item_header_title_more)
        addItemType(2, R.layout.nav_item_header_title_more)
        addItemType(3, R.layout.nav_item_header_title_more)
        addItemType(4, R.layout.nav_item_header_title_more)
        addItemType(11, R.layout.nav_item_search_result)
        addItemType(12, R.layout.nav_item_search_result)
        addItemType(13, R.layout.nav_item_search_result)
        addItemType(14, R.layout.nav_item_program)
    }

    private fun setUserLabourData(helper: BaseViewHolder, item: Entity.UserLabourE?) {
        item ?: return

        // Only the first file's url is shown; with no files an empty url goes to GlideUtil along
        // with the placeholder colour.
        val url = if (item.file_list.isEmpty()) "" else item.file_list[0].url

        GlideUtil.display(mContext, url, helper.getView(R.id.ivPic), R.color.color_place_holder)

        //评分
        val ratingBar = helper.getView<ClashScaleRatingBar>(R.id.ratingBar)
        // The same meld real score feeds both the rating bar and tvScore; tvScore goes through
        // toFloat first, so a score of 4 shows as 4.0.
        ratingBar.rating = item.comment_info.comment_meld_real_score.toString()
                .defaultValue("0").toFloat()
        // getGradeScore turns labour_score into a background, a colour and a label; the colour
        // tints both the grade text and its divider line, and the label is used only when
        // labour_rank is blank.
        val (bg, color, text) = getGradeScore(mContext, item.labour_score.defaultValue("0"))
        // Labour rows hide the address block and show the xy grade block, while material and
        // equipment rows hide the grade block; under this library's setGone, true means visible.
        helper.setText(R.id.tvName, item.labour_name)
                .setText(R.id.tvScore, item.comment_info.comment_meld_real_score.toFloat().toString()
                        .defaultValue("0.0"))
                .setText(R.id.tvNumber, item.comment_info.comment_meld_comment_count.toString() + "条")
                .setGone(R.id.layoutAddress, false)
                .setText(R.id.tvAddress, item.labour_addr)
                .setGone(R.id.layoutXyGrade, true)
                .setBackgroundRes(R.id.layoutGrade, bg).setTextColor(R.id.tvGrade, color)
                .setText(R.id.tvGrade, item.labour_rank.ifBlank { text })
                .setBackgroundColor(R.id.lineGrade, color).setTextColor(R.id.tvGradeScore, color)
                .setText(R.id.tvGradeScore, item.labour_score.defaultValue("0") + "分")
        //标签
        val labels = StringUtil.stringSplit(item.labour_range, " ")
        val flowLayout = helper.getView<FlowTvLayout>(R.id.flowTvLayout)
        // The tag row is made visible when labour_range yields at least one label, and setNewData
        // gets the list either way.
        if (labels.size > 0) flowLayout.visible()
        flowLayout.setNewData(labels)
    }

    /**
     * Uses the same layout as the labour binder, but the image comes from logo_list, the address
     * block shows only for a non-empty address and the tags come from the comment entries.
     */
    private fun setUserMaterialData(helper: BaseViewHolder, item: Entity.UserMaterialE?) {
        item ?: return

        val url = if (item.logo_list.isEmpty()) "" else item.logo_list[0].url

        GlideUtil.display(mContext, url, helper.getView(R.id.ivPic), R.color.color_place_holder)

        //评分
        val ratingBar = helper.getView<ClashScaleRatingBar>(R.id.ratingBar)
        ratingBar.rating = item.comment_info.comment_meld_real_score.toString()
                .defaultValue("0").toFloat()
        helper.setText(R.id.tvName, item.material_supply_name)
                .setText(R.id.tvScore, item.comment_info.comment_meld_real_score.toFloat().toString()
                        .defaultValue("0.0"))
                .setText(R.id.tvNumber, item.comment_info.comment_meld_comment_count.toString() + "条")
                .setGone(R.id.layoutAddress, item.material_supply_addr.isNotEmpty())
                .setText(R.id.tvAddress, item.material_supply_addr)
                .setGone(R.id.layoutXyGrade, false)
        //标签
        val labels = mutableListOf<String>()
        // Each comment entry adds its entry text as one tag, in list order.
        item.comment_info.entry_list.forEach { labels.add(it.entry) }
        val flowLayout = helper.getView<FlowTvLayout>(R.id.flowTvLayout)
        if (labels.size > 0) flowLayout.visible()
        flowLayout.setNewData(labels)
    }

    /**
     * Matches setUserMaterialData field for field, using the equ_supply name and address.
     */
    private fun setUserEquData(helper: BaseViewHolder, item: Entity.UserEquE?) {
        item ?: return

        val url = if (item.logo_list.isEmpty()) "" else item.logo_list[0].url

        GlideUtil.display(mContext, url, helper.getView(R.id.ivPic), R.color.color_place_holder)

        //评分
        val ratingBar = helper.getView<ClashScaleRatingBar>(R.id.ratingBar)
        ratingBar.rating = item.comment_info.comment_meld_real_score.toString()
                .defaultValue("0").toFloat()
        helper.setText(R.id.tvName, item.equ_supply_name)
                .setText(R.id.tvScore, item.comment_info.comment_meld_real_score.toFloat().toString()
                        .defaultValue("0.0"))
                .setText(R.id.tvNumber, item.comment_info.comment_meld_comment_count.toString() + "条")
                .setGone(R.id.layoutAddress, item.equ_supply_addr.isNotEmpty())
                .setText(R.id.tvAddress, item.equ_supply_addr)
                .setGone(R.id.layoutXyGrade, false)
        //标签
        val labels = mutableListOf<String>()
        item.comment_info.entry_list.forEach { labels.add(it.entry) }
        val flowLayout = helper.getView<FlowTvLayout>(R.id.flowTvLayout)
        if (labels.size > 0) flowLayout.visible()
        flowLayout.setNewData(labels)
    }

    /**
     * Shows the reason text only when it is non-blank and the tag list only when tagList has
     * items. A new AdapterProgramTag is attached on every bind, so the nested list follows the
     * current item.
     */
    private fun setTechPlanData(helper: BaseViewHolder, item: EntityProgram.ProgramE?) {
        item ?: return

        helper.setText(R.id.tvTitle, item.plan_name)
                .setText(R.id.tvContent, item.plan_reason)
                .setGone(R.id.tvContent, !item.plan_reason.isNullOrBlank())
                .setGone(R.id.lisTag, !item.tagList.isNullOrEmpty())
        val rvTag = helper.getView<RecyclerView>(R.id.lisTag)
        val adapterTag = AdapterProgramTag(item.tagList)
        rvTag.adapter = adapterTag
    }

    //点击更多
    interface OnChildMoreClickListener {
        /**
         * Called with the header's type code, 1 to 4, from the tvMore listener set in convert.
         */
        fun onChildMoreClick(itemViewType: Int)
    }
}
