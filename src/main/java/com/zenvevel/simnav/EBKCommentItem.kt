/*
 * Holds a comment's text, account name and time strings, a decimal score and a list of FileE,
 * every field nullable.
 */
package com.zenvevel.simnav

import com.zenvevel.common.view.entity.FileE
import java.math.BigDecimal

data class EBKCommentItem(
    val comment: String?,
    val comment_sub_account_name: String?,
    val comment_sub_time: String?,
    val comment_score: BigDecimal?,
    val pic_list: List<FileE>?
)
