package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.extension.ifBlankTo
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterSprayMixing : BaseAdapter<Entity.SprayMixingRankE>(R.layout.nav_item_ranking) {
    override fun convert(helper: BaseViewHolder, item: Entity.SprayMixingRankE) {
        // Only the top three ranks get a medal icon; rows further down have the image cleared.
        when (helper.layoutPosition) {
            0 -> helper.setImageResource(R.id.ifv_ranking, R.mipmap.icon_billboard_red)
            1 -> helper.setImageResource(R.id.ifv_ranking, R.mipmap.icon_billboard_yellow)
            2 -> helper.setImageResource(R.id.ifv_ranking, R.mipmap.icon_billboard_blue)
            else -> helper.setImageResource(R.id.ifv_ranking, 0)
        }
        helper.setGone(R.id.tvContent, false)
                .setText(R.id.tvProject, item.organ.ifBlankTo("--"))
                .setText(R.id.tvHasDone, "超方比例：")
        // With no build list the percentage text falls back to "0%".
        if (item.build_list?.isNotEmpty() == true) {
            // Only the first build entry counts; addSuffix is given "0%" as its fallback.
            helper.setText(R.id.tvPercentage, item.build_list[0].more_percent.toString().addSuffix("%", "0%"))
        } else {
            helper.setText(R.id.tvPercentage, "0%")
        }
    }
}
