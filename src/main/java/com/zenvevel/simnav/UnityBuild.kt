/*
 * Holds a unit project's id and type, with an optional tag, name and saved grid cells.
 */
package com.zenvevel.simnav

data class UnityBuild(
        val unit_project_id: Int,
        val unit_project_tag: String? = null,
        val projectName: String? = null,
        val type: Int,
        val listSavedGridCell: List<UnityCell>? = null
)
