/*
 * Rebuilds the permission response as a NetResponse from its state, message and ext, so the shared
 * NetResponseFunc check applies unchanged, and yields the checked list page.
 */
package com.zenvevel.common.util

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.view.entity.OperatePermissionE
import com.zenvevel.common.view.entity.OperatePermissionResponse
import io.reactivex.functions.Function

/**
 * Checks the permission answer's state as every other answer is checked (NetResponseFunc) and takes
 * its list page.
 */
class OperatePermissionMap : Function<OperatePermissionResponse, NetListExt<OperatePermissionE>> {
    /**
     * !! turns a null result into a NullPointerException in the stream.
     */
    override fun apply(t: OperatePermissionResponse): NetListExt<OperatePermissionE> =
        NetResponseFunc<NetListExt<OperatePermissionE>>().apply(NetResponse(t.state, t.message, t.ext))!!
}
