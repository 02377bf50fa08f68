/*
 * Lists a preview item's process detail names, one text row each, from a list that may be null.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.simnav.ESimProcessDetail
import com.zenvevel.simnav.R

class SimAdapterPreviewStep(d: List<ESimProcessDetail>?) : BaseAdapter<ESimProcessDetail>(R.layout.sim_item_preview_step, d) {
    override fun convert(helper: BaseViewHolder, item: ESimProcessDetail?) {
        // A null item sets null text.
        helper.setText(R.id.tvStepSecond, item?.process_module_detail_name)
    }
}
