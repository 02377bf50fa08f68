/*
 * Binds ranking rows for organs. It shows a medal icon for the first three layout positions, hides
 * the content view, shows the organ name with ifBlankTo's default, and shows the value percentage
 * with a "%" suffix from addSuffix.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.extension.ifBlankTo
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterValueStatistics(list: MutableList<Entity.Organ>) : BaseAdapter<Entity.Organ>(R.layout.nav_item_ranking,list) {
    /**
     * Icons follow layoutPosition and not any field of the organ, so list order alone decides the
     * medals. Setting resource 0 clears an icon left on a recycled row.
     */
    override fun convert(helper: BaseViewHolder, item: Entity.Organ) {
        // Medal icons mark the first three positions only; other rows show no icon.
        when(helper.layoutPosition){
            0->helper.setImageResource(R.id.ifv_ranking,R.mipmap.icon_billboard_red)
            1->helper.setImageResource(R.id.ifv_ranking,R.mipmap.icon_billboard_yellow)
            2->helper.setImageResource(R.id.ifv_ranking,R.mipmap.icon_billboard_blue)
            else->helper.setImageResource(R.id.ifv_ranking,0)
        }
        helper.setGone(R.id.tvContent,false)
                .setText(R.id.tvProject,item.organ?.organ.ifBlankTo() )
                .setText(R.id.tvPercentage,item.value_info?.percent.toString().addSuffix("%") )
    }
}
