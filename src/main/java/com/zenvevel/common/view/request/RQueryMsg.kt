/*
 * Carries message query filters and paging; only account_id_union and page lack defaults, so
 * callers must supply both.
 */
package com.zenvevel.common.view.request

data class RQueryMsg(
        val account_id_union: Int,
        val module_eng_union: String = "",
        val relation_root: String = "",
        val msg_type: Int = 0,
        val msg_status: Int = 0,
        val page: Int,
        val relation_msg_type: Int = 0,
        val relation_level: Int = 0,
        val page_size: Int = 20,
        val relation_modules: String = ""
)
