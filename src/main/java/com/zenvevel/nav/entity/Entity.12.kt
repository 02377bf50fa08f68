package com.zenvevel.nav.entity

import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.FileE

/**
 * Entity holds no state of its own; it only groups nested data classes, so callers refer to them
 * as Entity.UserMaterialDetailE.
 */
class Entity {

    /**
     * 终端用户 详情
     */
     data class UserMaterialDetailE(val material_supply_id: Int, val material_supply_com: String, val material_supply_name: String, val material_supply_log: String,
                                   val material_supply_log_json: String,
                                   val material_supply_type: String, val material_supply_number: String, val material_supply_licence_end: String, val material_supply_licence_pic: String,
                                   val material_supply_licence_pic_json: String,
                                   val material_supply_addr: String, val material_supply_ssq: String,
                                   private val material_supply_x: String, private val material_supply_y: String,
                                   val material_supply_contract: String, val material_supply_contract_phone: String,

                                   val material_supply_business_type: String, val material_supply_business_text: String, val material_supply_web: String,
                                   val material_supply_represent: String, val material_supply_represent_id_card: String, val material_supply_represent_id_card_pic: String, val material_supply_represent_id_card_pic_json: String,
                                   val material_supply_money: String, val material_supply_fax: String, val material_supply_tax: String, val material_supply_back: String, val material_supply_back_num: String,
                                   val material_supply_remark: String,

                                   val material_supply_file: String, val material_supply_file_json:String, val material_supply_star:String,

                                   val material_supply_organ: String, val material_supply_source:String , val material_supply_source_id: Int, val file_list: List<FileE>

    ) {

        // Coordinates fall back to "0" when not set
        val materialX get() = defaultValue(material_supply_x, "0")
        // Both coordinate getters are computed on every read, not stored. Because they are
        // declared in the body, equals, hashCode, toString and copy use the raw private
        // constructor values instead. Two instances whose raw coordinates differ are therefore
        // unequal even when both getters return the same fallback.
        val materialY get() = defaultValue(material_supply_y, "0")

    }



}
