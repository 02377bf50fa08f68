/*
 * Pairs a required building_mod_type_l with paging defaults of page -1 and page_size 20.
 */
package com.zenvevel.simnav

data class RSimTemporaryModel(
    val building_mod_type_l: Int,
    val page: Int = -1,
    val page_size: Int = 20
)
