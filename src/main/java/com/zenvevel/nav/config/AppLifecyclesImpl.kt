package com.zenvevel.nav.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

/**
 * 框架在 [Application] 生命周期中注入的 [AppLifecycles] 实现
 */
class AppLifecyclesImpl : AppLifecycles {

    override fun attachBaseContext(base: Context) {

    }

    /**
     * Runs in every process, including LeakCanary's analyzer process. There, heavy initialisation
     * is skipped.
     */
    override fun onCreate(application: Application) {

        if (LeakCanary.isInAnalyzerProcess(application)) {
            // LeakCanary 分析进程中不做初始化
        } else {
            // Stores the DISABLED watcher under the kept RefWatcher key, where FragmentLifecycleWatcher
            // looks it up; leak checks stay off.
            ArmsUtils.obtainAppComponentFromContext(application).extras().put(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name), RefWatcher.DISABLED)
        }
    }

    override fun onTerminate(application: Application) {

    }
}
