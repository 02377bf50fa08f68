/*
 * Lists tunnels by name and passes the tapped tunnel to onNext; the whole row is clickable.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.simnav.ESimTunnel
import com.zenvevel.simnav.R

class SimAdapterUnit(d: List<ESimTunnel>, val onNext: (ESimTunnel) -> Unit) : BaseAdapter<ESimTunnel>(R.layout.sim_item_unit, d) {
    override fun convert(helper: BaseViewHolder, item: ESimTunnel) {
        helper.setText(R.id.tvUnit, item.sim_tunnel_name)

        helper.itemView.setOnClickListener {
            onNext.invoke(item)
        }
    }
}
