/*
 * Holds one staff team record: its identifiers, organization fields, leader contact, picture and
 * file data both as strings and as FileE lists, and the count of workers on duty. The computed
 * title combines the team's organization name with the team name.
 */
package com.zenvevel.person.entity

import com.zenvevel.common.view.entity.FileE

data class QueryStaffTeamE(
    val team_id: Int,
    val team_work_organ_id_union: Int,
    val team_proj_organ_id_un: Int,
    val team_labour: String, //工种
    val team: String, //参建班组
    val team_leader: String, //班组长姓名
    val team_phone: String, //班组长电话
    val team_time: Int,
    val team_pics: String,
    val team_pics_json: String,
    val team_files: String,
    val team_files_json: String,
    val team_source: Int,
    val staff_team_temp: Int,
    val staff_team_gjw: Int,
    val staff_team_election_id_un: Int,
    val staff_team_election_option_id_un: Int,
    val team_qr_code: String,
    val team_organ_id_un: Int,
    val url: String,
    val organ_id: Int,
    val organ: String,
    val organ_pid: Int,
    val organ_type: Int,
    val team_organ: String,
    val pic_list: List<FileE>,
    val file_list: List<FileE>,
    val worker_counts: Int, //在岗人数
) {
    /**
     * When team_organ is blank the title is just team; otherwise it joins both with a hyphen, so
     * team_organ "A" and team "B" give "A-B".
     */
    val title: String get() = if (team_organ.isBlank()) team else "$team_organ-$team"
}
