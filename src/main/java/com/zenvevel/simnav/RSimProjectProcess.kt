/*
 * Pairs a required project id with paging: page is -1 and page_size is 20 unless given.
 */
package com.zenvevel.simnav

data class RSimProjectProcess(
    val sim_process_project_id_un: Int,
    val page: Int = -1,
    val page_size: Int = 20
)
