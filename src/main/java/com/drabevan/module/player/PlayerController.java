/*
 * Builds a camera controller on CameraPlayer3. Its player is a PlayerAdapter, an inner
 * CameraPlayer that mirrors transport changes into the inherited stateHolder LiveData. The
 * constructor wires the adapter's event, info, size and state callbacks back here. Events and info
 * are reposted to the main thread, where handleError maps error codes to ErrorProvider infos and
 * handleInfo maps info ids to stateHolder updates. initPlayer creates the password, network and
 * sleep controllers and registers each in pluginMap under its class. PlayerAdapter.setDataSource
 * uses the password controller without a null check, so initPlayer has to have run first.
 */
package com.drabevan.module.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drabevan.module.p2p.entity.SeekParameter;

import lumi.module.core.PlayerType;
import app.error.ErrorInfo2;
import app.error.ErrorProvider;
import app.playback.NetworkController;
import app.playback.PasswordController;
import app.playback.SleepController;
import util.SourceUtils;

import java.util.List;
import java.util.Map;

public class PlayerController extends CameraPlayer3 {

    /**
     * Used only as the log tag for handleError.
     */
    public static final String TAG = "b";
    /**
     * The adapter's event and info callbacks are posted through this, so handleError and
     * handleInfo always run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public NetworkController networkController;
    public SleepController sleepController;

    /**
     * When false, handleInfo drops speaker updates; nothing replays them when it is turned back
     * on.
     */
    public boolean eventsEnabled = true;

    /**
     * When true, a change of the connection value to 0 triggers refreshWithDelay in handleInfo.
     */
    public boolean autoRelease = true;
    public PasswordController passwordController;

    public PlayerController(Context context, String id, int index, PlayerType playerType) {
        super(context, id, index);
        // PlayerAdapter is an inner class, so its overrides reach this controller's stateHolder
        // and password controller. postError drops the event's message string.
        controller = new PlayerAdapter(context, id, index, playerType);
        controller.setEventListener((player, eventId, message, extra) -> postError(player, eventId, message, extra));
        controller.setInfoListener((player, infoId, value, extra) -> postInfo(player, infoId, value, extra));
        controller.setVideoSizeListener((player, width, height) -> onVideoSizeChanged(player, width, height));
        controller.setStateListener(state -> onStateChanged(state));
    }

    public static PasswordController getPlayerState(PlayerController playerController) {
        return playerController.passwordController;
    }

