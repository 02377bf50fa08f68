// Stand-in for MVPArms (com.jess.arms), not served by any registry: the Application. It finds the
// ConfigModules named in the manifest's meta-data, builds the AppComponent from their options, runs their
// AppLifecycles, and registers the framework's and their activity and fragment life-cycle callbacks.
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.base.delegate.IFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.IntelligentCache;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BaseApplication extends Application implements App {
    private final List<ConfigModule> modules = new ArrayList<>();
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private final List<ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            ApplicationInfo info = base.getPackageManager()
                    .getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if ("ConfigModule".equals(String.valueOf(info.metaData.get(key)))) {
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("ConfigModule", e);
        }
        for (ConfigModule module : modules) {
            module.injectAppLifecycle(base, appLifecycles);
            module.injectActivityLifecycle(base, activityLifecycles);
            module.injectFragmentLifecycle(base, fragmentLifecycles);
        }
        for (AppLifecycles lifecycle : appLifecycles) lifecycle.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.jess.arms.utils.ArmsUtils.init(this);
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : modules) module.applyOptions(this, builder);
        GlobalConfigModule config = builder.build();
        Gson gson = new Gson();
        IRepositoryManager repositoryManager = new RepositoryManager(this, config, gson);
        RxErrorHandler errorHandler = new RxErrorHandler(this, config.responseErrorListener());
        Cache<String, Object> extras = new IntelligentCache<>();
        Application application = this;
        appComponent = new AppComponent() {
            public Application application() { return application; }
            public AppManager appManager() { return AppManager.getAppManager(); }
            public IRepositoryManager repositoryManager() { return repositoryManager; }
            public RxErrorHandler rxErrorHandler() { return errorHandler; }
            public Gson gson() { return gson; }
            public Cache<String, Object> extras() { return extras; }
            // The type is ignored, so every call gives a new IntelligentCache made with no size.
            // MVPArms instead sizes each cache from its CacheType and gives an LruCache for most
            // types.
            public Cache.Factory cacheFactory() { return type -> new IntelligentCache<>(); }
        };
        registerActivityLifecycleCallbacks(new ActivityLifecycle());
        for (ActivityLifecycleCallbacks callbacks : activityLifecycles) registerActivityLifecycleCallbacks(callbacks);
        for (AppLifecycles lifecycle : appLifecycles) lifecycle.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (AppLifecycles lifecycle : appLifecycles) lifecycle.onTerminate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    /** Sets up each IActivity's component, keeps AppManager's list, and watches each activity's fragments. */
    private class ActivityLifecycle implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
            if (activity instanceof IActivity) {
                IActivity iActivity = (IActivity) activity;
                if (iActivity.useEventBus()) EventBus.getDefault().register(activity);
                iActivity.setupActivityComponent(appComponent);
            }
            if (activity instanceof FragmentActivity
                    && (!(activity instanceof IActivity) || ((IActivity) activity).useFragment())) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                fm.registerFragmentLifecycleCallbacks(new FragmentLifecycle(), true);
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                    fm.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppManager.getAppManager().setCurrentActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
            if (activity instanceof IActivity && ((IActivity) activity).useEventBus()) {
                EventBus.getDefault().unregister(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /** Sets up each IFragment's component on create, and calls its initData once its activity is created. */
    private class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            if (f instanceof IFragment) {
                IFragment fragment = (IFragment) f;
                if (fragment.useEventBus()) EventBus.getDefault().register(f);
                fragment.setupFragmentComponent(appComponent);
            }
        }

        @Override
        public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            if (f instanceof IFragment) ((IFragment) f).initData(savedInstanceState);
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            if (f instanceof IFragment && ((IFragment) f).useEventBus()) EventBus.getDefault().unregister(f);
        }
    }
}
