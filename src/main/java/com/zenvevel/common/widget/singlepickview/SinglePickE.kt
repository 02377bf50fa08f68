package com.zenvevel.common.widget.singlepickview

/**
 * One row of a pick list: its text and whether it is picked.
 */
data class SinglePickE(val name: String, var isSelect: Boolean = false)
