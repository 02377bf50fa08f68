package com.zenvevel.nav.entity

/**
 * description: 轮播数据 实体
 */
data class ShufflingE(
    val str1:String? = null,
    val str2:String? = null,
    val str3:String? = null,
    val num1:String? = null,
    val num2:String? = null,
    val num3:String? = null
)
