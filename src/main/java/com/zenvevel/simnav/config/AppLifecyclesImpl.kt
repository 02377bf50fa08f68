/*
 * Hooks app startup: installs MultiDex before anything else runs, then, in the main process only,
 * initializes ARouter and stores a disabled RefWatcher in the app component's extras under its
 * class name.
 */
package com.zenvevel.simnav.config

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

class AppLifecyclesImpl : AppLifecycles {
    override fun attachBaseContext(base: Context) {
        MultiDex.install(base)
    }

    override fun onCreate(application: Application) {
        // The LeakCanary analyzer runs in its own process, and returning here skips router setup
        // there.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return
        }
        ARouter.init(application)
        val refWatcher: RefWatcher = RefWatcher.DISABLED
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher::class.java.name, refWatcher)
    }

    override fun onTerminate(application: Application) {
    }
}
