/*
 * Sets logging, restarts the server and seeds the route cache first. It then resets ARouter's
 * flags and tables, FileProvider's cache, AppManager and the default EventBus. super.onCreate runs
 * last, so the base class starts from this state alone.
 */
package com.zenvevel.test

import com.alibaba.android.arouter.launcher.ARouter
import com.jess.arms.base.BaseApplication
import com.jess.arms.integration.AppManager
import org.robolectric.shadows.ShadowLog
import org.simple.eventbus.EventBus

/**
 * The program's Application as the host starts it, after what a real device has and Robolectric
 * lacks: the stand-in server's URL (server.url; a server in this JVM when none is given) and
 * ARouter's route cache (Robolectric has no dex files for ARouter to scan). Robolectric makes a new
 * Application for each test, while ARouter, AppManager, EventBus (the previous test's screens stay subscribed) and FileProvider (the roots it read from the
 * app's folders, which are new in each test) keep static state: that is reset first.
 */
class TestApp : BaseApplication() {
    override fun onCreate() {
        // Robolectric's log output, including Log calls, goes to the console.
        ShadowLog.stream = System.out
        // Comes first so that server.url names the new server before super.onCreate runs.
        TestServer.restart()
        ARouterRouteCache.seed(this)
        // ARouter.init does its work only while hasInit is false, and both classes keep such a
        // static flag, so both are reset.
        for (c in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            c.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        // Warehouse is package-private: its clear() is reached by reflection.
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The previous test's activities would otherwise still be listed in the shared AppManager.
        AppManager.getAppManager().activityList.clear()
        (EventBus::class.java.getDeclaredField("subscribers").apply { isAccessible = true }.get(EventBus.getDefault()) as MutableList<*>).clear()
        AppManager.getAppManager().setCurrentActivity(null)
        // Last, so the base class starts with the cleared state and the seeded cache.
        super.onCreate()
    }
}
