package com.zenvevel.nav.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

/**
 * Fragment 销毁时交给 [RefWatcher] 检查内存泄漏
 */
class FragmentLifecycleWatcher : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // A detached fragment has no activity to reach the AppComponent from, so it is skipped
        // rather than crashing on the !!.
        if (f.activity == null) return

        // Reads with the keep-prefixed key AppLifecyclesImpl writes; without a watcher, watch is
        // skipped.
        val refWatcher = ArmsUtils.obtainAppComponentFromContext(f.activity!!).extras().get(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)) as RefWatcher?
        refWatcher?.watch(f)
    }
}
