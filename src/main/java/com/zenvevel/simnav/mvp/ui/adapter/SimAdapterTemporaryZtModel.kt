/*
 * Fills the model-item layout with each model's name and a logo taken from a drawable resource id,
 * not a URL; a null name shows as empty.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.simnav.ESimTemporaryZtModel
import com.zenvevel.simnav.R

class SimAdapterTemporaryZtModel(d: List<ESimTemporaryZtModel>) : BaseAdapter<ESimTemporaryZtModel>(R.layout.sim_item_dialog_temporary_model, d) {
    override fun convert(helper: BaseViewHolder, item: ESimTemporaryZtModel) {
        helper.setText(R.id.tvModelName, item.building_mod_name.defaultValue(""))
        helper.setImageResource(R.id.iconModel, item.logo_url_res)
        // Long taps on the icon and taps on the icon or name reach the adapter's child listeners,
        // which the host sets.
        helper.addOnLongClickListener(R.id.iconModel)
        helper.addOnClickListener(R.id.iconModel, R.id.tvModelName)
    }
}