    /**
     * Every path goes through applyStateIfIdle with category 2. Trace: code 3 applies info (2,3)
     * once. Code 1008 applies (2,1008), then (2,6). Code 6 with an Integer 42 applies (2,6) with
     * subCode 42. Code 6 with any other param takes the same two-step path as 1007 to 1009.
     */
    public final void handleError(int errorCode, Object param) {
        Log.d(TAG, "errorCode = " + errorCode);
        switch (errorCode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                applyStateIfIdle(ErrorProvider.createInfo(2, errorCode));
            }
            break;
            case 6: {
                if (param instanceof Integer) {
                    ErrorInfo2 errorInfo = ErrorProvider.createInfo(2, 6);
                    // Only this branch checks for null; if createInfo returns null here, nothing
                    // is applied.
                    if (errorInfo != null) {
                        errorInfo.subCode = (Integer) param;
                        applyStateIfIdle(errorInfo);
                    }
                } else {
                    applyStateIfIdle(ErrorProvider.createInfo(2, errorCode));
                    applyStateIfIdle(ErrorProvider.createInfo(2, 6));
                }
            }
            break;
            case 1007:
            case 1008:
            case 1009: {
                applyStateIfIdle(ErrorProvider.createInfo(2, errorCode));
                applyStateIfIdle(ErrorProvider.createInfo(2, 6));
            }
            break;
            case 8:
                applyStateIfIdle(ErrorProvider.createInfo(2, 8));
                break;
            default:
                // codes without their own entry are reported as code 6
                applyStateIfIdle(ErrorProvider.createInfo(2, 6));
        }
    }

    public final void postError(BasePlayer player, int eventId, String message, Object extra) {
        // The event id is treated as the error code, and the message is dropped.
        mainHandler.post(() -> handleError(eventId, extra));
    }

    public final void handleInfo(int infoId, int value, BasePlayer player, Object extra) {
        boolean changed;
        switch (infoId) {
            case DelegatingPlayer.EventHandler.MSG_BUFFERING_START:
                // The value is the connection state (0 not connected to 3 connected), which the
                // video view's loading text and the camera cards observe.
                changed = stateHolder.getBufferCount() != value;
                stateHolder.setBufferCount(value);
                stateHolder.getLoadStatusLiveData().postValue(value);
                // changed compared the old count with the new value before the write. Trace: count
                // 3 then value 0 gives changed true and a refresh, if autoRelease is on and the
                // source is a CameraPlayer. A second 0 gives changed false and no refresh.
                if (autoRelease && changed) {
                    if (stateHolder.getBufferCount() == 0 && player instanceof CameraPlayer) {
                        ((CameraPlayer) player).refreshWithDelay();
                    }
                }
                break;
            case DelegatingPlayer.EventHandler.MSG_BUFFERING_END:
                // Only 1 and 2 update the buffering state, but every value is posted to the
                // network speed LiveData.
                if (value == 1) {
                    stateHolder.setBufferingState(1);
                } else if (value == 2) {
                    stateHolder.setBufferingState(2);
                }
                stateHolder.getNetworkSpeedLiveData().postValue(value);
                break;
            case DelegatingPlayer.EventHandler.MSG_RENDER_START:
                stateHolder.getRenderingLiveData().postValue(true);
                // Clears the rendering flag that seek and seekToLive raise, once a frame is
                // actually shown.
                if (stateHolder.isRendering()) {
                    stateHolder.setRendering(false);
                }
                break;
            case DelegatingPlayer.EventHandler.MSG_RENDER_STOP:
                stateHolder.getRenderingLiveData().postValue(false);
                break;
            case DelegatingPlayer.EventHandler.MSG_BITRATE:
                stateHolder.getBitrateLive().postValue(value);
                break;
            case DelegatingPlayer.EventHandler.MSG_SPEAKER:
                if(eventsEnabled) {
                    stateHolder.getSpeakerLiveData().postValue(value == 1);
                }
                break;
            case DelegatingPlayer.EventHandler.MSG_TRACKS:
                // The camera's recordings by day (the P2P loader's timeline data). Raw cast: null
                // passes through, but any non-List extra throws ClassCastException on the main thread.
                stateHolder.getRecordDatesLive().postValue((List) extra);
                break;
            default:
                break;
        }
    }

    public final void postInfo(BasePlayer player, int infoId, int value, Object extra) {
        mainHandler.post(() -> handleInfo(infoId, value, player, extra));
    }

    public final void onVideoSizeChanged(BasePlayer player, int width, int height) {
        // Unlike events and info, this is not posted to mainHandler, so it runs on whatever thread
        // the adapter reports from.
        videoView.setVideoSize(width, height);
        stateHolder.setVideoSize(width, height);
    }

    public final void onStateChanged(int state) {
        // Trace: state 3 posts false to both the playing and the voice-calling LiveData. Any other
        // value, such as 1 or 2, posts true to both, and the play state gets the raw number.
        stateHolder.getPlayingLive().postValue(state != 3);
        stateHolder.getPlayStateLiveData().postValue(state);
        // The codes are the talk's (1 opening, 2 connected, 3 ended).
        stateHolder.getVoiceCallingLiveData().postValue(state != 3);
    }

    public boolean isEventsEnabled() {
        return eventsEnabled;
    }

    public void resumeIfNeeded() {
        // The constructor always sets controller to a PlayerAdapter, which is a CameraPlayer, so
        // this check passes unless controller is replaced.
        if (controller instanceof CameraPlayer) {
            ((CameraPlayer) controller).refreshWithDelay();
        }
    }

    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
        // Enabling refreshes at once when the count is already 0, because handleInfo only
        // refreshes when the value changes.
        if (autoRelease) {
            if (controller instanceof CameraPlayer) {
                if (stateHolder.getBufferCount() == 0) {
                    ((CameraPlayer) controller).refreshWithDelay();
                }
            }
            this.videoView.setAutoRelease(true);
        } else {
            this.videoView.setAutoRelease(false);
        }
    }

    public void setEventsEnabled(boolean eventsEnabled) {
        this.eventsEnabled = eventsEnabled;
    }

    @Override
    public void initPlayer() {
        // Each controller is created with this controller and stored in pluginMap under its own
        // class, so others can look it up by type.
        this.passwordController = new PasswordController(this);
        this.networkController = new NetworkController(this);
        this.sleepController = new SleepController(this);
        pluginMap.put(NetworkController.class, this.networkController);
        pluginMap.put(PasswordController.class, this.passwordController);
        pluginMap.put(SleepController.class, sleepController);
    }

    /**
     * Each override calls super first, or tests its result, and then re-syncs the stateHolder
     * LiveData from the player's own state.
     */
    public class PlayerAdapter extends CameraPlayer {
        public PlayerAdapter(Context context, String id) {
            super(context, id);
        }

        public PlayerAdapter(Context context, String id, Map<Integer, String> trackMap, String basePath) {
            super(context, id, trackMap, basePath);
        }

        public PlayerAdapter(Context context, String id, int index, PlayerType playerType) {
            super(context, id, index, playerType);
        }

        @Override
        public void setDataSource(String source) {
            // The converted source goes to the player, but the password state is set from the raw
            // argument: an empty source gives UNKNOWN, anything else means a password was entered
            // but not yet checked.
            super.setDataSource(SourceUtils.convert(source));

            if (TextUtils.isEmpty(source)) {
                getPlayerState(PlayerController.this).setState(PasswordController.PasswordState.UNKNOWN);
            } else {
                getPlayerState(PlayerController.this).setState(PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK);
            }
        }

        @Override
        public void setRecordCallback(RecordCallback callback) {
            // The wrapper updates the recording LiveData before forwarding, and does so even when
            // the caller's callback is null.
            super.setRecordCallback(new RecordCallback() {
                @Override
                public void onFailRecord(int code, String message) {
                    stateHolder.getRecordingLive().postValue(false);
                    if (callback != null) {
                        callback.onFailRecord(code, message);
                    }
                }

                @Override
                public void onStartRecord() {
                    stateHolder.getRecordingLive().postValue(true);
                    if (callback != null) {
                        callback.onStartRecord();
                    }
                }

                @Override
                public void onSuccessRecord(String path) {
                    stateHolder.getRecordingLive().postValue(false);
                    if (callback != null) {
                        callback.onSuccessRecord(path);
                    }
                }
            });
        }

        @Override
        public boolean start() {
            // After a successful start, the password state is subscribed only when it is still
            // UNKNOWN, no load is in progress and getState reports true.
            if (super.start()) {
                syncPlayingState();
                if (getPlayerState(PlayerController.this) != null
                        && getPlayerState(PlayerController.this).getState() == PasswordController.PasswordState.UNKNOWN
                        && !getPlayerState(PlayerController.this).isLoading() && getState()) {
                    getPlayerState(PlayerController.this).subscribeState();
                }
                return true;
            }
            return false;
        }

        @Override
        public void seekToLive() {
            // Raised before seeking and cleared again by the render-start info or by a successful
            // refreshWithDelay.
            stateHolder.setRendering(true);
            super.seekToLive();
            syncPlayingState();
            syncRecordingState();
        }

        @Override
        public void seek(SeekParameter seekParameter) {
            stateHolder.setRendering(true);
            super.seek(seekParameter);
            syncPlayingState();
            syncRecordingState();
        }

        @Override
        public void setSpeed(int speed) {
            super.setSpeed(speed);
            syncPlayingState();
            syncRecordingState();
        }

        @Override
        public void onStopped() {
            super.onStopped();
            syncPlayingState();
            syncRecordingState();
        }

        @Override
        public boolean refreshWithDelay() {
            if (super.refreshWithDelay()) {
                syncPlayingState();
                stateHolder.setRendering(false);
                return true;
            }
            return false;
        }

        @Override
        public boolean stopRecording() {
            if (super.stopRecording()) {
                // LiveData.setValue, unlike the postValue calls in the record callbacks, must be
                // called on the main thread.
                stateHolder.getRecordingLive().setValue(false);
                return true;
            }
            return false;
        }

        public final void syncRecordingState() {
            // Copies the player's paused field into the paused LiveData. A LiveData with no value
            // yet is left alone, so this only corrects a value that was already set.
            Boolean localPaused = stateHolder.getPausedLive().getValue();
            if (localPaused != null && localPaused != paused) {
                stateHolder.getPausedLive().setValue(paused);
            }
        }

        public final void syncPlayingState() {
            // Works the same way for getState, leaving the LiveData untouched while it holds no
            // value.
            Boolean localState = stateHolder.getPlayingStateLiveData().getValue();
            if (localState != null && localState != getState()) {
                stateHolder.getPlayingStateLiveData().setValue(getState());
            }
        }

        @Override
        public void setPaused(boolean paused) {
            super.setPaused(paused);
            syncPlayingState();
            syncRecordingState();
        }

        @Override
        public boolean setAudioEnabled(boolean enable) {
            boolean result = super.setAudioEnabled(enable);
            // The audio LiveData follows getTag, not the requested flag or the result of the call.
            if (getTag()) {
                stateHolder.getAudioLiveData().postValue(true);
            } else {
                stateHolder.getAudioLiveData().postValue(false);
            }
            return result;
        }
    }
}
