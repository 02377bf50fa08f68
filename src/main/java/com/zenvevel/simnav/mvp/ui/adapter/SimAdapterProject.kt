/*
 * Binds project rows with name, principal, work period and cost, plus three tappable views.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.R

class SimAdapterProject : BaseAdapter<ESimProject>(R.layout.sim_item_project) {
    override fun convert(helper: BaseViewHolder, item: ESimProject) {
        helper.setText(R.id.tvOption, item.sim_project_name.defaultValue(""))
        helper.setText(R.id.tvLeader, item.sim_project_principal.defaultValue(""))
        helper.setText(R.id.tvWorkDuration, "${item.sim_project_start_time}至${item.sim_project_end_time}")
        helper.setText(R.id.tvCoast, item.sim_project_value.addSuffix(mContext.getString(R.string.thousand_yuan)))
        // The call button shows only when a principal phone number is present.
        helper.setGone(R.id.btnCall, !item.sim_project_principal_tel.isNullOrBlank())
        // Taps on these three views reach whoever handles item-child clicks, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.itemContent, R.id.btnGps, R.id.btnCall)

    }

}
