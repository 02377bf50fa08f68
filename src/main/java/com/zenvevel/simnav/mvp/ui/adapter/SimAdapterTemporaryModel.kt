/*
 * Fills the model-item layout with each model's name and a logo loaded from its URL through
 * GlideUtil; a null item or field falls back to an empty string.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.simnav.ESimTemporaryModel
import com.zenvevel.simnav.R

class SimAdapterTemporaryModel(d: List<ESimTemporaryModel>) : BaseAdapter<ESimTemporaryModel>(R.layout.sim_item_dialog_temporary_model, d) {
    override fun convert(helper: BaseViewHolder, item: ESimTemporaryModel?) {
        helper.setText(R.id.tvModelName, item?.building_mod_name.defaultValue(""))
        GlideUtil.display(mContext, item?.logo_url.defaultValue(""), helper.getView<ImageView>(R.id.iconModel))
        // Long taps on the icon and taps on the icon or name are only registered here; the host
        // must set the adapter's child listeners to act on them.
        helper.addOnLongClickListener(R.id.iconModel)
        helper.addOnClickListener(R.id.iconModel, R.id.tvModelName)
    }
}
