package com.zenvevel.nav.entity

import com.zenvevel.common.view.entity.FileE
import java.math.BigDecimal

/**
 * Groups the plain data holders used by the nav module; no behaviour lives here, so equality and
 * copying come only from the generated data-class members.
 */
object Entity {

    /**
     * Pile stations are kept both as BigDecimal and as preformatted strings, so each pair must be
     * updated together or the shown text and computed values drift apart.
     */
    data class LoopE2SubUnit(
        val sub_unit_bim_pic: String,
        val sub_unit_bim_pic_json: String,
        val sub_unit_duration: String,
        val sub_unit_end: String,
        val sub_unit_id: Int,
        val sub_unit_is_bim: Int,
        val sub_unit_is_show: Int,
        val sub_unit_name: String,
        val sub_unit_organ_id_union: Int,
        val sub_unit_pile_end: BigDecimal,
        val sub_unit_pile_end_string: String,
        val sub_unit_pile_length: BigDecimal,
        val sub_unit_pile_prefix: String,
        val sub_unit_pile_start: BigDecimal,
        val sub_unit_pile_start_string: String,
        val sub_unit_start: String,
        val sub_unit_tag: String,
        val sub_unit_type: Int,
        val unit_proj_id_union: Int
    )

    /**
     * isEnd defaults to true, so a menu item built without it counts as the last step.
     */
    data class MenuE(val name: String, val isDone: Boolean, val isEnd: Boolean = true)

    /**
     * HistoryListChildE is referenced without an import, so it must sit in this same package.
     */
    data class UserLabourDetailE(
        val labour_id: Int,
        val labour_code: String,
        val labour_name: String,
        val labour_type: String,
        val labour_certificate: String, val labour_certificate_time:String,
        val labour_legal: String,
        val labour_authorize: String,
        val labour_phone: String,
        val labour_status: String,
        val labour_leader: String,
        val labour_leader_mobile: String,
        val labour_code2: String,
        val labour_nature: String,
        val labour_addr: String,
        val labour_x: String,
        val labour_y: String,
        val labour_score: String,
        val labour_label: String,
        val labour_range: String,
        val labour_synopsis: String,
        val labour_team_info: String,
        val labour_history: String,
        val labour_witness: String,

        val labour_pic: String,
        val labour_pic_json: String,
        val labour_project: String,
        val labour_source: String, val labour_source_id: Int,
        val labour_ts: Int, val labour_rank: String,

        val file_list: List<FileE>, val list: List<HistoryListChildE>
    )


}
