/*
 * Holds one tunnel's record with its pile-number bounds, and builds a display string of the pile
 * range from the prefix with the start and end strings.
 */
package com.zenvevel.simnav

import java.math.BigDecimal

data class RSimTunnelInfo(
        val sim_tunnel_project_id_un: Int? = null,
        val sim_tunnel_id: Int? = null,
        val sim_tunnel_name: String, //隧道名称
        val sim_tunnel_tag: String? = null, //标识
        val sim_tunnel_type: Int,
        val sim_tunnel_pile_prefix: String, //隧道桩号前缀
        val sim_tunnel_pile_start: BigDecimal, //隧道起点桩号
        val sim_tunnel_pile_start_string: String,
        val sim_tunnel_pile_end: BigDecimal, //隧道终点桩号
        val sim_tunnel_pile_length: BigDecimal,
        val sim_tunnel_pile_end_string: String,
        val sim_tunnel_value: String
) {
    // 桩号范围：前缀+起点--前缀+终点
    val zh
        get() = "".run {
            StringBuilder(this).run {
                append(sim_tunnel_pile_prefix)
                append(sim_tunnel_pile_start_string)
                // The check is on the builder, so "--" is dropped only when prefix and start
                // string are both blank; prefix "K", start "10+000", end "12+500" gives
                // "K10+000--K12+500".
                if (isNotBlank())
                    append("--")
                append(sim_tunnel_pile_prefix).append(sim_tunnel_pile_end_string)
                toString()
            }
        }
}
