package com.zenvevel.common.view.entity

import com.zenvevel.common.base.NetListExt

/**
 * The permission answer (QueryPrivateAction) read as it comes, envelope included, so it can be kept
 * whole; OperatePermissionMap checks its state.
 */
data class OperatePermissionResponse(
    val state: Int,
    val message: String,
    val ext: NetListExt<OperatePermissionE>?
)
