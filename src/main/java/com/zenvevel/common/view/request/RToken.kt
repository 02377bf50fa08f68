/*
 * Pairs an app key with its secret, both defaulting to empty strings.
 */
package com.zenvevel.common.view.request

data class RToken(
        val token_app_key: String = "",
        val token_app_secret: String = ""
)
