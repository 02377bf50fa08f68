package com.zenvevel.nav.entity

import com.zenvevel.common.view.entity.FileE

/**
 * This class only groups nested data types.
 */
class Entity {
    /**
     * Every field is non-null with no defaults, so a missing key in the source data is not
     * rejected at construction by Kotlin itself; readers should not assume a value is present.
     * Coordinates, money and dates are kept as strings.
     */
    data class UserEquDetailE(
        val equ_supply_id:Int,
        val equ_supply_com:String,
        val equ_supply_name:String,
        val equ_supply_log:String,
        val equ_supply_log_json:String,
        val equ_supply_type:String,
        val equ_supply_number:String,
        val equ_supply_licence_end:String,
        val equ_supply_licence_pic:String,
        val equ_supply_licence_pic_json:String,
        val equ_supply_addr:String,
        val equ_supply_ssq:String,
        val equ_supply_x:String,
        val equ_supply_y:String,
        val equ_supply_contract:String,
        val equ_supply_contract_phone:String,
        val equ_supply_business_type:String,
        val equ_supply_business_text:String,
        val equ_supply_web:String,
        val equ_supply_represent:String,
        val equ_supply_represent_id_card:String,
        val equ_supply_represent_id_card_pic:String,
        val equ_supply_represent_id_card_pic_json:String,
        val equ_supply_money:String,
        val equ_supply_fax:String,
        val equ_supply_tax:String,
        val equ_supply_back:String,
        val equ_supply_back_num:String,
        val equ_supply_remark:String,
        val equ_supply_file:String,
        val equ_supply_file_json:String,
        val equ_supply_star:String,
        val equ_supply_organ:String,
        val equ_supply_source:String,
        val equ_supply_source_id:Int,
        val file_list:List<FileE>
    )
    /**
     * CommentE and EntryInfoE are referenced without an import, so they must exist in this package
     * or nested here.
     */
    data class CommentListE(
        val comment: CommentE,
        val pic_list: List<FileE>,
        val entry_info: List<EntryInfoE>
    )
}
