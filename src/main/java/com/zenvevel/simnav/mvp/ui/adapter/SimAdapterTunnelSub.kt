/*
 * Lists tunnel sub-entries by name, with an empty string for a null name, and hands the tapped
 * entry's whole wrapper to the caller.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.simnav.ESimTunnelSubWrap
import com.zenvevel.simnav.R

class SimAdapterTunnelSub(d: List<ESimTunnelSubWrap>, val onItemClick: (ESimTunnelSubWrap) -> Unit) : BaseAdapter<ESimTunnelSubWrap>(R.layout.sim_item_tunnel_sub, d) {
    override fun convert(helper: BaseViewHolder, item: ESimTunnelSubWrap) {
        helper.setText(R.id.tvTitle, item.sim_tunnel_sub.sim_tunnel_sub_name.defaultValue(""))
        // Only the btnInto button fires the callback; a tap elsewhere on the row does nothing.
        helper.getView<View>(R.id.btnInto).setOnClickListener {
            onItemClick.invoke(item)
        }
    }
}
