/*
 * Holds one entry's label, required integer icon, optional ARouter postcard or path, and
 * permission module.
 */
package com.zenvevel.nav.entity

import com.alibaba.android.arouter.facade.Postcard
import com.zenvevel.common.util.PermissionOperateUtil

/**
 * Only msgCount is mutable.
 */
data class HomeItem(
        val name: String? = null,
        val icon: Int ,
        val postcard: Postcard? = null,
        val permission: PermissionOperateUtil.ModuleParentEng = PermissionOperateUtil.ModuleParentEng.NOT_JUDGE,
        val path: String? = null,
        var msgCount: Int = 0
)
