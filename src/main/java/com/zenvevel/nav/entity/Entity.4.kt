package com.zenvevel.nav.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.FileE

/**
 * Only a namespace holding the nested entity types; UserMaterialE declares no dependency on an
 * instance of it.
 */
class Entity {

    /**注册供应商*/
    data class UserMaterialE(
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
    ) : MultiItemEntity {

        // Coordinates fall back to "0" when unset
        val materialX
            get() = defaultValue(material_supply_x, "0")
        // Same fallback as materialX, so code reading the pair as a position gets "0" for each
        // unset axis independently, not only when both are unset.
        val materialY
            get() = defaultValue(material_supply_y, "0")

        // Always 0, so every UserMaterialE shares a single view type in a multi-type adapter, and
        // any layout registered for type 0 is used for every item.
        override fun getItemType(): Int {
            return 0
        }
    }
}
