package com.zenvevel.nav.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.view.entity.FileE

/**
 * Plain holder grouping the nested data classes; it has no state of its own. Field names mirror
 * the response keys exactly, so renaming a property breaks mapping unless a serialized name is
 * added.
 */
class Entity {
    /**
     * One page of comments: RECORDS holds the current page and TOTAL the overall count, which can
     * be compared with the items loaded so far to decide whether more pages remain.
     */
    data class CommentInfoE
    (
            val RECORDS: List<CommentInfoChild>,
            val TOTAL: Int
    )

    /**
     * Several values arrive in two forms, such as comment_info_mag alongside
     * comment_info_mag_json, and both are kept as delivered. logo_list, logo_width_list and
     * file_list are ready-made FileE lists.
     */
    data class CommentInfoChild
    (
            val comment_info_id: Int,
            val comment_info_user: UserMod,
            val comment_info_mag: String,
            val comment_info_mag_json: String,
            val comment_info_star: String,
            val comment_info_source: String,
            val comment_info_source_id: Int,
            val comment_info_log: String,
            val comment_info_date: String,
            val logo_list: List<FileE>,
            val logo_width_list: List<FileE>,
            val file_list: List<FileE>
    )


    /**
     * List item for a material supplier. getItemType returns 12, the key a
     * BaseMultiItemQuickAdapter-style adapter uses to pick this row's layout; changing it means
     * changing the matching registration, and it must stay distinct from 13 used by UserEquE.
     */
    data class UserMaterialE
    (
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
            var material_supply_x: String,
            var material_supply_y: String,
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
            var distance: String,
            val material_supply_source_id: Int,
            val comment_info: CommentInfoChild,
            val logo_list: List<FileE>,
            val logo_width_list: List<FileE>,
            val file_list: List<FileE>
    ): MultiItemEntity{ override fun getItemType(): Int = 12 }


    /**
     * Equipment counterpart of UserMaterialE with the same field layout under the equ_supply_
     * prefix; getItemType returns 13, so a multi-type adapter can render it in the same list as
     * material items (12) without the two colliding.
     */
    data class UserEquE
    (
            val equ_supply_id: Int,
            val equ_supply_com: String,
            val equ_supply_name: String,
            val equ_supply_log: String,
            val equ_supply_log_json: String,
            val equ_supply_type: String,
            val equ_supply_number: String,
            val equ_supply_licence_end: String,
            val equ_supply_licence_pic: String,
            val equ_supply_licence_pic_json: String,
            val equ_supply_addr: String,
            val equ_supply_ssq: String,
            var equ_supply_x: String,
            var equ_supply_y: String,
            val equ_supply_contract: String,
            val equ_supply_contract_phone: String,
            val equ_supply_business_type: String,
            val equ_supply_business_text: String,
            val equ_supply_web: String,
            val equ_supply_represent: String,
            val equ_supply_represent_id_card: String,
            val equ_supply_represent_id_card_pic: String,
            val equ_supply_represent_id_card_pic_json: String,
            val equ_supply_money: String,
            val equ_supply_fax: String,
            val equ_supply_tax: String,
            val equ_supply_back: String,
            val equ_supply_back_num: String,
            val equ_supply_remark: String,
            val equ_supply_file: String,
            val equ_supply_file_json: String,
            val equ_supply_star: String,
            val equ_supply_organ: String,
            val equ_supply_source: String,
            var distance: String,
            val equ_supply_source_id: Int,
            val comment_info: CommentInfoChild,
            val logo_list: List<FileE>,
            val logo_width_list: List<FileE>,
            val file_list: List<FileE>
    ): MultiItemEntity{ override fun getItemType(): Int = 13 }
}
