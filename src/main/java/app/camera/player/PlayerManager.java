/*
 * Keeps one shared camera player per PlayerKey in a static map, each wrapped in an
 * ObservedPlayerHolder that carries a reference count and observers. Callers get a player through
 * the getOrCreate methods, which reuse the stored player or build one with the current factory and
 * register it. decrementUse lowers the count and, at zero or below, posts a delayed message to the
 * main-thread handler, which removes the player only if the count is still zero or below. The
 * observers keep two insertion-ordered sets of playing and unmuted players, and the enforce
 * methods act on the oldest entry when a set grows past its limit.
 */
package app.camera.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.player.CameraPlayer3;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import lumi.module.core.PlayerType;

public class PlayerManager {
    public static final String TAG = "i";

    /**
     * Keyed by PlayerKey, so lookups depend on PlayerKey's equals and hashCode; at most one holder
     * is stored per key.
     */
    public static Map<PlayerKey, ObservedPlayerHolder<Object>> players = new HashMap<>();
    /**
     * Insertion order matters here: pauseOldestPlaying treats the first element as the oldest.
     */
    public static LinkedHashSet<CameraPlayer3> playingPlayers = new LinkedHashSet<>();
    /**
     * Ordered the same way for muteOldestVoice; VoiceObserver re-adds a player to make it the
     * newest.
     */
    public static LinkedHashSet<CameraPlayer3> voicePlayers = new LinkedHashSet<>();
    public static TypedPlayerFactory playerFactory = new TypedPlayerFactory.DefaultTypedPlayerFactory();

