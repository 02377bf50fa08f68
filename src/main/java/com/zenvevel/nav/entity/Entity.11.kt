package com.zenvevel.nav.entity

import com.zenvevel.common.view.entity.FileE

// Nested data holders for labour and material details, with the related history list entry.
class Entity {

    /**
     * Only labour_id, labour_source_id and labour_ts are non-nullable Ints; every other value,
     * including both lists, may be null, so callers must null-check before reading text or
     * iterating file_list or list.
     */
    data class UserLabourDetailE(
        val labour_id: Int,
        val labour_code: String?,
        val labour_name: String?,
        val labour_type: String?,
        val labour_certificate: String?,
        val labour_certificate_time: String?,
        val labour_legal: String?,
        val labour_authorize: String?,
        val labour_phone: String?,
        val labour_status: String?,
        val labour_leader: String?,
        val labour_leader_mobile: String?,
        val labour_code2: String?,
        val labour_nature: String?,
        val labour_addr: String?,
        val labour_x: String?,
        val labour_y: String?,
        val labour_score: String?,
        val labour_label: String?,
        val labour_range: String?,
        val labour_synopsis: String?,
        val labour_team_info: String?,
        val labour_history: String?,
        val labour_witness: String?,
        val labour_pic: String?,
        val labour_pic_json: String?,
        val labour_project: String?,
        val labour_source: String?,
        val labour_source_id: Int,
        val labour_ts: Int,
        val labour_rank: String?,
        val file_list: List<FileE>?,
        val list: List<HistoryListChildE>?
    )

    /**
     * Every field here is non-nullable, so building one with a missing value fails instead of
     * yielding null, while the detail class above declares nearly all of its fields nullable.
     */
    data class HistoryListChildE(
        val labour_achievement_id: Int,
        val pics: String,
        val pics_json: String,
        val title: String,
        val add_time: String,
        val source: String,
        val labour_id_un: Int,
        val source_id: Int,
        val pic_list: MutableList<FileE>
    )

    /**
     * Unlike the two data classes, this is a plain class, so it has no generated equals, hashCode,
     * toString or copy; two instances with the same values compare unequal, and Kotlin rejects a
     * field-by-field destructuring of it.
     */
    class UserMaterialDetailE(
        val material_supply_id: Int,
        val material_supply_com: String,
        val material_supply_name: String,
        val material_supply_log: String,
        val material_supply_log_json: String,
        val material_supply_type: String,
        val material_supply_number: String,
        val material_supply_licence_end: String,
        val material_supply_licence_pic: String,
        val material_supply_licence_pic_json: String,
        val material_supply_addr: String,
        val material_supply_ssq: String,
        val material_supply_x: String,
        val material_supply_y: String,
        val material_supply_contract: String,
        val material_supply_contract_phone: String,
        val material_supply_business_type: String,
        val material_supply_business_text: String,
        val material_supply_web: String,
        val material_supply_represent: String,
        val material_supply_represent_id_card: String,
        val material_supply_represent_id_card_pic: String,
        val material_supply_represent_id_card_pic_json: String,
        val material_supply_money: String,
        val material_supply_fax: String,
        val material_supply_tax: String,
        val material_supply_back: String,
        val material_supply_back_num: String,
        val material_supply_remark: String,
        val material_supply_file: String,
        val material_supply_file_json: String,
        val material_supply_star: String,
        val material_supply_organ: String,
        val material_supply_source: String,
        val material_supply_source_id: Int,
        val file_list: MutableList<FileE>
    )

}
