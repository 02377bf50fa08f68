/*
 * Pairs a type and id with an optional list of EBKCommentTagItem, null by default.
 */
package com.zenvevel.simnav

data class EBKCommentTag(
    val comment_meld_main_type: Int,
    val comment_meld_main_id_un: Int,
    val entry_list: List<EBKCommentTagItem> ?= null)
