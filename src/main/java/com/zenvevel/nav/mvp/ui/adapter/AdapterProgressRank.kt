/*
 * Fills a ranking list where each row shows an organ, a sub unit and a ration value, with a badge
 * chosen by the row's position rather than by any field of the item.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.extension.ifBlankTo
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterProgressRank : BaseAdapter<Entity.TunnelProgressRuleE>(R.layout.nav_item_ranking) {
    override fun convert(helper: BaseViewHolder, item: Entity.TunnelProgressRuleE) {

        // Only the top three positions get a coloured badge; other rows have their icon cleared.
        when (helper.layoutPosition) {
            0 -> helper.setImageResource(R.id.ifv_ranking, R.mipmap.icon_billboard_red)
            1 -> helper.setImageResource(R.id.ifv_ranking, R.mipmap.icon_billboard_yellow)
            2 -> helper.setImageResource(R.id.ifv_ranking, R.mipmap.icon_billboard_blue)
            else -> helper.setImageResource(R.id.ifv_ranking, 0)
        }

        // Each text goes through ifBlankTo with its own placeholder: "--" for the organ and sub
        // unit, "0%" for the ration.
        helper.setText(R.id.tvProject,item.organ.ifBlankTo("--"))

        helper.setText(R.id.tvContent,item.sub_unit_name.ifBlankTo("--"))

        helper.setText(R.id.tvPercentage,item.ration.ifBlankTo("0%"))
    }
}
