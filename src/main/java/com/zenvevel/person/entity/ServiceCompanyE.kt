package com.zenvevel.person.entity

/**
 * One service (labour dispatch) company.
 */
data class ServiceCompanyE(
    val service_company_id: Int,
    val service_company: String
)
