package com.zenvevel.common.view.entity

/**
 * One released app version (QueryFrontVersion): version name, build number, what changed, whether the
 * update is forced, the package to download and when it was released.
 */
data class VersionE(
    val front_version: String = "",
    val version_app_db: Int = 0,
    val content: String? = null,
    val must_update: Int = 0,
    val front_package: String = "",
    val update_time: String = ""
)
