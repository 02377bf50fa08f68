/*
 * Registers this module with the framework as a ConfigModule. It leaves global options and
 * activity callbacks unchanged. It adds one fragment watcher and one app-lifecycle hook, and these
 * two share a RefWatcher through the app component's extras.
 */
package com.zenvevel.nav.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule

/**
 * 全局配置文件，在这里配置AppComponent
 */
class GlobalConfiguration : ConfigModule {
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
    }

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {

    }

    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {
        // Each fragment destroyed afterward is passed to the RefWatcher that AppLifecyclesImpl
        // stores.
        lifecycles.add(FragmentLifecycleWatcher())
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(AppLifecyclesImpl())
    }
}
