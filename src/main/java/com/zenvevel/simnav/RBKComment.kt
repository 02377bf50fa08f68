/*
 * Holds an id, a nullable comment_type and paging fields, with page_size defaulting to 20.
 */
package com.zenvevel.simnav

data class RBKComment(
    val comment_main_id_un: Int,
    val comment_type: Int?,
    val page: Int,
    val page_size: Int = 20
)
