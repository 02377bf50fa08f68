/*
 * Paged worker query fields, where every id defaults to 0, the page to 0 and the page size to 20.
 */
package com.zenvevel.common.view

data class RQueryStaffWorker(
    val worker_id: Int = 0,// 工人id
    val organ_node: Int = 0,// 工人所属工班id
    val worker_team_id_un: Int = 0,// 工人所属组id
    val page: Int = 0,
    val page_size: Int = 20
)
