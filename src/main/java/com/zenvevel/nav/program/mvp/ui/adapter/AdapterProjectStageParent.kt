/*
 * Binds ProgramCategoryTreeE rows for the parent side of a category picker, reading
 * plan_category_name from node. A selected row shows the leading hook, theme text and a white
 * background. Other rows use the gray area background.
 */
package com.zenvevel.nav.program.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.getColorInt
import com.zenvevel.nav.R
import com.zenvevel.nav.program.EntityProgram

class AdapterProjectStageParent(dataList: List<EntityProgram.ProgramCategoryTreeE>) : BaseAdapter<EntityProgram.ProgramCategoryTreeE>(R.layout.nav_popwindow_item, dataList) {
    override fun convert(helper: BaseViewHolder, item: EntityProgram.ProgramCategoryTreeE) {
        helper.setText(R.id.tvContent, item.node!!.plan_category_name)
                .setGone(R.id.ivHookBefore, item.select)
                .setTextColor(R.id.tvContent, mContext.getColorInt(
                        if (item.select)
                            R.color.color_theme
                        else
                            R.color.color_tv_main
                ))

        helper.itemView.setBackgroundColor(
                mContext.getColorInt(
                        if (item.select) R.color.white else R.color.color_area_gray
                ))
    }
}
