package com.zenvevel.nav.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.FileE

/**
 * Entity has no members of its own and only groups the nested data classes under one name.
 */
class Entity {

    /**
     * Only equ_supply_x, equ_supply_y and distance are var, so they are the only fields that can
     * be changed after the object is built. As a data class, equality and copy cover every
     * constructor field, including comment_info and the three FileE lists.
     */
    data class UserEquE(val equ_supply_id: Int,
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
    ) : MultiItemEntity {
        // Coordinates fall back to "0" when not set
        val equX: String
            get() = defaultValue(equ_supply_x, "0")

        // Like equX, this getter runs on every read instead of being stored. If equ_supply_y is
        // reassigned later, the next read reflects the new value.
        val equY: String
            get() = defaultValue(equ_supply_y, "0")
    }
}
