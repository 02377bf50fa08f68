/*
 * Binds ProgramCategoryTreeE rows for the child side of the category picker. Only the trailing
 * hook and the text colour change with select, and the row background is never set here.
 */
package com.zenvevel.nav.program.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.getColorInt
import com.zenvevel.nav.R
import com.zenvevel.nav.program.EntityProgram

class AdapterProjectStateChild(dataList: List<EntityProgram.ProgramCategoryTreeE>) : BaseAdapter<EntityProgram.ProgramCategoryTreeE>(R.layout.nav_popwindow_item, dataList) {
    override fun convert(helper: BaseViewHolder, item: EntityProgram.ProgramCategoryTreeE) {
        // node must be non-null, or the !! throws while binding.
        helper.setText(R.id.tvContent, item.node!!.plan_category_name)
                .setGone(R.id.ivHookAfter, item.select)
                .setTextColor(R.id.tvContent, mContext.getColorInt(
                        if (item.select) R.color.color_theme else
                            R.color.color_tv_main
                )
                )
    }
}
