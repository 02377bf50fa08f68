/*
 * Binds project rows showing name, period and cost, and reports edit-button taps through onClick.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.R

class SimAdapterMapProject(d: MutableList<ESimProject>, val onClick: (e: ESimProject, type: Int) -> Unit) : BaseAdapter<ESimProject>(R.layout.sim_itm_home_project, d) {
    override fun convert(helper: BaseViewHolder, item: ESimProject) {
        helper.setText(R.id.tvProjectName, item.sim_project_name)
        helper.setText(R.id.tvProjectPeriod, item.getPeriod(mContext.resources.getString(R.string.sim_to)))
        // Cost is NumberUtil.getFormatMoney of sim_project_value, with "0" given to defaultValue
        // as the fallback, then the thousand_yuan string appended.
        helper.setText(R.id.tvProjectCost, NumberUtil.getFormatMoney(item.sim_project_value.defaultValue("0")).addSuffix(mContext.resources.getString(R.string.thousand_yuan)))
        // Only btnEditBim gets a listener here, so the type argument passed to onClick is always
        // R.id.btnEditBim.
        helper.getView<View>(R.id.btnEditBim).setOnClickListener { view: View ->
            onClick.invoke(item, view.id)
        }
    }
}
