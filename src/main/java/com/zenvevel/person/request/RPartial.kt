package com.zenvevel.person.request

/**
 * Asks for the build tree of one project organ.
 */
data class RPartial(val organ_id_union: Int = 0)
