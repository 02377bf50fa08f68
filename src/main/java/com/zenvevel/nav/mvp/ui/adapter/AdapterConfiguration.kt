/*
 * Generic row adapter for equipment or material configuration items. Both branches write the same
 * fixed name and model text and differ only in which supplier field fills tvSupplier.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterConfiguration<T> : BaseAdapter<T>(R.layout.nav_item_configuration) {

    override fun convert(helper: BaseViewHolder, item: T) {
        if (item is Entity.UserEquE) {
            helper.setText(R.id.tvName, "混凝土")
                .setText(R.id.tvModel, "C25")
                .setText(R.id.tvSupplier, item.equ_supply_name)
        } else if (item is Entity.UserMaterialE) {
            helper.setText(R.id.tvName, "混凝土")
                .setText(R.id.tvModel, "C25")
                .setText(R.id.tvSupplier, item.material_supply_name)
        }
        // Registered outside the type checks, so the supplier view is clickable for any item type.
        helper.addOnClickListener(R.id.tvSupplier)
    }

}
