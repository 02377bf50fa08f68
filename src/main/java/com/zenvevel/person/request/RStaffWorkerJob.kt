/*
 * Data class that wraps a single Int identifier, which defaults to 0 if omitted.
 */
package com.zenvevel.person.request

data class RStaffWorkerJob(val organ_id_union: Int = 0)
