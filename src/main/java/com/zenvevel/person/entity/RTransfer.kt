/*
 * Paging parameters for an account's query, where page defaults to -1 and page_size defaults to
 * 20.
 */
package com.zenvevel.person.entity

data class RTransfer(
    val account_id_un: Int,
    val page: Int = -1, val page_size: Int = 20
)
