package com.zenvevel.simnav.config

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule

/**
 * ConfigModule that plugs this module's app, activity and fragment hooks into the framework.
 */
class GlobalConfiguration : ConfigModule {
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
    }

    /**
     * Adds AppLifecyclesImpl, so its attachBaseContext and onCreate run with the application's
     * own.
     */
    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(AppLifecyclesImpl())
    }

    /**
     * Adds no activity callbacks and only logs how many are already in the list.
     */
    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
        Log.e("hmily", "lifecycles size = ${lifecycles.size}")
    }

    /**
     * Adds no fragment callbacks.
     */
    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>
    ) {
    }

}
