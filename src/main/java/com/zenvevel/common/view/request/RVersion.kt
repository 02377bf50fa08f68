package com.zenvevel.common.view.request

/**
 * Asks for the released versions of one app (p_id names the app).
 */
data class RVersion(
    val p_id: Int
)
