/*
 * Binds the child column of a pop-up list. One generic adapter accepts either ProgramCategoryTreeE
 * or TagTreeE items and draws both the same way from their select flag. A selected row shows the
 * trailing hook and the theme text colour. The leading hook is hidden on every row.
 */
package com.zenvevel.nav.program.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.getColorInt
import com.zenvevel.nav.R
import com.zenvevel.nav.program.EntityProgram

class AdapterPopWindowChild<T>(dataList: List<T>) :
    BaseAdapter<T>(R.layout.nav_popwindow_item, dataList) {

    override fun convert(helper: BaseViewHolder, item: T) {
        // Items of any other type are not bound at all, and node must be non-null or the !!
        // throws.
        if (item is EntityProgram.ProgramCategoryTreeE) {
            helper.setText(R.id.tvContent, item.node!!.plan_category_name)
                    .setGone(R.id.ivHookBefore, false)
                    .setGone(R.id.ivHookAfter, item.select)
                    .setTextColor(
                            R.id.tvContent, mContext.getColorInt(
                            if (item.select) R.color.color_theme else
                                R.color.color_tv_main
                    )
                    )
        } else if (item is EntityProgram.TagTreeE) {
            helper.setText(R.id.tvContent, item.node!!.tag_name)
                    .setGone(R.id.ivHookBefore, false)
                    .setGone(R.id.ivHookAfter, item.select)
                    .setTextColor(
                            R.id.tvContent, mContext.getColorInt(
                            if (item.select) R.color.color_theme else
                                R.color.color_tv_main
                    )
                    )
        }
    }
}
