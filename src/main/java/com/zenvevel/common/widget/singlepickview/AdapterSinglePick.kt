/*
 * Binds each SinglePickE to a row, showing its name and marking the name view selected from
 * isSelect.
 */
package com.zenvevel.common.widget.singlepickview

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter

/**
 * Rows of a pick list; a picked row shows selected.
 */
class AdapterSinglePick : BaseAdapter<SinglePickE>(R.layout.item_single_pick) {

    override fun convert(helper: BaseViewHolder, item: SinglePickE) {
        helper.setGone(R.id.divideLine, helper.layoutPosition != data.size - 1)
                .setText(R.id.tvName, item.name)
        // isSelected is set on every bind, so a reused row never keeps the previous item's state.
        helper.getView<android.view.View>(R.id.tvName).isSelected = item.isSelect
    }
}
