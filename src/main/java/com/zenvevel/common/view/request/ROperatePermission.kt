/*
 * Immutable request pairing one account_id with related organ IDs, both defaulted.
 */
package com.zenvevel.common.view.request

data class ROperatePermission(val account_id: Int = 0, val relation_organ_ids: String = "")
