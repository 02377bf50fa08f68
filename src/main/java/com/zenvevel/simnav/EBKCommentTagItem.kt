/*
 * Holds one tag entry: an integer point, a count and an optional text.
 */
package com.zenvevel.simnav

data class EBKCommentTagItem(val entry_point: Int,
                             val entry_meld_count: Int,
                             val entry: String?)
