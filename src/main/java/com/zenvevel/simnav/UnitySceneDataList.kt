/*
 * One page of scene data with its paging counters; result defaults to null.
 */
package com.zenvevel.simnav

data class UnitySceneDataList(
    var total_count: Int,
    var total_pages: Int,
    var page: Int,
    var page_size: Int,
    var result: List<UnitySceneData>? = null,
)
