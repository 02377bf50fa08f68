/*
 * Paging request: page and page_size are non-null with defaults, while self_read may be null.
 */
package com.zenvevel.nav.request

data class RZd(
    val page: Int = -2,
    val self_read: Int? = 1,
    val page_size: Int = 20
)
