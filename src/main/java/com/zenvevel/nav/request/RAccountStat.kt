/*
 * Holds two optional integer values; either one stays null if it is left out when the object is
 * built.
 */
package com.zenvevel.nav.request

data class RAccountStat(
    val advice: Int? = null,
    val organ_node: Int? = null,
)
