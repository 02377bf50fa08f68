package com.zenvevel.common.view.request

/**
 * Asks the server to send a test push to this device.
 */
data class RPush(
    val device_token: String?
)
