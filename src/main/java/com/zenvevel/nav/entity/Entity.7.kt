package com.zenvevel.nav.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.view.entity.FileE

/**
 * Only a namespace for the nested entity classes. Its instances hold no state.
 */
class Entity {
    // Supplier entry, shown as list item type 13.
    data class UserEquE(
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
        var distance: String,  //距离
        val equ_supply_source_id: Int,
        val comment_info: CommentInfoChild,
        val logo_list: List<FileE>,
        val logo_width_list: List<FileE>,
        val file_list: List<FileE>
    ) : MultiItemEntity {
        // Always 13. A multi-item adapter built on MultiItemEntity uses itemType to pick a layout
        // and view holder. So 13 has to match the type registered for supplier entries there, and
        // no other entity in that adapter can use 13.
        override val itemType: Int
            get() = 13
    }
}
