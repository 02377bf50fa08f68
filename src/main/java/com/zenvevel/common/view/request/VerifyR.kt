/*
 * Only account is required; system_type stays null unless given and verify defaults to 1.
 */
package com.zenvevel.common.view.request

data class VerifyR(
        val account: String,
        val system_type: Int? = null,
        val verify: Int = 1
)
