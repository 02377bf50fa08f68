/*
 * Wraps a single required Int, sim_building_project_id_un, in a data class.
 */
package com.zenvevel.simnav

data class RSimBuilding(
    val sim_building_project_id_un: Int
)
