/*
 * A single integer, organ_node, wrapped in a data class.
 */
package com.zenvevel.common.view

data class OrganNodeR (
    val organ_node: Int
)
