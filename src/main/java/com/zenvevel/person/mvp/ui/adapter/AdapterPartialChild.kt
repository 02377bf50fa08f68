/*
 * Binds each partial item to a checkable row. The row's selected state follows item.checked, and a
 * null name falls back through defaultValue. Taps on btnContent go to the adapter's child-click
 * listener.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.person.R

/**
 * description: 区间下的分项，可勾选
 */
class AdapterPartialChild : BaseAdapter<PartialChildE>(R.layout.person_item_partial_child) {

    override fun convert(helper: BaseViewHolder, item: PartialChildE) {
        // The row keeps no selection of its own, so toggling means changing item.checked and then
        // rebinding the row.
        helper.getView<TextView>(R.id.rb).isSelected = item.checked
        helper.setText(R.id.tvName, item.project_build_name.defaultValue())
                .addOnClickListener(R.id.btnContent)
    }
}
