/*
 * Fills one review row of a supplier's comment list with author name, score, text, time, star
 * rating and the first picture as the avatar. Missing text fields show as empty, and a missing
 * score shows as 0.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.common.widget.ClashScaleRatingBar
import com.zenvevel.simnav.EBKComment
import com.zenvevel.simnav.R

class SimAdapterSupplierComment :BaseAdapter<EBKComment>(R.layout.sim_item_supplier_comment) {

    override fun convert(helper: BaseViewHolder, item: EBKComment) {
        helper.setText(R.id.tvUserName, item.comment.comment_sub_account_name.defaultValue(""))
        helper.setText(R.id.tvScore, item.comment.comment_score.orZero().toString())
        helper.setText(R.id.tvComment, item.comment.comment.defaultValue(""))
        helper.setText(R.id.tvCommentTime, item.comment.comment_sub_time.defaultValue(""))
        helper.getView<ClashScaleRatingBar>(R.id.stars).setRating(item.comment.comment_score.orZero().toFloat())
        // Only the first picture is used; a null or empty list gives an empty URL, with icon_mine
        // passed as the placeholder.
        val url = if (item.comment.pic_list.isNullOrEmpty()) "" else item.comment.pic_list[0].url
        GlideUtil.display(mContext, url.defaultValue(""), helper.getView(R.id.icHeader), R.mipmap.icon_mine)
    }
}
