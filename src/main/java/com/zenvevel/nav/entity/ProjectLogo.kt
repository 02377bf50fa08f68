/*
 * Carries nullable metadata for one stored file plus its url; every property defaults to null, so
 * partial data still constructs.
 */
package com.zenvevel.nav.entity

data class ProjectLogo(
    val file_id: Int? = null,
    val file_json: String? = null,
    val file_module: String? = null,
    val file_name: String? = null,
    val file_size: Int? = null,
    val file_status: Int? = null,
    val file_time: Int? = null,
    val org_name: String? = null,
    val url: String? = null
)
