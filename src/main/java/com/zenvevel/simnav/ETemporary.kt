/*
 * Pairs icon and name resource ids with a Temporary type.
 */
package com.zenvevel.simnav

data class ETemporary(
    val iconRes: Int,
    val nameRes: Int,
    val type: Temporary
)
