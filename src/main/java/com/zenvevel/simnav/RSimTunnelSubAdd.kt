/*
 * Carries the values for adding a tunnel sub-section; every property is nullable and defaults to
 * null, and pile start and end each appear as both BigDecimal and String.
 */
package com.zenvevel.simnav

import java.math.BigDecimal

data class RSimTunnelSubAdd(
    val sim_tunnel_sub_name: String? = null,
    val sim_tunnel_sub_sim_tunnel_id_un: Int? = null,
    val sim_tunnel_sub_pile_prefix: String? = null,
    val sim_tunnel_sub_pile_start: BigDecimal? = null,
    val sim_tunnel_sub_pile_start_string: String? = null,
    val sim_tunnel_sub_pile_end: BigDecimal? = null,
    val sim_tunnel_sub_pile_end_string: String? = null,
    val sim_tunnel_sub_pile_length: BigDecimal? = null
)
