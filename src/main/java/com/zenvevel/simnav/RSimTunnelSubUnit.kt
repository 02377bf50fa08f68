/*
 * Optional id filters with paging; page defaults to -1, page size to 20.
 */
package com.zenvevel.simnav

data class RSimTunnelSubUnit(
    val sim_tunnel_sub_id: Int? = null,
    val sim_tunnel_id: Int? = null,
    val sim_project_id: Int? = null,
    val page: Int = -1,
    val page_size: Int = 20,
)
