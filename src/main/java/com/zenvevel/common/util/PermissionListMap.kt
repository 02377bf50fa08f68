/*
 * Rx map that keeps a permission page's result list and drops its total counts, as NetListExtFunc
 * does for other lists.
 */
package com.zenvevel.common.util

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.view.entity.OperatePermissionE
import io.reactivex.functions.Function

/**
 * Takes the permission records out of their list page.
 */
class PermissionListMap : Function<NetListExt<OperatePermissionE>, List<OperatePermissionE>> {
    override fun apply(t: NetListExt<OperatePermissionE>): List<OperatePermissionE> = t.result
}
