/*
 * Carries one page of results: the total count, the page count and that page's items.
 */
package com.zenvevel.person.entity

data class RData1<T> (
    val count: Int,
    val pageCount: Int,
    val list: List<T>
)
