/*
 * Renders entry labels as chips whose background depends on each item's select flag and on the
 * adapter-wide entryPoint, which callers set before binding.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterFlexLabel : BaseAdapter<Entity.ZTEntryListE>(R.layout.nav_item_flex_label) {

    /**
     * A value of 1 gives selected labels the blue background, and any other value, including the
     * default 0, gives the red one; rows already bound keep their background until they are bound
     * again.
     */
    var entryPoint = 0
    var pointType = 0

    override fun convert(helper: BaseViewHolder, item: Entity.ZTEntryListE) {
        helper.setText(R.id.tvLabel, item.entry)
        if (item.select) {
            if (entryPoint == 1) {
                helper.setBackgroundRes(R.id.tvLabel, R.drawable.nav_bg_blue_r)
            } else {
                helper.setBackgroundRes(R.id.tvLabel, R.drawable.nav_bg_label_red_r)
            }

        } else {
            // Unselected labels get the gray background whatever entryPoint is.
            helper.setBackgroundRes(R.id.tvLabel, R.drawable.nav_bg_gray_dark_r)

        }
    }

}
