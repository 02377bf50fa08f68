/*
 * Binds a sectioned list of temporary items to a header layout and an item layout, and passes the
 * tapped item's type to the caller. Headers show their text, or an empty string when it is null,
 * and rows show a name and icon resource.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.util.defaultValue
import com.zenvevel.simnav.ETemporary
import com.zenvevel.simnav.ETemporarySection
import com.zenvevel.simnav.R
import com.zenvevel.simnav.Temporary

class SimAdapterTemporaryAll(d: List<ETemporarySection>?, val onItemClick: (Temporary) -> Unit) : BaseSectionQuickAdapter<ETemporarySection, BaseViewHolder>(R.layout.sim_item_dialog_temporary, R.layout.sim_item_dialog_temporary_header, d) {
    override fun convertHead(helper: BaseViewHolder?, item: ETemporarySection) {
        helper?.setText(R.id.tvHeader, item.header.defaultValue(""))
    }
    override fun convert(helper: BaseViewHolder, item: ETemporarySection) {
        helper.setText(R.id.tvTitle, item.t.nameRes)
        helper.setImageResource(R.id.icon, item.t.iconRes)

        helper.itemView.setOnClickListener {
            // The cast assumes every non-header section wraps an ETemporary; any other type would
            // throw ClassCastException on tap.
            onItemClick.invoke((item.t as ETemporary).type)
        }
    }
}
