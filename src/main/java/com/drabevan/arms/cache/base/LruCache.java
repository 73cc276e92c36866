/*
 * Wraps an access-ordered LinkedHashMap. Each get or put moves its entry to the end, and after
 * each put the head entry is dropped once the size exceeds maxSize. Every map access is
 * synchronized, because with access order even get changes the map.
 */
package com.drabevan.arms.cache.base;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A Cache that drops the least recently used entry once it holds more than its maximum size.
 */
public class LruCache<K, V> implements Cache<K, V> {

    private final int maxSize;
    private final LinkedHashMap<K, V> map;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        // The third argument, true, selects access order over insertion order. Example: with max
        // 2, put a, put b, get a, then put c drops b.
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // With maxSize 0 or less, each entry is dropped right after its put.
                return size() > LruCache.this.maxSize;
            }
        };
    }

    @Override
    public synchronized int size() {
        return map.size();
    }

    @Override
    public int getMaxSize() {
        return maxSize;
    }

    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public synchronized V remove(K key) {
        return map.remove(key);
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return map.containsKey(key);
    }

    @Override
    public synchronized Set<K> keySet() {
        // Returns a copy, so callers can iterate without holding the lock while other threads
        // change the map.
        return new java.util.HashSet<>(map.keySet());
    }

    @Override
    public synchronized void clear() {
        map.clear();
    }
}
