/*
 * Groups request parameter holders as nested data classes under Request. Every field has a default
 * except in RSign, so callers can build one with named arguments that set only the values they
 * need, and can derive variants through the generated copy method. The classes hold no shared
 * state and need no call order.
 */
package com.zenvevel.common.view

class Request {
    /**
     * Unlike the other paged classes, whose page defaults to -1, page here defaults to -2, while
     * page_size stays 20.
     */
    data class RQueryCount(
        val organ_node: Int = 0,
        val account_status_not: Int = 2,
        val staff_status: Int = 1,
        val page: Int = -2,
        val page_size: Int = 20,
        val account_id: Int = 0
    )

    data class RQueryRole(
        val account_status: Int = 1,
        val organ_id_union: Int = 0,
        val organ_node: Int = 0,
        val page: Int = -1,
        val page_size: Int = 20,
        val role_access_modules: String = "",
        val role_id: Int = 0,
        val role_staus: Int = 1,
        val role_type: Int = 0,
        val staff_status: Int = 1
    )

    data class RAccountProject(
        val organ_id: Int = 0
    )

    data class RProjectStat(
        val organ_id_union: Int = 0,
        val project_state: Int = 0,
        val project_type: Int = 0
    )

    data class RTunnelUnitProject(
        val organ_node: Int = 0,
        val query_type: Int = 0,
        val page: Int = -1,
        val page_size: Int = 20
    )

    data class RUnitProject(
        val organ_id: Int = 0,
        val query_type: Int = 0,
        val organ_ids: String = "",
        val organ_node: Int = 0,
        val organ_search: String = "",
        val organ_type_node: String = "",
        val page: Int = -1,
        val page_size: Int = 20
    )

    data class RProject(
        val organ_id_union: Int = 0,
        val organ_node: Int = 0,
        val page: Int = -1,
        val page_size: Int = 20,
        val project_id: Int = 0,
        val project_simple: String = "",
        val project_state: Int = 0,
        val project_type: Int = 0,
        val search: String = ""
    )

    /**
     * RSign declares no defaults, so account_id and account_sign must both be passed at
     * construction.
     */
    data class RSign(val account_id: Int, val account_sign: String)
}
