/*
 * Binds each string to a pick-list row and sets its divider's visibility from whether the row is
 * the last one in data.
 */
package com.zenvevel.common.widget.singlepickview

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter

class AdapterSinglePick1 : BaseAdapter<String>(R.layout.item_single_pick) {

    override fun convert(helper: BaseViewHolder, item: String) {

        helper.setGone(R.id.divideLine, helper.layoutPosition != data.size - 1)
                .setText(R.id.tvName, item)

    }
}
