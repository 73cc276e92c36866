// Stand-in for MPAndroidChart 3.1.0 (JitPack only): a pool of reusable objects.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

public class ObjectPool<T extends ObjectPool.Poolable> {
    private static int ids = 0;
    private final int poolId;
    private final List<T> objects = new ArrayList<>();
    private final T modelObject;
    private final int capacity;

    /** An object a pool can make more of. */
    public abstract static class Poolable {
        public static int NO_OWNER = -1;
        int currentOwnerId = NO_OWNER;
    }

    public static synchronized ObjectPool create(int withCapacity, Poolable object) {
        return new ObjectPool<>(withCapacity, object, ids++);
    }

    private ObjectPool(int withCapacity, T object, int poolId) {
        this.capacity = withCapacity;
        this.modelObject = object;
        this.poolId = poolId;
    }

    /**
     * The library throws for an object already pooled and grows a full pool; this stub silently
     * drops both.
     */
    public synchronized void recycle(T object) {
        if (objects.size() < capacity && !objects.contains(object)) {
            object.currentOwnerId = poolId;
            objects.add(object);
        }
    }
}
