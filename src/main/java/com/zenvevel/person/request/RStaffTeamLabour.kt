/*
 * Single-field data class that wraps one Int identifier, which defaults to 0 when omitted.
 */
package com.zenvevel.person.request

data class RStaffTeamLabour(val team_proj_organ_id_un: Int = 0)
