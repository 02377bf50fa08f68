package com.zenvevel.common.view.entity

/**
 * One organ the signed-in account has authority over (QueryAccountToOrgan).
 */
data class PermissionNode(
    val organ_id: Int = 0
)
