/*
 * Binds the parent column of the same pop-up list and accepts the same two item types as the child
 * adapter. A selected row gets a white background, the theme text colour and a visible leading
 * hook. Other rows sit on the gray area colour with main-colour text.
 */
package com.zenvevel.nav.program.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.getColorInt
import com.zenvevel.nav.R
import com.zenvevel.nav.program.EntityProgram

class AdapterPopWindowParent<T>(dataList: List<T>) :
    BaseAdapter<T>(R.layout.nav_popwindow_item, dataList) {

    override fun convert(helper: BaseViewHolder, item: T) {
        if (item is EntityProgram.ProgramCategoryTreeE) {
            helper.setText(R.id.tvContent, item.node!!.plan_category_name)
                    .setVisible(R.id.ivHookBefore, item.select)
                    .setTextColor(
                            R.id.tvContent, mContext.getColorInt(
                            if (item.select) R.color.color_theme else
                                R.color.color_tv_main
                    )
                    )
                    .setBackgroundColor(
                            R.id.itemContent, mContext.getColorInt(
                            if (item.select) R.color.white else R.color.color_area_gray
                    )
                    )
        } else if (item is EntityProgram.TagTreeE) {
            helper.setText(R.id.tvContent, item.node!!.tag_name)
                    .setVisible(R.id.ivHookBefore, item.select)
                    .setTextColor(
                            R.id.tvContent, mContext.getColorInt(
                            if (item.select) R.color.color_theme else
                                R.color.color_tv_main
                    )
                    )
                    .setBackgroundColor(
                            R.id.itemContent, mContext.getColorInt(
                            if (item.select) R.color.white else R.color.color_area_gray
                    )
                    )
        }
    }
}
