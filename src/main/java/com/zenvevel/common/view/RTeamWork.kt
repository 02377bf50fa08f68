/*
 * Requires an organ node, and the team source defaults to 0 when it is omitted.
 */
package com.zenvevel.common.view

data class RTeamWork(
    val organ_node: Int,
    val team_source: Int = 0
)
