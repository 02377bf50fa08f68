// Stand-in for MVPArms (com.jess.arms), not served by any registry: which cache a caller asks for.
package com.jess.arms.integration.cache;

public enum CacheType {
    EXTRAS, ACTIVITY_CACHE, FRAGMENT_CACHE
}
