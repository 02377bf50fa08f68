/*
 * Holds an organ id and a comma-separated node type string that defaults to "20,30".
 */
package com.zenvevel.common.view

data class RParentOrgan(
    val organ_id: Int,
    val organ_type_node: String = "20,30"
)
