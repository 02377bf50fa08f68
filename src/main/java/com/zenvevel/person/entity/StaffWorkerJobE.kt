/*
 * Single-field value listed by queryStaffWorkerJob in the WorkerAddContract model.
 */
package com.zenvevel.person.entity

data class StaffWorkerJobE(
    val account_job: String
)
