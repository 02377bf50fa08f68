/*
 * Binds TagTreeE rows for the child side of a tag picker, using the shared pop-up item layout.
 * Only the trailing hook and the text colour follow the select flag.
 */
package com.zenvevel.nav.program.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.getColorInt
import com.zenvevel.nav.R
import com.zenvevel.nav.program.EntityProgram

class AdapterProgramTypeChild(dataList: List<EntityProgram.TagTreeE>) :
    BaseAdapter<EntityProgram.TagTreeE>(R.layout.nav_popwindow_item, dataList) {

    override fun convert(helper: BaseViewHolder, item: EntityProgram.TagTreeE) {
        // node must be non-null, otherwise the !! throws during binding.
        helper.setText(R.id.tvContent, item.node!!.tag_name)
                .setGone(R.id.ivHookAfter, item.select)
                .setTextColor(
                        R.id.tvContent, mContext.getColorInt(
                        if (item.select) R.color.color_theme else
                            R.color.color_tv_main
                )
                )
    }
}
