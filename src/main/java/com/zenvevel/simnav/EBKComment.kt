/*
 * Wraps one EBKCommentItem as its only field, named comment.
 */
package com.zenvevel.simnav

data class EBKComment(
    val comment: EBKCommentItem
)
