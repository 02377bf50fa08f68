/*
 * Holds eight String values for creating a sim project; lat, lng, times and value get no numeric
 * type or check here.
 */
package com.zenvevel.simnav

data class RSimProjectCreate(
    val sim_project_name: String, // required
    val sim_project_lat: String,  // required
    val sim_project_lng: String,  // required
    val sim_project_start_time: String,  // required
    val sim_project_end_time: String,  // required
    val sim_project_value: String,  // required
    val sim_project_principal: String,  // required
    val sim_project_principal_tel: String  // required
)
