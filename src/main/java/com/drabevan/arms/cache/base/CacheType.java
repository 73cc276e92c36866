package com.drabevan.arms.cache.base;

/**
 * What a cache holds, and how many entries it keeps at most.
 */
public enum CacheType {
    RETROFIT_SERVICE_CACHE(150),
    ROOM_DATABASE_CACHE_TYPE(40),
    ACTIVITY_CACHE(80),
    FRAGMENT_CACHE(80);

    private final int maxSize;

    CacheType(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
