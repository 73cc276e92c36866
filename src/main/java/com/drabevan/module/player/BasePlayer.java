/*
 * Abstract base for a camera player. Subclasses supply the transport operations (data source,
 * surface, start, seek, record, release and the state queries). This class holds the listener and
 * callback references they report through, plus a few settings of its own. Apart from setLoadMode,
 * its concrete setters only store a reference in a public field, and nothing here invokes any
 * listener, so each subclass decides when each one fires. The password gate is derived here from
 * the abstract getDataSource. The two track maps start as empty HashMaps, so readers can use them
 * before either setter runs.
 */
package com.drabevan.module.player;

import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;

import com.drabevan.module.p2p.entity.SeekParameter;

import java.util.HashMap;
import java.util.Map;

import player.core.BuildInfo;

public abstract class BasePlayer {

    /**
     * Not final, so it can be reassigned at runtime; it starts equal to MODE_SMOOTH.
     */
    public static int MODE_DEFAULT = 1;
    public static final int MODE_SMOOTH = 1;
    public static final int MODE_LOW_LATENCY = 2;
    public static final int MODE_HIGH_QUALITY = 3;

    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_NORMAL = 2;
    public static final int PRIORITY_HIGH = 3;
    public static final int PRIORITY_URGENT = 4;
    /**
     * These state codes are also non-final; the mode field below starts from STATE_IDLE (1).
     */
    public static int STATE_IDLE = 1;
    public static int STATE_PLAYING = 2;
    public static int STATE_PAUSED = 3;
    /**
     * The only value setLoadMode accepts.
     */
    public static int LOAD_MODE_DEFAULT = 0;

    public OnStateListener stateListener;
    public PasswordProvider passwordProvider;
    /**
     * Defaults to true, so a new player reports isPasswordRequired while its data source is still
     * empty.
     */
    public boolean passwordEnabled = true;
    /**
     * Read by getLoadMode and written by setLoadMode; it starts at 0 by Java's default.
     */
    public int loadModeValue;

    public void setInfoListener(OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setPrepareListener(PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }

    public abstract void setCompletionListener(CompletionListener listener);

    public void setVideoSizeListener(OnVideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    public void setStateListener(OnStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setPasswordProvider(PasswordProvider provider) {
        this.passwordProvider = provider;
    }

    public void setTrackMapRaw(Map<Integer, Integer> map) {
        this.trackMapRaw = map;
    }

    public abstract void setDataSource(String path);

    /**
     * Only stores the play/pause callback; no code in this class calls it.
     */
    public void updateState(PlaybackCallback callback) {
        this.playbackCallback = callback;
    }

    public abstract void setSurfaceTexture(SurfaceTexture surface);

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public abstract void setMicMuted(boolean muted);

    public abstract void setVolume(int volume);

    /** Ends a two-way talk that is running. */
    public abstract void stopVoiceCall();

    public abstract void resume();

    public abstract boolean start();

    public abstract void seekToLive();

    public abstract void seek(SeekParameter seekParameter);

    public abstract void setSpeed(int speed);

    public abstract void onStopped();

    public abstract boolean startRecording();

    public abstract boolean refreshWithDelay();

    public abstract boolean seekTo(long position);

    public abstract boolean stopRecording();

    public abstract void release2();

    public abstract void release();

    public abstract boolean setLevel(int level);

    public abstract boolean selectStream(int streamIndex);

    public abstract long getCurrentPosition();

    public abstract int getBufferedPosition();

    public int getLoadMode() {
        return loadModeValue;
    }

    public abstract int getHeadsetState();

    public abstract String getDataSource();

    /**
     * Whether the player asks for the camera's password (held as its data source) before it plays.
     */
    public void setPasswordEnabled(boolean enabled) {
        this.passwordEnabled = enabled;
    }

    /**
     * A password is asked for and none is held yet.
     */
    public boolean isPasswordRequired() {
        // TextUtils.isEmpty treats null and "" alike. With the gate enabled, a source of null or
        // "" gives true and any non-empty source gives false. With the gate disabled, the result
        // is false whatever the source holds.
        return passwordEnabled && TextUtils.isEmpty(getDataSource());
    }

    public abstract long getDuration();

    public abstract long getTrafficBytes();

    public abstract boolean getTag();

    public abstract boolean isPaused();

    public abstract boolean getState();

    /** Whether the stream is running and not paused (the state getState reports). */
    public boolean isPlaying() {
        // Relies entirely on the subclass's getState, so both always agree.
        return getState();
    }

    public abstract boolean getStateLiveData();

    public abstract boolean getOwner();

    public abstract boolean getController();

    public abstract boolean getStateHolder();

    public abstract void setPaused(boolean value);

    public abstract void getPlayerContextFactory();

    public abstract void stop();

    public abstract void reset2();

    public abstract void doSeek(SeekParameter seekParameter);

    public abstract boolean sendCommand(int commandType, Object data);

    public void setTrackMap(Map<Integer, Integer> trackMap) {
        this.trackMap = trackMap;
    }

    /**
     * Set by the P2P playback page while its timeline holds no recorded slice, so the playback
     * player (not in this tree) scrolls on by itself.
     */
    public boolean needAutoScrollNoSliceTs;

    public void setNeedAutoScrollNoSliceTs(boolean needAutoScrollNoSliceTs) {
        this.needAutoScrollNoSliceTs = needAutoScrollNoSliceTs;
    }

    public void setLoadMode(int loadMode) {
        // Trace: setLoadMode(0) stores 0. setLoadMode(2) in a debug build logs an error and leaves
        // the old value in place. In any other build it throws RuntimeException, so callers
        // outside debug must pass 0.
        switch (loadMode) {
            case 0: {
                this.loadModeValue = loadMode;
                break;
            }
            default: {
                if (BuildInfo.DEBUG) {
                    Log.e("BasePlayer", "setLoadMode: not support");
                    break;
                } else {
                    throw new RuntimeException("not support");
                }
            }
        }
    }

    public abstract boolean setAudioEnabled(boolean enabled);

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface CompletionListener {
        void onCompletion(BasePlayer source);
    }

    public interface PasswordProvider {
        String providePassword();
    }

    public interface OnStateListener {
        void onStateChanged(int state);
    }

    public static interface OnEventListener {
        void onEvent(BasePlayer source, int eventId, String message, Object data);
    }

    public static interface PrepareListener {
        void onPrepared(BasePlayer source);
    }

    public static interface OnInfoListener {
        void onInfo(BasePlayer source, int infoId, int value, Object extra);
    }

    public static interface OnVideoSizeListener {
        void onVideoSizeChanged(BasePlayer source, int width, int height);
    }

    public static interface PlaybackCallback {
        void onPlay();
        void onPause();
    }

    public static interface RecordCallback {
        public void onFailRecord(int errorCode, String errorMessage);
        public void onStartRecord();
        public void onSuccessRecord(String filePath);
    }

    public OnVideoSizeListener videoSizeListener;
    public RecordCallback recordCallback;
    public PrepareListener prepareListener;
    public PlaybackCallback playbackCallback;

    public int loadMode = LOAD_MODE_DEFAULT;
    public int mode = STATE_IDLE;

    public OnInfoListener infoListener;
    public OnEventListener eventListener;
    /**
     * The setters store the caller's map object itself, so later changes the caller makes to it
     * show here, and passing null leaves the field null.
     */
    public Map<Integer, Integer> trackMap = new HashMap<>();
    public Map<Integer, Integer> trackMapRaw = new HashMap<>();

}
