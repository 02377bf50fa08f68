/*
 * Binds photo-group cells: the first picture of each group is loaded into a rounded image, the
 * group title appears only while showMultyTitle is set, and a picture count shows when a group has
 * more than one picture.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.widget.RoundImageView
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterPhotoPicker :
        BaseAdapter<Entity.FileMultiE>(R.layout.nav_item_photo_picker) {

    /**
     * Read on every bind to decide whether tvPicName is visible on all rows.
     */
    var showMultyTitle = false

    override fun convert(helper: BaseViewHolder, item: Entity.FileMultiE) {
        GlideUtil.display(mContext, if (item.pic_list.isEmpty()) "" else item.pic_list[0].url,
                helper.getView(R.id.ivPic) as RoundImageView)
        helper.setGone(R.id.tvPicName, showMultyTitle)
                .setText(R.id.tvPicName, item.title)
                .setText(R.id.tvPicNum, if (item.pic_list.size > 1) (item.pic_list.size.toString() + "图") else "")
                .setGone(R.id.tvPicNum, item.pic_list.size > 1)
                .setGone(R.id.viewPlace, helper.adapterPosition == mData.size - 1)
    }
}
