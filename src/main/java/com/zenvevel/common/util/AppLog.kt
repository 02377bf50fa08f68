/*
 * Wraps android.util.Log with one fixed tag; a null message is logged as "null".
 */
package com.zenvevel.common.util

import android.util.Log

/**
 * The app's log under one tag.
 */
object AppLog {
    private const val TAG = "AppLog"

    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }

    fun i(msg: String?) {
        Log.i(TAG, msg ?: "null")
    }
}
