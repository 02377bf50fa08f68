/*
 * Holds one program record as an immutable value: an integer id plus ten nullable text fields.
 * Equality, hashing and copying come from all eleven constructor properties. Amount and duration
 * stay as text.
 */
package com.zenvevel.simnav

data class EBKProgram(val plan_id: Int,//节目编号
                      val plan_name: String?,//节目名称
                      val tag_name: String?,//标签名称
                      val plan_reason: String?,//原因
                      val plan_content: String?,//节目内容
                      val plan_quantities: String?,
                      val plan_total_money: String?,//金额
                      val plan_day: String?,//预计时长
                      val plan_material_company: String?,
                      val plan_device_company: String?,
                      val plan_device_labour: String?
 )
