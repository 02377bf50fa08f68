/*
 * Both id fields are optional and default to null, page defaults to -1 and page_size to 20.
 */
package com.zenvevel.simnav

data class RSimProject(
    val sim_project_sub_account_id_un: Int? = null,
    val sim_project_id: Int? = null,
    val page: Int = -1,
    val page_size: Int = 20
)
