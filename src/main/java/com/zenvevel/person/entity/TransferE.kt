/*
 * Three strings per record, listed by queryStaffStaffTransfer and passed to updateTransfer.
 */
package com.zenvevel.person.entity

data class TransferE (
    val leave_time:String,
    val staff_transfer_after:String,
    val staff_transfer_front:String
)
