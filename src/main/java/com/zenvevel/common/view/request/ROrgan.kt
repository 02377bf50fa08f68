/*
 * Mutable organ query request whose fields may be reassigned after construction.
 */
package com.zenvevel.common.view.request

/**
 * Most filters are nullable and default to null, organ_node defaults to 0, and paging defaults to
 * page -1 with page_size 0.
 */
data class ROrgan(var organ: String? = null, var organ_company: String? = null, var organ_type_node: String? = null,
                  var organ_id: Int? = null, var organ_ids: String? = null, var organ_node:Int = 0, var organ_pid: Int? = null,
                  var organ_type: Int? = null, var page: Int = -1, var page_size: Int = 0,
                  var organ_types: String? = null, var status: Int? = null, var count_status: Int? = null,
                  var owner_order_type: Int? = null)
