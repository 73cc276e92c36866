/*
 * Pairs a CameraPlayer3 with an atomic use count. acquire and release return the updated count
 * starting from 0, so the first acquire gives 1 and the matching release gives 0.
 */
package app.camera.player;

import com.drabevan.module.player.CameraPlayer3;

import java.util.concurrent.atomic.AtomicInteger;

public class RefCountedPlayer<T> {
    public CameraPlayer3 player;

    public AtomicInteger refCount = new AtomicInteger();

    public RefCountedPlayer(CameraPlayer3 player) {
        this.player = player;
    }

    public int acquire() {
        return refCount.incrementAndGet();
    }

    public int release() {
        return refCount.decrementAndGet();
    }

    public CameraPlayer3 getPlayer() {
        return player;
    }
}
