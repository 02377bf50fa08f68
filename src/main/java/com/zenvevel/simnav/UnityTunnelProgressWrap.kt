/*
 * Wraps a list of UnityTunnelProgress items under one result field.
 */
package com.zenvevel.simnav

data class UnityTunnelProgressWrap(
    val result: List<UnityTunnelProgress>
)
