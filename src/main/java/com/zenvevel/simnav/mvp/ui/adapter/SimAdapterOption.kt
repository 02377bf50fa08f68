/*
 * Lists string options, one text view per row, and reports a tap on that text with the option and
 * its row position.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.simnav.R

class SimAdapterOption(d: List<String>, val onItemClick: (classify: String, layoutPosition: Int) -> Unit) : BaseAdapter<String>(R.layout.sim_item_option, d) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tvOption, item.defaultValue(""))
        helper.getView<View>(R.id.tvOption).setOnClickListener {
            // layoutPosition is read when the tap happens, not when the row was bound.
            onItemClick.invoke(item.defaultValue(""), helper.layoutPosition)
        }
    }
}
