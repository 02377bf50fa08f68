/*
 * Immutable data class of staff-team query parameters, where every field has a default.
 */
package com.zenvevel.person.request

/**
 * page defaults to 0 and page_size to 20.
 */
data class RQueryStaffTeam(val organ_node: Int = 0,
                           val team_work_organ_id_union: Int = 0,
                           val team: String = "",
                           val team_labour: String = "",
                           val page: Int = 0,
                           val page_size: Int = 20)
