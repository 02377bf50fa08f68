/*
 * Holds one flat, immutable record that puts supply-unit details, business fields, assessment
 * fields and a few joined names and ids side by side, all as non-null Int or String values with no
 * defaults and no logic.
 */
package com.zenvevel.common.view

/**
 * As a data class, it gets equals, hashCode, toString, copy and componentN over all 40 constructor
 * properties in declaration order. Reordering or inserting a property shifts every positional
 * destructuring. Each argument must be supplied, since none has a default.
 */
data class GysE(
    val supply_unit_id: Int,
    val supply_unit_organ_id_un: Int,
    val supply_unit: String,
    val supply_unit_contractor: String,
    val supply_unit_contractor_tel: String,
    val supply_unit_content: String,
    val supply_unit_type: Int,
    val supply_unit_run_type: String,
    val supply_unit_web_addr: String,
    val supply_unit_legal: String,
    val supply_unit_capital: String,
    val supply_unit_fax: String,
    val supply_unit_taxpayer: String,
    val supply_unit_bank_name: String,
    val supply_unit_bank_num: String,
    val supply_unit_remark: String,
    val supply_unit_pic: String,
    val supply_unit_file: String,
    val supply_unit_sub_account_id_un: Int,
    val supply_unit_sub_time: String,
    val supply_unit_recommend: Int,
    val supply_unit_business_supply_unit_id_un: Int,
    val supply_unit_business_name: String,
    val supply_unit_business_type: Int,
    val supply_unit_business_material_id_un: Int,
    val supply_unit_business_remark: String,
    val assess_supply_unit_id_un: Int,
    val supply_unit_assess: Int,
    val supply_unit_is_ok: Int,
    val supply_unit_assess_seq: Int,
    val supply_unit_assess_account_id_un: Int,
    val supply_unit_assess_time: String,
    val supply_unit_assess_content: String,
    val supply_unit_assess_desc: String,
    val supply_unit_business_names: String,
    val supply_unit_location: String,
    val account_name: String,
    val supply_unit_is_ok_string: String,
    val material_supply_unit_id: Int,
    val device_supply_unit_id: Int
)
