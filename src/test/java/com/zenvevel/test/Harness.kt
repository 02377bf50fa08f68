package com.zenvevel.test

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until [done] holds (requests answer on other threads and post back to it).
 * The looper's clock moves on with each round, so delayed posts and animations (a list's delayed
 * first pull-to-refresh) run as they would on a device.
 */
fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/** The Intent the host's launcher sends to start [activity]. */
fun launcher(activity: Class<out Activity>): Intent =
    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), activity.name)

/** [activity] as the system brings it back after its process ended: a new one started from its saved state. */
fun <T : Activity> restored(activity: T): T {
    val state = Bundle()
    InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
    return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get()
}
