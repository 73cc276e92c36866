package com.drabevan.arms.cache.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * A key-value cache of bounded size. A Factory builds one for a CacheType.
 */
public interface Cache<K, V> {

    interface Factory {
        @NonNull
        Cache build(CacheType type);
    }

    int size();

    int getMaxSize();

    @Nullable
    V get(K key);

    @Nullable
    V put(K key, V value);

    @Nullable
    V remove(K key);

    boolean containsKey(K key);

    Set<K> keySet();

    void clear();
}
