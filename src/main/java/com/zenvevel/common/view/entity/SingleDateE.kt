/*
 * Stores a date as separate mutable year, month and date strings, each empty until set.
 */
package com.zenvevel.common.view.entity

data class SingleDateE(
    var year: String = "",
    var month: String = "",
    var date: String = ""
)
