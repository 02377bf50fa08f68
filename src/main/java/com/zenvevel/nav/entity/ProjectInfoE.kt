/*
 * Holds one project's descriptive fields as nullable values and derives how many months of the
 * project remain. The derivation parses the start and end strings as year-month-day dates and
 * compares them with the current time on every read.
 */
package com.zenvevel.nav.entity

import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.strToDate
import java.util.Date

/**
 * Every field defaults to null, so an instance can be built from any subset of them.
 */
data class ProjectInfoE(
    val kml_url: String? = null,
    val organ: String? = null,
    val organ_id: Int? = null,
    val organ_id_union: Int? = null,
    val organ_pid: Int? = null,
    val organ_type: Int? = null,
    val project: String? = null,
    val project_config_gis: String? = null,
    val project_desc: String? = null,
    val project_end: String? = null,
    val project_id: Int? = null,
    val project_info_project_sub_account_id_union: Int? = null,
    val project_info_project_sub_time: String? = null,
    val project_kml: String? = null,
    val project_kml_type: Int? = null,
    val project_lat: String? = null,
    val project_lng: String? = null,
    val project_logo: String? = null,
    val project_logo_json: String? = null,
    val project_logo_list: List<ProjectLogo>? = null,
    val project_pos: String? = null,
    val project_principal: String? = null,
    val project_simple: String? = null,
    val project_start: String? = null,
    val project_start_end: String? = null,
    val project_state: Int? = null,
    val project_state_string: String? = null,
    val project_tel: String? = null,
    val project_total_value: String? = null,
    val project_type: Int? = null,
    val project_type_string: String? = null
){
    /**
     * Computed on each access rather than stored, so the result shifts as the current time passes.
     */
    val remainingDuration: Int?
        get() {
            var d1: Date? = null
            var d2: Date? = null
            val date = Date()
            if (project_start != null) {
                d1 = strToDate(project_start, "yyyy-MM-dd")
            }
            if (project_end != null) {
                d2 = strToDate(project_end, "yyyy-MM-dd")
            }
            // If either date is absent or not parsed into a Date, there is no duration and the
            // result is null.
            if (d1 == null || d2 == null) return null
            return try {
                // After the end it returns 0. Between start and end it counts months from now to
                // the end. Before the start it counts the whole start-to-end span.
                if (date.after(d2)) 0
                else if (date.after(d1)) {
                    TimeUtil.getMonthDiffByDays(date, d2)
                } else TimeUtil.getMonthDiffByDays(d1, d2)
            } catch (e: Exception) {
                // A failure in the month calculation also yields null, so callers cannot tell it
                // apart from a missing date.
                null
            }
        }
}
