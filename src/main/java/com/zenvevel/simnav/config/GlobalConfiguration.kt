package com.zenvevel.simnav.config

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule
import com.zenvevel.common.config.ActivityLifecycleCallbacksImpl
import com.zenvevel.common.config.ResponseErrorListenerImpl
import com.zenvevel.common.config.netconfig.MyGsonConverterFactory

/**
 * ConfigModule that plugs this module's app, activity and fragment hooks into the framework.
 */
class GlobalConfiguration : ConfigModule {
    /**
     * Server errors go to ResponseErrorListenerImpl; bodies are read and written by the app's Gson
     * converters.
     */
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
        builder.responseErrorListener(ResponseErrorListenerImpl())
            .retrofitConfiguration { _, retrofitBuilder -> retrofitBuilder.addConverterFactory(MyGsonConverterFactory.create()) }
    }

    /**
     * Adds AppLifecyclesImpl, so its attachBaseContext and onCreate run with the application's
     * own.
     */
    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(AppLifecyclesImpl())
    }

    /**
     * Adds ActivityLifecycleCallbacksImpl (toolbar title and back on every screen) and logs how
     * many callbacks were already in the list.
     */
    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
        Log.e("hmily", "lifecycles size = ${lifecycles.size}")
        lifecycles.add(ActivityLifecycleCallbacksImpl())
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
