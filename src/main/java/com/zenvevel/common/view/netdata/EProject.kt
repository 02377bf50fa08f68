/*
 * Immutable holder for one project record; as a data class, its equality, hashing, copy and
 * toString cover all twenty-one constructor properties.
 */
package com.zenvevel.common.view.netdata

/**
 * Every property is non-null, so callers must supply each value. project_lat, project_lng and
 * project_total_value are plain strings, so any numeric parsing happens wherever they are read.
 */
data class EProject(
    val kml_url: String,
    val organ_id_union: Int,
    val project: String,
    val project_config_gis: String,
    val project_desc: String,
    val project_end: String,
    val project_id: Int,
    val project_info_project_sub_account_id_union: Int,
    val project_info_project_sub_time: String,
    val project_kml: String,
    val project_kml_type: Int,
    val project_lat: String,
    val project_lng: String,
    val project_pos: String,
    val project_principal: String,
    val project_simple: String,
    val project_start: String,
    val project_state: Int,
    val project_tel: String,
    val project_total_value: String,
    val project_type: Int
)
