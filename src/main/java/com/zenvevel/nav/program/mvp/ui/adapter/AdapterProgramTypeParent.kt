/*
 * Binds TagTreeE rows for the parent side of a tag picker. A selected row shows its leading hook,
 * theme-coloured text and a white background. Other rows get the gray area background.
 */
package com.zenvevel.nav.program.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.getColorInt
import com.zenvevel.nav.R
import com.zenvevel.nav.program.EntityProgram

class AdapterProgramTypeParent(dataList: List<EntityProgram.TagTreeE>) :
    BaseAdapter<EntityProgram.TagTreeE>(R.layout.nav_popwindow_item, dataList) {

    override fun convert(helper: BaseViewHolder, item: EntityProgram.TagTreeE) {
        helper.setText(R.id.tvContent, item.node!!.tag_name)
                .setGone(R.id.ivHookBefore, item.select)
                .setTextColor(
                        R.id.tvContent, mContext.getColorInt(
                        if (item.select) R.color.color_theme else
                            R.color.color_tv_main
                )
                )


        // The background is set on every bind for both selected and unselected items, so a
        // recycled row never keeps the previous item's colour.
        helper.itemView.setBackgroundColor(
                mContext.getColorInt(
                        if (item.select) R.color.white else R.color.color_area_gray
                )
        )
    }
}
