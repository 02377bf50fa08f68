/*
 * Shared string constants used as event tags; each value is its name in lowercase.
 */
package com.zenvevel.simnav.config

object SimEventTag {
    const val PROJECT_LIST_REFRESH = "project_list_refresh"

    const val HOME_UNITY_SHOW = "home_unity_show"
}
