package com.zenvevel.common.view.entity

import java.io.Serializable

/**
 * One section (build part) of a project, as a node of the section tree.
 */
data class PartialNode(
    val project_build_id: Int = 0,
    val project_build_pid: Int = 0,
    val project_build_name: String? = null,
    val project_build_type: Int = 0
) : Serializable
