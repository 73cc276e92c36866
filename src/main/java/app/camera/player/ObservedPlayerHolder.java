/*
 * Wraps one CameraPlayer3 with two PlayerManager observers, one on its playing state and one on
 * its audio data, plus a use count. attachObservers registers both through observeForever, so they
 * stay active with no lifecycle owner until detachObservers removes them. Each attach therefore
 * needs a matching detach.
 */
package app.camera.player;

import com.drabevan.module.player.CameraPlayer3;

import java.util.concurrent.atomic.AtomicInteger;

public class ObservedPlayerHolder<T> {
    public CameraPlayer3 player;

    public PlayerManager.PlayingObserver statusObserver;

    public PlayerManager.VoiceObserver stateObserver;

    /**
     * Starts at 0; retain and releaseRef return the new count, so the last release returns 0.
     */
    public AtomicInteger refCount = new AtomicInteger();

    public ObservedPlayerHolder(CameraPlayer3 player) {
        this.player = player;
        this.statusObserver = new PlayerManager.PlayingObserver(player);
        this.stateObserver = new PlayerManager.VoiceObserver(player);
    }

    public void attachObservers() {
        player.getStateHolder().getPlayingLive().observeForever(statusObserver);
        player.getStateHolder().getAudioLiveData().observeForever(stateObserver);
    }

    public void detachObservers() {
        player.getStateHolder().getPlayingLive().removeObserver(statusObserver);
        player.getStateHolder().getAudioLiveData().removeObserver(stateObserver);
    }

    public int retain() {
        return refCount.incrementAndGet();
    }

    public int releaseRef() {
        return refCount.decrementAndGet();
    }

    public CameraPlayer3 getPlayer() {
        return player;
    }

    public int getRefCount() {
        return refCount.get();
    }
}
