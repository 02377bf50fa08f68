/*
 * Holds one list row for a multi-type adapter, with optional fields for a project, tunnel, header
 * or other payload.
 */
package com.zenvevel.simnav

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MultiItemSet(
    val type: Int,
    val projectInfo: ESimProject? = null,
    val tunnel: ESimTunnel? = null,
    val bridge: Any? = null,
    val beam: Any? = null,
    val headerTitleRes: Int? = null,
    val headerIconRes: Int? = null
) : MultiItemEntity {
    /**
     * The adapter picks this row's layout from the returned type.
     */
    override fun getItemType(): Int = type
}
