/*
 * Renders supplier search results of three kinds together with section headers. Material and
 * equipment rows share one layout, and labour rows have their own. For each kind, convert reads
 * the matching nullable field of SupplierE and fills logo, name, address, score, stars, distance
 * and tag chips in the same way, and labour rows also get a grade badge. The adapter starts with
 * an empty list, so rows arrive later through the base adapter.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.common.widget.ClashScaleRatingBar
import com.zenvevel.common.widget.FlowTvLayout
import com.zenvevel.simnav.R
import com.zenvevel.simnav.SupplierE
import com.zenvevel.simnav.helper.SimHelper

class SimAdapterSupplier : BaseMultiItemQuickAdapter<SupplierE, BaseViewHolder>(ArrayList()) {

    init {
        addItemType(-1, R.layout.sim_item_header_supplier)
        // Types 1 and 2 inflate the same layout but keep separate ids, so convert knows whether to
        // read material or equipment.
        addItemType(1, R.layout.sim_item_supplier_material)
        addItemType(2, R.layout.sim_item_supplier_material)
        addItemType(3, R.layout.sim_item_supplier_labour)
    }

    override fun convert(helper: BaseViewHolder, item: SupplierE) {
        when (helper.itemViewType) {
            -1 -> {
                helper.setText(R.id.tvHeader, mContext.resources.getString(item.headerTitleRes.orZero()))
            }
            1 -> {
                // Only the first logo is used; a missing or empty list passes an empty URL to
                // GlideUtil along with the placeholder colour.
                GlideUtil.display(mContext, item.material?.logo_list?.getOrNull(0)?.url.defaultValue(""), helper.getView(R.id.logo), R.color.color_place_holder)
                helper.setText(R.id.tvTitle, item.material?.material_supply_name.defaultValue(""))
                helper.setText(R.id.tvAddress, item.material?.material_supply_addr.defaultValue(""))
                // The same score drives both the number text and the star bar, and a missing score
                // shows as 0 in both.
                helper.setText(R.id.tvScore, item.material?.comment_info?.comment_meld_real_score.orZero().toString())
                helper.setText(R.id.tvDistance, (item.material?.distance).addSuffix("km"))
                helper.getView<ClashScaleRatingBar>(R.id.stars).setRating(item.material?.comment_info?.comment_meld_real_score.orZero().toFloat())
                // When comment_info or entry_list is missing, the chain yields null and null is
                // handed to the tag layout.
                helper.getView<FlowTvLayout>(R.id.tagFlow).setNewData(item.material?.comment_info?.entry_list?.map { it.entry })
                // The second argument of setGone means visible, so the address group shows only
                // when the address has non-blank text.
                helper.setGone(R.id.groupAddress, !item.material?.material_supply_addr.isNullOrBlank())
            }
            2 -> {
                GlideUtil.display(mContext, item.equipment?.logo_list?.getOrNull(0)?.url.defaultValue(""), helper.getView(R.id.logo), R.color.color_place_holder)
                helper.setText(R.id.tvTitle, item.equipment?.equ_supply_name.defaultValue(""))
                helper.setText(R.id.tvAddress, item.equipment?.equ_supply_addr.defaultValue(""))
                helper.setText(R.id.tvScore, item.equipment?.comment_info?.comment_meld_real_score.orZero().toString())
                helper.setText(R.id.tvDistance, (item.equipment?.distance).addSuffix("km"))
                helper.getView<ClashScaleRatingBar>(R.id.stars).setRating(item.equipment?.comment_info?.comment_meld_real_score.orZero().toFloat())
                helper.getView<FlowTvLayout>(R.id.tagFlow).setNewData(item.equipment?.comment_info?.entry_list?.map { it.entry })
                helper.setGone(R.id.groupAddress, !item.equipment?.equ_supply_addr.isNullOrBlank())
            }
            3 -> {
                GlideUtil.display(mContext, item.labour?.file_list?.getOrNull(0)?.url.defaultValue(""), helper.getView(R.id.logo), R.color.color_place_holder)
                helper.setText(R.id.tvTitle, item.labour?.labour_name.defaultValue(""))
                helper.setText(R.id.tvAddress, item.labour?.labour_addr.defaultValue(""))
                helper.setText(R.id.tvScore, item.labour?.comment_info?.comment_meld_real_score.orZero().toString())
                helper.setText(R.id.tvDistance, (item.labour?.distance).addSuffix("km"))
                helper.getView<ClashScaleRatingBar>(R.id.stars).setRating(item.labour?.comment_info?.comment_meld_real_score.orZero().toFloat())
                helper.getView<FlowTvLayout>(R.id.tagFlow).setNewData(item.labour?.comment_info?.entry_list?.map { it.entry })
                helper.setGone(R.id.groupAddress, !(item.labour?.labour_addr).isNullOrBlank())

                // The triple's first value is used as the badge background, its second as the text
                // colour, and its third as the fallback grade label.
                val result = SimHelper.getGradeScore(mContext, item.labour?.labour_score.defaultValue("0"))
                helper.setTextColor(R.id.tvGrade, result.second)
                helper.setBackgroundRes(R.id.tvGrade, result.first)
                // The badge reads rank, then " | ", then the score and 分; with a blank labour_rank
                // and score "85" it becomes the fallback label followed by " | 85分", and a missing
                // score prints as 0.
                helper.setText(R.id.tvGrade, StringBuilder().append(if (item.labour?.labour_rank.isNullOrBlank()) result.third else item.labour?.labour_rank).append(" | ").append(item.labour?.labour_score.defaultValue("0")).append('分').toString())
            }
        }
    }
}
