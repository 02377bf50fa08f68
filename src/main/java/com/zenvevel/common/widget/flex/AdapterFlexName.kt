/*
 * Binds list items to name labels: PersonE items show account_name, other items keep the layout's
 * text, and each row's delete icon reports taps as child clicks.
 */
package com.zenvevel.common.widget.flex

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.PersonE

class AdapterFlexName<T>: BaseAdapter<T>(R.layout.flex_adapter_name) {

    override fun convert(helper: BaseViewHolder, item: T) {
        if (item is PersonE) {
            helper.setText(R.id.tvFlexName, item.account_name)
        }
        helper.addOnClickListener(R.id.ivFlexDel)
    }
}
