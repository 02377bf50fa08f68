/*
 * Carries a progress entry's required sub-section id, BigDecimal length and time string.
 */
package com.zenvevel.simnav

import java.math.BigDecimal

data class RSimTunnelSubProgressAdd(
    val sim_tunnel_process_sub_id_un: Int,
    val sim_tunnel_process_length: BigDecimal,
    val sim_tunnel_process_time: String,
)
