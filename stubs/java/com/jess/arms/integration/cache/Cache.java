// Stand-in for MVPArms (com.jess.arms), not served by any registry: a key-value cache.
package com.jess.arms.integration.cache;

public interface Cache<K, V> {
    interface Factory {
        Cache build(CacheType type);
    }

    V get(K key);

    V put(K key, V value);
}
