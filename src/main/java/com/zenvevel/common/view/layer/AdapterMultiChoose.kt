/*
 * Multi-choice list adapter. The selection lives in each SinglePickE's isSelect, which a tap flips
 * before only that row is redrawn.
 */
package com.zenvevel.common.view.layer

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.widget.singlepickview.SinglePickE

/**
 * Rows of a multi-choice list: a tap picks or unpicks the row.
 */
class AdapterMultiChoose : BaseAdapter<SinglePickE>(R.layout.item_single_pick) {
    init {
        setOnItemClickListener { _, _, position ->
            data[position].isSelect = !data[position].isSelect
            notifyItemChanged(position)
        }
    }

    override fun convert(helper: BaseViewHolder, item: SinglePickE) {
        // setGone shows the divider when its second argument is true, so every row but the last
        // has one: with 3 rows, rows 0 and 1 do.
        helper.setGone(R.id.divideLine, helper.layoutPosition != data.size - 1)
                .setText(R.id.tvName, item.name)
        // The pick is shown only through the name view's selected state.
        helper.getView<android.view.View>(R.id.tvName).isSelected = item.isSelect
    }
}
