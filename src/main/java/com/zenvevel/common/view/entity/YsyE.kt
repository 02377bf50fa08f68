package com.zenvevel.common.view.entity

/**
 * Answer of an EZVIZ open-platform call: code "200" is success, msg says what happened.
 */
data class YsyE(
    val code: String = "",
    val msg: String = ""
)
