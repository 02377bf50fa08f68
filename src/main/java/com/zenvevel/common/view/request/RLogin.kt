/*
 * Immutable login request: account and sms_code are required, while device_token defaults to
 * empty.
 */
package com.zenvevel.common.view.request

data class RLogin(val account: String, val sms_code: String, val device_token: String = "")
