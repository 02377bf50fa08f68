/*
 * Lists the temporary types, each with a numeric code and a display string resource. Codes 101 to
 * 109 form one group, while TUNNEL, BRIDGE and BEAM use 1 to 3, so no two codes clash.
 */
package com.zenvevel.simnav

enum class Temporary(val type: Int, val nameRes: Int) {
    XMB(101, R.string.sim_temporary_xmb),
    BHZ(102, R.string.sim_temporary_bhz),
    JGC(103, R.string.sim_temporary_gjjgcc),
    KF(104, R.string.sim_temporary_kf),
    SYS(105, R.string.sim_temporary_sys),
    GRZD(106, R.string.sim_temporary_grzd),
    PDX(107, R.string.sim_temporary_pdx),
    BD(108, R.string.sim_temporary_pd),
    BQ(109, R.string.sim_temporary_pq),

    TUNNEL(1, R.string.sim_temporary_tunnel),
    BRIDGE(2, R.string.sim_temporary_bridge),
    BEAM(3, R.string.sim_temporary_beam),
}
