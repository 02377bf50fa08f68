/*
 * Holds two optional integers, each null unless given when the object is built.
 */
package com.zenvevel.nav.request

data class RPlanValue(
    val mont_int: Int? = null,
    val organ_id_un: Int? = null,
)
