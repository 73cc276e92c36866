package cache;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Remembers when each key was last fetched. A key is expired when it was never fetched or its
 * time has run out; asking marks it fetched now, so the next ask within the timeout says no.
 */
public class ExpiringCache<K> {
    private final Map<K, Long> fetchTimes = new HashMap<>();
    private final long timeoutMillis;

    public ExpiringCache(long timeout, TimeUnit unit) {
        this.timeoutMillis = unit.toMillis(timeout);
    }

    public synchronized boolean isExpired(K key) {
        Long last = fetchTimes.get(key);
        long now = SystemClock.uptimeMillis();
        if (last == null || now - last > timeoutMillis) {
            fetchTimes.put(key, now);
            return true;
        }
        return false;
    }

    public synchronized void remove(K key) {
        fetchTimes.remove(key);
    }
}
