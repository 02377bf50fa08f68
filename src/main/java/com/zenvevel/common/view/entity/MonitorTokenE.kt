/*
 * Holds a monitor token with its app key, secret, expiry time and id.
 */
package com.zenvevel.common.view.entity

data class MonitorTokenE(
    val token: String,
    val token_app_key: String,
    val token_app_secret: String,
    val token_expire_time: Long,
    val token_id: Int
)
