/*
 * Single-field value listed by queryStaffTeamLabour in the worker contracts.
 */
package com.zenvevel.person.entity

data class StaffTeamLabourE(
    val team_labour: String
)
