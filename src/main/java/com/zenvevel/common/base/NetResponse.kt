/*
 * Data classes for the server's reply envelope and its list pages, plus the lookup from state to
 * ServerStatus.
 */
package com.zenvevel.common.base

/**
 * Envelope of every server answer: state 0 is success, any other state maps to a ServerStatus.
 */
data class NetResponse<T>(val state: Int, val message: String, val ext: T?)

/**
 * One page of a list answer, with the size of the whole list.
 */
data class NetListExt<T>(val result: List<T>, val total_count: Int, val total_pages: Int)

/**
 * Scans ServerStatus in declaration order and takes the first equal status; no match gives
 * UNKNOWN, never null.
 */
fun matchServerState(response: NetResponse<*>): ServerStatus =
    ServerStatus.values().firstOrNull { it.status == response.state } ?: ServerStatus.UNKNOWN
