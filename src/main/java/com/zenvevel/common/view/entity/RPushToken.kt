/*
 * Wraps one required device_token string; it has no default, so every construction must supply it.
 */
package com.zenvevel.common.view.entity

data class RPushToken(
    val device_token: String
)
