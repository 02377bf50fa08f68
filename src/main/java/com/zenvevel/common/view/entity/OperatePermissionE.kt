/*
 * Immutable record with no defaults, so every field must be supplied when it is built.
 */
package com.zenvevel.common.view.entity

data class OperatePermissionE(
    val action_invisible_detail_list: List<Any>,
    val action_list: List<String>,
    val module_parent_eng: String
)
