/*
 * Shows each child entry with its meld count after a space, so entry "A" with count 3 reads "A 3".
 * An entry_point of 1 uses the theme color, and any other value uses the auxiliary text color.
 */
package com.zenvevel.nav.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterFlexRemark : BaseAdapter<Entity.EntryListChild>(R.layout.nav_item_flex_remark) {

    override fun convert(helper: BaseViewHolder, item: Entity.EntryListChild) {
        helper.setText(R.id.tvFlex, item.entry + " " + item.entry_meld_count)
            .setTextColor(
                R.id.tvFlex,
                if (item.entry_point == 1) ContextCompat.getColor(mContext, R.color.color_theme) else ContextCompat.getColor(mContext, R.color.color_tv_aux)
            )
    }

}
