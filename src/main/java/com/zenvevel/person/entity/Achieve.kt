/*
 * Immutable pair of a pics string and a title, compared by value.
 */
package com.zenvevel.person.entity

data class Achieve(
        val pics: String,
        val title: String
)
