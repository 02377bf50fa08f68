/*
 * Holds one read-only account_ledger string, listed by queryAccountLedger.
 */
package com.zenvevel.person.entity

class SocialSecurityCompanyE {
    val account_ledger = ""
}
