/*
 * Mutable organ tree request: organ_node and organ_type are vars, but organ_id stays fixed.
 */
package com.zenvevel.common.view.request

data class ROrganTree(var organ_node: Int = 0, var organ_type: Int = 0, val organ_id:Int = 0)
