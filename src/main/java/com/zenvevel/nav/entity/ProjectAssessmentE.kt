/*
 * Holds one total value both as a nullable BigDecimal and as a string.
 */
package com.zenvevel.nav.entity

import java.math.BigDecimal

data class ProjectAssessmentE(
        val chapter_value_info_total_value: BigDecimal? = null,
        val chapter_value_info_total_value_str: String? = null
)
