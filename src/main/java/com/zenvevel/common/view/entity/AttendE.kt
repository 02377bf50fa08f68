/*
 * Holds one attendance record as immutable values, grouped by name prefix into account fields,
 * basic rule fields such as location, radius and allowances, and organization fields; the location
 * values are strings, so any numeric use needs parsing.
 */
package com.zenvevel.common.view.entity

data class AttendE(
    val account : String,
    val account_basic_wage : Float,
    val account_id : Int,
    val account_job : String,
    val account_name : String,
    val account_status : Int,
    val account_sub_account_id_union : Int,
    val account_sub_time : String,
    val basic_allow_early : Int,
    val basic_allow_late : Int,
    val basic_allow_weekend : Int,
    val basic_id : Int,
    val total_attendance_day : Float,
    val basic_lat : String,
    val basic_lng : String,
    val basic_location : String,
    val basic_name : String,
    val basic_organ_id_union : Int,
    val basic_radius : String,
    val basic_sub_account_id_union : Int,
    val basic_sub_time : String,
    val basic_type : Int,
    val organ : String,
    val organ_pid : Int,
    val organ_type : Int
)
