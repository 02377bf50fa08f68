/*
 * Items are ESimTunnelSubWrap objects; convert reads the name from the nested sim_tunnel_sub.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.simnav.ESimTunnelSubWrap
import com.zenvevel.simnav.R

/**
 * Sub-unit grid of the project home; each cell names one tunnel sub-unit.
 */
class SimAdapterHomeUnit : BaseAdapter<ESimTunnelSubWrap>(R.layout.sim_item_home_unit) {

    override fun convert(helper: BaseViewHolder, item: ESimTunnelSubWrap) {
        // defaultValue supplies "--" as the fallback text when the sub-unit's name is missing.
        helper.setText(R.id.tvUnitName, defaultValue(item.sim_tunnel_sub.sim_tunnel_sub_name, "--"))
    }
}
