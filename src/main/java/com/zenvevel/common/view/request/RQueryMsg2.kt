/*
 * Holds paging alone, with page defaulting to -2 and twenty items per page.
 */
package com.zenvevel.common.view.request

data class RQueryMsg2(
        val page_size: Int = 20,
        val page: Int = -2
)
