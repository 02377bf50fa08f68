/*
 * Holds three optional Int values, each null unless set.
 */
package com.zenvevel.nav.request

data class RProjectAssessment(
    val month_int: Int? = null,
    val organ_node: Int? = null,
    val week_num: Int? = null
)
