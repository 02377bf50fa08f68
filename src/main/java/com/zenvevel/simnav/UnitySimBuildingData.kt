/*
 * Describes a simulated building by type and module id; time usage, money and area are nullable
 * strings.
 */
package com.zenvevel.simnav

data class UnitySimBuildingData(
    val projectName: String? = null,
    val type: Int,
    val subType: Int? = null,
    val sim_building_mod_id_un: Int,
    val sim_building_time_usage: String? = null,
    val sim_building_money: String? = null,
    val sim_building_area: String? = null
)
