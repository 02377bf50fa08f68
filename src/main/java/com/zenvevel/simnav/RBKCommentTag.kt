/*
 * Holds two required Int fields plus paging, where page defaults to -1 and page_size to 20.
 */
package com.zenvevel.simnav

data class RBKCommentTag(
    val comment_meld_main_id_un: Int,
    val comment_meld_main_type: Int,
    val page: Int = -1,
    val page_size: Int = 20
)
