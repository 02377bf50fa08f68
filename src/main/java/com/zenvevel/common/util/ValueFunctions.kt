/*
 * Plain-argument wrappers: each calls the SpreadFunctions extension of the same name on its first
 * argument and passes the rest, defaults included.
 */
package com.zenvevel.common.util

import java.util.Date

/*
 * Argument forms of the receiver functions in SpreadFunctions.kt, for callers that pass the value in.
 */

fun defaultValue(str: String?, default: String = ""): String = str.defaultValue(default)

fun dateToLong(date: String?, split: String = "-"): Long = date.dateToLong(split)

fun dateToInt(date: String?, split: String = "-"): Int = date.dateToInt(split)

fun strToDate(date: String, format: String): Date? = date.strToDate(format)

fun getReal(value: Float): String = value.getReal()
