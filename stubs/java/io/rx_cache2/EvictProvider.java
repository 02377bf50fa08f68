// Stand-in for RxCache (io.rx_cache2), not served by any registry: the evict argument of a cache provider method
// (the program declares such methods but calls none).
package io.rx_cache2;

/**
 * Has no evict flag or constructor argument, unlike the real class.
 */
public class EvictProvider {
}
