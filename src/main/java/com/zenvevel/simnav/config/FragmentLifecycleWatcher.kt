/*
 * When a fragment is destroyed while still attached to an activity, looks up a RefWatcher in the
 * app component's extras under the getKeyOfKeep key and, if one is found, asks it to watch the
 * fragment.
 */
package com.zenvevel.simnav.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

class FragmentLifecycleWatcher : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        if (f.activity == null) return
        val refWatcher: RefWatcher? =
            ArmsUtils.obtainAppComponentFromContext(f.activity).extras().get(
                IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)) as RefWatcher?
        refWatcher?.watch(f)
    }
}
