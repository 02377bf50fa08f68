/*
 * Binds each achievement row by setting its title text and loading its pics value through
 * GlideUtil into the single image view img1.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.person.R
import com.zenvevel.person.entity.Achieve

class AdapterLabourDetail: BaseAdapter<Achieve>(R.layout.person_item_labour_detail){
    override fun convert(helper: BaseViewHolder, item: Achieve) {
        helper.setText(R.id.tvProjectName, item.title.defaultValue())
        // The whole pics string is passed as one image source, so each row shows at most one
        // image.
        GlideUtil.display(mContext, item.pics.defaultValue(""), helper.getView<ImageView>(R.id.img1))
    }
}
