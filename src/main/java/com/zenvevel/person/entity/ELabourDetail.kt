/*
 * Holds one labour record's text fields, Int flags and an Achieve list as an immutable data class,
 * so copies and equality compare every constructor field.
 */
package com.zenvevel.person.entity

data class ELabourDetail(val company_name:String,
                         val work_type:String,
                         val credit_score:String,
                         val credit_eng:String,
                         val istrue:Int,
                         val info:String,
                         val team:String,
                         val isCollect:Int,
                         val isOrder:Int,
                         val achieve_list:List<Achieve>)
