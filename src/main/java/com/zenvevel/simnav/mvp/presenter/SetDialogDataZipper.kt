/*
 * Flattens a project and its tunnels into one list of typed rows for a multi-type list, and acts
 * as the RxJava zip combiner for the two results. The rows come in a fixed order: a project header
 * (type -1), the project row (type 0), then a tunnel header and one type-1 row per tunnel.
 */
package com.zenvevel.simnav.mvp.presenter

import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.ESimTunnel
import com.zenvevel.simnav.MultiItemSet
import com.zenvevel.simnav.R
import io.reactivex.functions.BiFunction

internal object SetDialogDataZipper : BiFunction<ESimProject, List<ESimTunnel>, List<MultiItemSet>> {
    override fun apply(t1: ESimProject, t2: List<ESimTunnel>): List<MultiItemSet> {
        val set = mutableListOf<MultiItemSet>()
        set.add(
            MultiItemSet(
                type = -1,
                headerTitleRes = R.string.sim_project_info_title,
                headerIconRes = R.mipmap.sim_icon_bim_detail_project
            )
        )
        set.add(
            MultiItemSet(type = 0, projectInfo = t1)
        )
        // With an empty tunnel list the result holds only the two project rows, so no tunnel
        // header is shown without tunnels under it.
        if (t2.isNotEmpty()) {
            set.add(
                MultiItemSet(
                    type = -1,
                    headerTitleRes = R.string.sim_tunnel_info_title,
                    headerIconRes = R.mipmap.sim_icon_bim_detail_tunnel
                )
            )
            t2.forEach { tunnel ->
                set.add(MultiItemSet(type = 1, tunnel = tunnel))
            }
        }
        return set
    }
}
