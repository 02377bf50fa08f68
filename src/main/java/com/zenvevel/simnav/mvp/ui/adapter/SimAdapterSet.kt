/*
 * Binds a mixed list of MultiItemSet rows to per-type layouts through BaseMultiItemQuickAdapter.
 * The init block registers one layout for each type id, and convert switches on the holder's view
 * type to fill a header, project or tunnel row from the matching nullable field of the item.
 * getPeriod builds the project's date-range text from its start and end strings.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.simnav.MultiItemSet
import com.zenvevel.simnav.R

//工程的adapter
class SimAdapterSet(d: List<MultiItemSet>) ://-1标题，0工程，1隧道，2桥梁，3梁场
    BaseMultiItemQuickAdapter<MultiItemSet, BaseViewHolder>(d) {
    /**
     * Each id is matched against the type an item reports, so the ids here and the types set in
     * MultiItemSet must agree.
     */
    init {
        addItemType(-1, R.layout.sim_item_header_set)
        addItemType(0, R.layout.sim_item_dialog_set_project)
        addItemType(1, R.layout.sim_item_dialog_set_tunnle)
        addItemType(2, R.layout.sim_item_dialog_set_bridge)
        addItemType(3, R.layout.sim_item_dialog_set_beam)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemSet) {
        // The holder's view type was taken from the item's own type when the view was created, so
        // each branch writes only to views its layout contains.
        when (helper.itemViewType) {
            -1 -> {
                helper.setImageResource(R.id.icon, item.headerIconRes.orZero())
                helper.setText(R.id.tvTitle, mContext.getString(item.headerTitleRes.orZero()))
            }
            0 -> {
                val project = item.projectInfo
                // A project row without projectInfo returns before any setText, so a recycled view
                // keeps the text it last showed.
                project ?: return
                helper.setText(R.id.tvProjectName, project.sim_project_name)
                // A missing value is formatted as "0" before the thousand-yuan suffix is appended.
                helper.setText(
                    R.id.tvProjectCost,
                    NumberUtil.getFormatMoney(project.sim_project_value.defaultValue("0"))
                        .addSuffix(mContext.resources.getString(R.string.thousand_yuan))
                )
                helper.setText(
                    R.id.tvPeriod,
                    getPeriod(mContext, project.sim_project_start_time, project.sim_project_end_time)
                )
            }
            1 -> {
                val tunnel = item.tunnel
                tunnel ?: return
                helper.setText(R.id.tvTunnelName, tunnel.sim_tunnel_name)
                helper.setText(R.id.tvTunnelZh, tunnel.zh)
                helper.setText(
                    R.id.tvTunnelCost,
                    NumberUtil.getFormatMoney(tunnel.sim_tunnel_value.defaultValue("0"))
                        .addSuffix(mContext.resources.getString(R.string.thousand_yuan))
                )

            }
            2 -> {
                item.bridge
            }
            3 -> {
                item.beam
            }
        }
    }

    private fun getPeriod(context: Context, start: String?, end: String?): String {
        // Dates are expected as yyyy-MM-dd and shown as yyyy.MM.dd; a null date is turned into an
        // empty string first.
        val startStr = TimeUtil.changeTimeFormat(start.defaultValue(""), "yyyy-MM-dd", "yyyy.MM.dd")
        val endStr = TimeUtil.changeTimeFormat(end.defaultValue(""), "yyyy-MM-dd", "yyyy.MM.dd")
        val arrow = context.resources.getString(R.string.to)
        val sb = StringBuilder()
        sb.append(startStr)
        // The separator is added only when the start text is non-blank, so a missing start yields
        // just the end date instead of a dangling separator.
        if (sb.isNotBlank()) {
            sb.append(arrow)
        }
        sb.append(endStr)
        return sb.toString()
    }
}
