/*
 * Pairs a model name with an integer logo value rather than a URL string.
 */
package com.zenvevel.simnav

data class ESimTemporaryZtModel(
    val building_mod_name: String,
    val logo_url_res: Int
)
