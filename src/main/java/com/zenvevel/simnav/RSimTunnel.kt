/*
 * Every field is optional: project id and ids default to null, and paging defaults to -1 and 20.
 */
package com.zenvevel.simnav

data class RSimTunnel(
    val sim_tunnel_project_id_un: Int? = null,
    val sim_tunnel_ids: String? = null,
    val page: Int = -1,
    val page_size: Int = 20
)
