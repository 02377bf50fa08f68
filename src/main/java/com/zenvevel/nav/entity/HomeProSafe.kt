/*
 * Holds a labelled entry with nullable number and colour, optional ARouter postcard or path, and
 * permission module.
 */
package com.zenvevel.nav.entity

import com.alibaba.android.arouter.facade.Postcard
import com.zenvevel.common.util.PermissionOperateUtil

/**
 * Only num and msgCount are mutable.
 */
data class HomeProSafe(
        val name: String? = null,
        var num: Int? = null,
        val numColor: Int? = null,
        val postcard: Postcard? = null,
        val permission: PermissionOperateUtil.ModuleParentEng = PermissionOperateUtil.ModuleParentEng.NOT_JUDGE,
        val path: String? = null,
        var msgCount: Int = 0
)
