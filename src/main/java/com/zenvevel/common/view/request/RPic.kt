package com.zenvevel.common.view.request

/**
 * The new avatar of the signed-in account: the stored name of the uploaded picture.
 */
data class RPic(
    val account_pic: String
)
