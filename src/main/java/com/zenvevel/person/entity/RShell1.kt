/*
 * Response envelope with a state flag and a message; the payload sits at ext.data.
 */
package com.zenvevel.person.entity

data class RShell1<T> (
    val state: Boolean,
    val message: String,
    val ext: RExt1<T>
)
