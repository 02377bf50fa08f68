/*
 * Serializable organ node record in which only checked and checked_counts can change after
 * construction; getProjectName builds a display label from the parent node names.
 */
package com.zenvevel.common.view.entity

import java.io.Serializable

data class Node(
    val organ: String = "",
    val organ_company: String = "",
    val organ_parent_node: String = "",
    val organ_parent_node_name: String = "",
    val organ_id: Int = 0,
    val organ_pid: Int = 0,
    val organ_type: Int = 0,
    val account_counts: Int = 0,
    var checked_counts: Int = 0,
    var checked: Boolean = false
) : Serializable {
    // Joins the last two comma-separated parent node names with "-", falling back to organ
    fun getProjectName() :String{
        // isBlank also treats whitespace-only names as missing.
        if (organ_parent_node_name.isBlank()) return organ

        val list = organ_parent_node_name.split(",")
        // For "a,b,c" this returns "b-c"; a single name with no comma returns organ.
        return if (list.size >= 2)
            list[list.size - 2] + "-" + list[list.size - 1]
        else
            organ
    }
}
