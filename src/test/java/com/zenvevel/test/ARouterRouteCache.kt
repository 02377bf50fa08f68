/*
 * Gathers the names of classes lying directly in the routes package across every class-path root,
 * whether a folder or a jar. seed() writes them, together with the app's version, into the
 * preferences ARouter reads. TestApp.onCreate calls seed before super.onCreate for each new
 * Application.
 */
package com.zenvevel.test

import android.content.Context
import java.io.File
import java.net.JarURLConnection

/**
 * Robolectric runs no dex files, so ARouter's own class scan (ClassUtils over the APK's dex)
 * finds nothing. ARouter also has a documented second path: when the app is not in debug mode
 * and its version is unchanged, LogisticsCenter.init loads the route-class names from the
 * SharedPreferences file "SP_AROUTER_CACHE" (key "ROUTER_MAP", written after a scan) and
 * registers them exactly as after a scan. This fills that cache from the test class path.
 */
object ARouterRouteCache {
    private const val ROUTES_PACKAGE = "com.alibaba.android.arouter.routes"

    fun routeClassNames(): Set<String> {
        val dir = ROUTES_PACKAGE.replace('.', '/')
        // A sorted set drops a name found under two roots and gives the same order on each run.
        val names = sortedSetOf<String>()
        // getResources returns every class-path root that holds the package folder, and each one
        // is read.
        val urls = ARouterRouteCache::class.java.classLoader!!.getResources(dir)
        for (url in urls) {
            // Other protocols are skipped. For a folder, listFiles sees only direct entries and
            // gives null if unreadable. For a jar, the indexOf check drops deeper paths, so
            // routes/X.class counts but routes/sub/X.class doesn't.
            when (url.protocol) {
                "file" -> File(url.toURI()).listFiles { f -> f.name.endsWith(".class") }
                    ?.forEach { names += "$ROUTES_PACKAGE.${it.name.removeSuffix(".class")}" }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().asSequence()
                    .map { it.name }
                    .filter { it.startsWith("$dir/") && it.endsWith(".class") && it.indexOf('/', dir.length + 1) < 0 }
                    .forEach { names += it.removeSuffix(".class").replace('/', '.') }
            }
        }
        return names
    }

    fun seed(context: Context) {
        @Suppress("DEPRECATION")
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // The version name and code come from PackageManager so they match the running app;
        // commit() writes synchronously, before onCreate goes on.
        context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", routeClassNames())
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", @Suppress("DEPRECATION") info.versionCode)
            .commit()
    }
}
