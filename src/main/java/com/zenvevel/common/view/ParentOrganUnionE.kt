/*
 * Holds one immutable, flat record that pairs organ fields with project fields, with no behaviour
 * beyond what a Kotlin data class generates.
 */
package com.zenvevel.common.view

/**
 * All 27 properties are non-null vals with no defaults, so construction needs every value; equals,
 * hashCode and copy cover all of them. Coordinates and project_total_value are Strings, so callers
 * must parse them before doing arithmetic.
 */
data class ParentOrganUnionE(
        val organ_id: Int,
        val organ: String,
        val organ_pid: Int,
        val organ_type: Int,
        val organ_have_backstage: Int,
        val organ_rns_id: Int,
        val project_id: Int,
        val organ_id_union: Int,
        val project: String,
        val project_simple: String,
        val project_principal: String,
        val project_tel: String,
        val project_type: Int,
        val project_state: Int,
        val project_pos: String,
        val project_total_value: String,
        val project_lng: String,
        val project_lat: String,
        val project_start: String,
        val project_end: String,
        val project_desc: String,
        val project_kml: String,
        val project_kml_type: Int,
        val project_config_gis: String,
        val project_info_project_sub_account_id_union: Int,
        val project_info_project_sub_time:String,
        val kml_url: String
)
