/*
 * Binds plan rows with a name, an optional reason and optional comma-separated tags in a flow
 * layout.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.FlowTvLayout
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.R

class SimAdapterProgram : BaseAdapter<EBKProgram>(R.layout.sim_item_program) {

    override fun convert(helper: BaseViewHolder, item: EBKProgram) {
        helper.setText(R.id.tvTitle, item.plan_name)
        helper.setText(R.id.tvContent, item.plan_reason.defaultValue(""))
        helper.setGone(R.id.tvContent, !item.plan_reason.isNullOrBlank())

        helper.setGone(R.id.tagFlow, !item.tag_name.isNullOrBlank())

        if (!item.tag_name.isNullOrBlank()) {
            val flTag = helper.getView<FlowTvLayout>(R.id.tagFlow)
            // Tags are split on commas, so "a,b" yields two entries; when tag_name is blank the
            // old tags are not cleared, but the flow is hidden.
            flTag.setNewData(item.tag_name.split(","))
        }
    }
}