    /**
     * Bound to the main looper, so the delayed releases posted by decrementUse run on the UI
     * thread.
     */
    public static final Handler releaseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_RELEASE) {
                PlayerKey key = (PlayerKey) msg.obj;
                ObservedPlayerHolder<Object> holder = getHolder(key);

                // Re-checks the count because the player may have been retained again during the
                // one-second delay; a key already removed yields null and is skipped.
                if (holder != null && holder.getRefCount() <= 0) {
                    releaseIfIdle(key);
                }
            }
        }
    };

    public static final int MSG_RELEASE = 100;

    public static int maxVoiceOpen = 1;
    public static int maxPlaying = 4;

    public static LinkedHashSet getVoicePlayers() {
        return voicePlayers;
    }

    public static LinkedHashSet getPlayingPlayers() {
        return playingPlayers;
    }

    public static ObservedPlayerHolder getHolder(PlayerKey key) {
        return findHolder(key);
    }

    public static void enforceVoiceLimit() {
        muteOldestVoice();
    }

    public static void enforcePlayingLimit() {
        pauseOldestPlaying();
    }

    public static void releaseIfIdle(PlayerKey key) {
        removePlayer(key);
    }

    /**
     * Calls retain() on the holder and returns its result, not a plain read; -1 means no holder is
     * stored for the key.
     */
    public static synchronized int getUseCount(PlayerKey key) {
        ObservedPlayerHolder<Object> holder = findHolder(key);
        if (holder != null) {
            return holder.retain();
        } else {
            return -1;  // error case
        }
    }

    /**
     * A null from the factory is returned as is and nothing is stored.
     */
    public static CameraPlayer3 getOrCreatePlayer(Context context, int protocolType, PlayerKey key) {
        ObservedPlayerHolder<Object> holder = players.get(key);
        CameraPlayer3 player = null;
        if (holder != null) {
            player = holder.getPlayer();
            if (player != null) {
                return player;
            }
        }
        player = playerFactory.create3(context, key.getDid(), protocolType, PlayerType.PLAYER_DEFAULT);
        if (player != null) {
            putPlayer(key, player);
        }
        return player;
    }

    /**
     * An existing player is returned whatever its type; playerType only matters when a new player
     * is built.
     */
    public static CameraPlayer3 getOrCreatePlayerOfType(Context context, int protocolType, PlayerKey key, PlayerType playerType) {
        ObservedPlayerHolder<Object> holder = players.get(key);
        CameraPlayer3 player = null;
        if (holder != null) {
            player = holder.getPlayer();
            if (player != null) {
                return player;
            }
        }
        player = playerFactory.create3(context, key.getDid(), protocolType, playerType);
        if (player != null) {
            putPlayer(key, player);
        }
        return player;
    }

    /**
     * Every call that leaves the count at zero or below posts its own message, so several may be
     * queued for one key; the handler's count check and removePlayer's null check turn the extra
     * ones into no-ops.
     */
    public static synchronized int decrementUse(PlayerKey key) {
        ObservedPlayerHolder<Object> holder = findHolder(key);
        if (holder != null) {
            int count = holder.releaseRef();
            if (count <= 0) {
                // 延迟销毁（无人使用时 1 秒后回收）
                releaseHandler.sendMessageDelayed(Message.obtain(releaseHandler, MSG_RELEASE, key), 1000);
            }
            return count;
        } else {
            return -1;  // error case
        }
    }

    @Nullable
    public static synchronized CameraPlayer3 getPlayer(PlayerKey key) {
        ObservedPlayerHolder<Object> holder = players.get(key);
        return (holder == null) ? null : holder.getPlayer();
    }

    @Nullable
    public static synchronized ObservedPlayerHolder<Object> findHolder(PlayerKey key) {
        return players.get(key);
    }

    /**
     * Handles only the first, oldest entry per call, so a set that exceeds maxVoiceOpen by two is
     * still over after one call; the set itself changes only through VoiceObserver and
     * removePlayer.
     */
    public static void muteOldestVoice() {
        if (voicePlayers.size() > maxVoiceOpen) {
            Iterator<CameraPlayer3> iterator = voicePlayers.iterator();
            if (iterator.hasNext()) {
                CameraPlayer3 oldest = iterator.next();
                oldest.getController().setAudioEnabled(true);
            }
        }
    }

    /**
     * Pauses only the first entry and leaves it in the set; with maxPlaying 4 and six entries, one
     * call acts on just the first.
     */
    public static void pauseOldestPlaying() {
        if (playingPlayers.size() > maxPlaying) {
            Iterator<CameraPlayer3> iterator = playingPlayers.iterator();
            if (iterator.hasNext()) {
                CameraPlayer3 oldest = iterator.next();
                oldest.getController().setPaused(true);
            }
        }
    }

    // 存放 Player 并注册观察者
    public static synchronized void putPlayer(PlayerKey key, CameraPlayer3 player) {
        // A holder that still has a player is kept, so a second put for the same key leaves the
        // first player stored; a holder with a null player is replaced.
        ObservedPlayerHolder<Object> holder = players.get(key);
        if (holder == null || holder.getPlayer() == null) {
            ObservedPlayerHolder<Object> observedPlayerHolder = new ObservedPlayerHolder<>(player);
            observedPlayerHolder.attachObservers();
            players.put(key, observedPlayerHolder);
            Log.d(TAG, "Player count: " + players.size());
        }
    }

    // 移除 Player 并释放资源
    public static synchronized void removePlayer(PlayerKey key) {
        // Removing from the map first makes a repeated removal for the same key find nothing and
        // do nothing.
        ObservedPlayerHolder<Object> holder = players.remove(key);
        if (holder != null) {
            holder.detachObservers();
            // Clearing both limit sets before release keeps the enforce methods from later picking
            // this player.
            voicePlayers.remove(holder.getPlayer());
            playingPlayers.remove(holder.getPlayer());
            holder.getPlayer().release();
            Log.d(TAG, "Player count: " + players.size());
        }
    }

    // 修改播放器工厂
    public static void setPlayerFactory(TypedPlayerFactory factory) {
        PlayerManager.playerFactory = factory;
    }

    public static void setMaxPlaying(int max) {
        PlayerManager.maxPlaying = max;
        enforcePlayingLimit();
    }

    public static void setMaxVoiceOpen(int max) {
        PlayerManager.maxVoiceOpen = max;
        enforceVoiceLimit();
    }

    public static class PlayingObserver implements Observer<Boolean> {
        public CameraPlayer3 player;

        public PlayingObserver(CameraPlayer3 player) {
            this.player = player;
        }

        @Override
        public void onChanged(Boolean isPlaying) {
            if (isPlaying) {
                // Players whose controller mode is 2 are not counted toward maxPlaying; adding a
                // player already in the set keeps its old position.
                if (player.getController().mode != 2) {
                    getPlayingPlayers().add(this.player);
                    enforcePlayingLimit();
                }
            } else {
                getPlayingPlayers().remove(this.player);
            }
        }
    }

    public static class VoiceObserver implements Observer<Boolean> {
        public CameraPlayer3 player;

        public VoiceObserver(CameraPlayer3 player) {
            this.player = player;
        }

        @Override
        public void onChanged(Boolean isVoiceMute) {
            if (isVoiceMute) {
                getVoicePlayers().remove(player);
            } else {
                // Removing before adding moves the player to the end, because a LinkedHashSet
                // keeps the first insertion position when an element is added again;
                // enforceVoiceLimit then picks some older player.
                getVoicePlayers().remove(player);
                getVoicePlayers().add(player);
                enforceVoiceLimit();
            }
        }
    }
}
