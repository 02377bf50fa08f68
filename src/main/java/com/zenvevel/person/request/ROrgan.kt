package com.zenvevel.person.request

/**
 * organ_node and organ_type are var, so a presenter can put the stored node in before sending.
 */
data class ROrgan(var organ_node: Int = 0, var organ_type: Int = 0)
