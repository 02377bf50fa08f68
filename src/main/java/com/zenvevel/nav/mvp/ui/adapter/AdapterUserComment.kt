/*
 * Binds one user comment per row. The first picture is the avatar, with icon_mine as placeholder
 * and an empty string when there are none. The comment score drives both the rating bar and the
 * score text, next to the name, comment text and time.
 */
package com.zenvevel.nav.mvp.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.ClashScaleRatingBar
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterUserComment : BaseAdapter<Entity.CommentListE>(R.layout.nav_item_user_comment) {

    override fun convert(helper: BaseViewHolder, item: Entity.CommentListE) {
        val headUrl = if (item.pic_list.isNotEmpty()) item.pic_list[0].url else ""
        GlideUtil.display(mContext, headUrl.defaultValue(""), helper.getView<ImageView>(R.id.imageHead), R.mipmap.icon_mine)

        // The bar takes the score as a float, and the score text shows that float's string form,
        // so a score of 4 reads "4.0".
        helper.getView<ClashScaleRatingBar>(R.id.ratingBar).setRating(item.comment.comment_score.toFloat())

        helper.setText(R.id.tvName, item.comment.comment_sub_account_name) //用户名
                .setText(R.id.tvScore, item.comment.comment_score.toFloat().toString().defaultValue("0.0"))//分数
                .setText(R.id.tvContent, item.comment.comment)//评语
                .setText(R.id.tvTime, item.comment.comment_sub_time)//评价时间

    }
}
