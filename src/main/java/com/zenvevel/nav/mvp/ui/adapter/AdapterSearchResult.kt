/*
 * Renders search results of three entity kinds into one shared row layout, and convert picks a
 * binder by the item's runtime type. Items of any other type leave a recycled row as it was last
 * bound. Each binder loads the first image of its list, sets the rating bar and score text from
 * the comment meld score, appends a suffix to the review count, and fills a FlowTvLayout with
 * tags. Labour rows show a credit grade block and hide the address. Material and equipment rows
 * show the address and distance and hide the grade block.
 */
package com.zenvevel.nav.mvp.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.widget.ClashScaleRatingBar
import com.zenvevel.common.widget.FlowTvLayout
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.ui.helper.getGradeScore

class AdapterSearchResult<T> : BaseAdapter<T>(R.layout.nav_item_search_result) {

    /**
     * The type checks exclude each other, and a smart cast narrows item for the binder that
     * matches, so at most one binder runs per row.
     */
    override fun convert(helper: BaseViewHolder, item: T) {
        if (item is Entity.UserLabourE)
            setUserLabourData(helper, item)
        else if (item is Entity.UserMaterialE)
            setUserMaterialData(helper, item)
        else if (item is Entity.UserEquE)
            setUserEquData(helper, item)
    }

    private fun setUserLabourData(helper: BaseViewHolder, item: Entity.UserLabourE) {
        // Only the first file is shown; with no files an empty string is passed along with the
        // placeholder color.
        val pic = if (item.file_list.isNotEmpty()) item.file_list[0].url else ""
        GlideUtil.display(mContext, pic, helper.getView<ImageView>(R.id.ivPic), R.color.color_place_holder)

        helper.getView<ClashScaleRatingBar>(R.id.ratingBar).setRating(item.comment_info.comment_meld_real_score.toString().defaultValue("0").toFloat())

        // getGradeScore gives a triple: a background resource for the grade box, a color used for
        // the grade text, the divider and the score text, and a fallback label that replaces a
        // blank labour_rank. The score defaults to "0" and gets a "分" suffix.
        val grade = getGradeScore(mContext, item.labour_score.defaultValue("0"))
        // The score text is the float form of the meld score, so 4 shows as "4.0". The review
        // count gets a "条" suffix, so 12 becomes "12条". setGone(id, false) hides the address block
        // even though its text is still set.
        helper.setText(R.id.tvName, item.labour_name)//标题
                .setText(R.id.tvScore, item.comment_info.comment_meld_real_score.toFloat().toString().defaultValue("0.0"))//分数
                .setText(R.id.tvNumber, item.comment_info.comment_meld_comment_count.toString() + "条")//用户评价数
                .setGone(R.id.layoutAddress, false)
                .setText(R.id.tvAddress, item.labour_addr)//地址

                //信用等级
                .setGone(R.id.layoutXyGrade, true)
                .setBackgroundRes(R.id.layoutGrade, grade.first)
                .setTextColor(R.id.tvGrade, grade.second)
                .setText(R.id.tvGrade, if (item.labour_rank.isBlank()) grade.third else item.labour_rank)
                .setBackgroundColor(R.id.lineGrade, grade.second)
                .setTextColor(R.id.tvGradeScore, grade.second)
                .setText(R.id.tvGradeScore, item.labour_score.defaultValue("0") + "分")

        // Tags come from splitting labour_range on spaces. The layout is made visible only when
        // there is at least one tag, but it is always given the list, even an empty one.
        val range = StringUtil.stringSplit(item.labour_range, " ")
        val flowTvLayout = helper.getView<FlowTvLayout>(R.id.flowTvLayout)
        if (range.size > 0) {
            flowTvLayout.visible()
        }
        flowTvLayout.setNewData(range)
    }

    /**
     * Material rows take their tags from the entry text of each comment entry, in list order. The
     * address block is shown only when the supply address is non-empty, and the distance text is
     * set alongside it.
     */
    private fun setUserMaterialData(helper: BaseViewHolder, item: Entity.UserMaterialE) {
        val pic = if (item.logo_list.isNotEmpty()) item.logo_list[0].url else ""
        GlideUtil.display(mContext, pic, helper.getView<ImageView>(R.id.ivPic), R.color.color_place_holder)

        helper.getView<ClashScaleRatingBar>(R.id.ratingBar).setRating(item.comment_info.comment_meld_real_score.toString().defaultValue("0").toFloat())

        helper.setText(R.id.tvName, item.material_supply_name)//标题
                .setText(R.id.tvScore, item.comment_info.comment_meld_real_score.toFloat().toString().defaultValue("0.0"))//分数
                .setText(R.id.tvNumber, item.comment_info.comment_meld_comment_count.toString() + "条")//用户评价数
                .setGone(R.id.layoutAddress, item.material_supply_addr.isNotEmpty())
                .setText(R.id.tvAddress, item.material_supply_addr)//地址
                .setText(R.id.tvDistance, item.distance)
                .setGone(R.id.layoutXyGrade, false)

        val range = ArrayList<String>()
        item.comment_info.entry_list.forEach {
            range.add(it.entry)
        }
        val flowTvLayout = helper.getView<FlowTvLayout>(R.id.flowTvLayout)
        if (range.size > 0) {
            flowTvLayout.visible()
        }
        flowTvLayout.setNewData(range)
    }

    /**
     * Uses the same steps as the material binder, reading the equipment supply name, address, logo
     * list and distance instead.
     */
    private fun setUserEquData(helper: BaseViewHolder, item: Entity.UserEquE) {
        val pic = if (item.logo_list.isNotEmpty()) item.logo_list[0].url else ""
        GlideUtil.display(mContext, pic, helper.getView<ImageView>(R.id.ivPic), R.color.color_place_holder)

        helper.getView<ClashScaleRatingBar>(R.id.ratingBar).setRating(item.comment_info.comment_meld_real_score.toString().defaultValue("0").toFloat())

        helper.setText(R.id.tvName, item.equ_supply_name)//标题
                .setText(R.id.tvScore, item.comment_info.comment_meld_real_score.toFloat().toString().defaultValue("0.0"))//分数
                .setText(R.id.tvNumber, item.comment_info.comment_meld_comment_count.toString() + "条")//用户评价数
                .setGone(R.id.layoutAddress, item.equ_supply_addr.isNotEmpty())
                .setText(R.id.tvAddress, item.equ_supply_addr)//地址
                .setText(R.id.tvDistance, item.distance)
                .setGone(R.id.layoutXyGrade, false)

        val range = ArrayList<String>()
        item.comment_info.entry_list.forEach {
            range.add(it.entry)
        }
        val flowTvLayout = helper.getView<FlowTvLayout>(R.id.flowTvLayout)
        if (range.size > 0) {
            flowTvLayout.visible()
        }
        flowTvLayout.setNewData(range)
    }
}
