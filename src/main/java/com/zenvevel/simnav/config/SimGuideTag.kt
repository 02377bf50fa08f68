/*
 * Holds the single guide tag constant, whose value is its name lowercased.
 */
package com.zenvevel.simnav.config

object SimGuideTag {
    const val GUID_HOME = "guid_home"

}
