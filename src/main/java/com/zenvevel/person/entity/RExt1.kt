/*
 * Wraps a payload in a single data field, which RShell1 reaches through ext.
 */
package com.zenvevel.person.entity

data class RExt1<T> (val data: T)
