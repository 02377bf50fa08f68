/*
 * Wraps android.util.Base64 with NO_WRAP, so any input gives one unbroken line.
 */
package com.zenvevel.common.util.encypt

/**
 * Standard Base64 text of bytes, without line breaks.
 */
object Base64 {
    fun encode(bytes: ByteArray): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
}
