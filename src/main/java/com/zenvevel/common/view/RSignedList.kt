/*
 * Requires a process delivery id, and paging defaults to page -1 and size 20.
 */
package com.zenvevel.common.view

data class RSignedList(
    val process_delivery_id_un: Int,
    val page: Int = -1,
    val page_size: Int = 20
)
