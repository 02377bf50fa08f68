/*
 * Wraps the tunnel progress query result, which defaults to null when absent.
 */
package com.zenvevel.simnav

data class QuerySimTunnelProgressResponse(
    val result: List<QuerySimTunnelUnitProgressResult>? = null
)
