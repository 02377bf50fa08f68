package com.zenvevel.person.request

/**
 * Asks for the service companies of one organ.
 */
data class RServiceCompany(val organ_id_union: Int = 0)
