/*
 * Carries only a worker id, which is 0 when not given.
 */
package com.zenvevel.person.request

data class RDelStaffWorker(
        val worker_id: Int = 0
)
