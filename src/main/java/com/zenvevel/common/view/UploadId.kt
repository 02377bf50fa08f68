package com.zenvevel.common.view

/**
 * Id of the record an Upload op created.
 */
data class UploadId(
    val upload_id: Int
)
