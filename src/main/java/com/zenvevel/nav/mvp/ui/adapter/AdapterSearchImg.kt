/*
 * Shows each file's URL as an image through GlideUtil, using a placeholder color, with at most
 * three images.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.RoundImageView
import com.zenvevel.nav.R

class AdapterSearchImg : BaseAdapter<FileE>(R.layout.nav_item_search_img) {
    override fun convert(helper: BaseViewHolder, item: FileE) {
        GlideUtil.display(mContext,item.url,helper.getView<RoundImageView>(R.id.imgPic),R.color.color_place_holder)
    }

    /**
     * With three or more files the count is fixed at 3, so only the first three bind; fewer files
     * use the base count.
     */
    override fun getItemCount(): Int {
        if(mData.size>=3){
            return 3
        }else{
            return super.getItemCount()
        }
    }
}
