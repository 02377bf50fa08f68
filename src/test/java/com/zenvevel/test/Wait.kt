package com.zenvevel.test

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds (requests answer on other threads and post back to it).
 */
fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}
