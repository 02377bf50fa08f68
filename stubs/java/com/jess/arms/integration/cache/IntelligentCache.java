// Stand-in for MVPArms (com.jess.arms), not served by any registry: an in-memory cache; keys made by
// getKeyOfKeep are kept apart from plain keys.
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.Map;

public class IntelligentCache<V> implements Cache<String, V> {
    public static final String KEY_KEEP = "Keep=";
    /**
     * One unbounded map with no eviction, unlike MVPArms's size-limited LRU cache.
     */
    private final Map<String, V> map = new HashMap<>();

    public static String getKeyOfKeep(String key) {
        return KEY_KEEP + key;
    }

    @Override
    public synchronized V get(String key) {
        return map.get(key);
    }

    @Override
    public synchronized V put(String key, V value) {
        return map.put(key, value);
    }
}
