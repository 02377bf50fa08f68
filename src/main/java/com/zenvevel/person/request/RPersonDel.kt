package com.zenvevel.person.request

/**
 * Identifies the account to delete.
 */
data class RPersonDel(val account_id: Int)
