/*
 * Pairs an upload id with a tunnel tag as a plain value.
 */
package com.zenvevel.simnav

data class ESimTunnelAdd(val upload_id: Int, val sim_tunnel_tag: String)
