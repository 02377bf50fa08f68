/*
 * A timeline entry: an integer time, an optional process_pile and editable content text.
 */
package com.zenvevel.simnav

data class SimTimelineData(
        val time: Int
        , val process_pile: Int? = null
        , var content: String
)
