/*
 * Single-field value listed by queryStaffTeamName in the WorkerContract model.
 */
package com.zenvevel.person.entity

data class StaffTeamNameE(
    val team: String
)
