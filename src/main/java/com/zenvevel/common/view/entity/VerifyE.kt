/*
 * Immutable value pairing an account id with an SMS code, compared field by field.
 */
package com.zenvevel.common.view.entity

data class VerifyE (
        val account_id: Int,
        val sms_code: String
)
