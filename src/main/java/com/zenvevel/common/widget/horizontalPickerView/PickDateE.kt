/*
 * A single picker entry; year-only entries leave the month null.
 */
package com.zenvevel.common.widget.horizontalPickerView

data class PickDateE(
    val month: String? = null,
    val year: String? = null,
    var onlyYear: Boolean = false)
