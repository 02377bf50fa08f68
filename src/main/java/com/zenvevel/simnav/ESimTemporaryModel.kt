/*
 * Holds one building model's id, name, logo URL and three integer category levels, plus optional
 * plan figures for investment, work amount and duration.
 */
package com.zenvevel.simnav

data class ESimTemporaryModel(
    val building_mod_id: Int,
    val building_mod_name: String,
    val logo_url: String,
    val building_mod_type_l: Int,//模型大类别
    val building_mod_type_m: Int,//模型主类别
    val building_mod_plan_category_id_un: Int,//模型分类
    @Transient val planMoney: String? = null,//计划投资
    @Transient val planWorkAmount: String? = null,//工程量
    @Transient val planUseDay: String? = null//工期
)
