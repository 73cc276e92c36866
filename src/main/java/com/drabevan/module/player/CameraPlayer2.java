/*
 * Drives live and recorded camera playback for one device through a DelegatingPlayer and publishes
 * its state through LiveData for the UI. startPlaybackIfReady builds a URL from playbackMode,
 * creates the player on first use, registers the network and headset receivers, and starts the
 * speed and fluency polls; stopPlaybackCleanup ends that session again. keepScreenOn doubles as
 * the flag for a running session, and most entry points check it before acting. Recording runs on
 * a separate Mp4Recorder thread fed from the player's media source. Two-way voice goes through the
 * P2P connector, with ConnectCallback and VoiceSendCallback handling its answers. release tears
 * down the player, headset proxy, view and receivers at the end of use.
 */
package com.drabevan.module.player;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.media2.MediaStoreUtils;
import app.media2.NetSpeedMonitor;
import app.p2p.frame.P2PFrame;
import app.player.ScaledClock;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.permission.utils.BuildCompatUtilsKt;
import com.drabevan.module.player.internal.loader.PlayerLoader;
import com.drabevan.module.player.surface.P2pVideoView;
import com.drabevan.module.player.surface.RenderView;
import com.drabevan.module.player.utils.NetworkReceiver;
import com.drabevan.mp4muxer.Mp4v2Format;
import io.reactivex.Observable;
import media.frame.MediaFrame;
import media.frame.VideoFrame;
import media.stream.StreamController;
import player.core.PlaybackSource;
import player.core.UriLoaderFactory;
import io.reactivex.disposables.Disposable;
import schedulers.AppSchedulers;
import audio.AudioRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CameraPlayer2 {
    /**
     * Both are posted on qualityChangeLiveData: -1001 by checkFluency when recent samples run low,
     * and -1002 by the recorder when the stream's codec or size changes during a recording.
     * stopPlaybackCleanup posts 0 there as a reset.
     */
    public static final int EVENT_QUALITY_SWITCH = -1001;
    public static final int EVENT_RESOLUTION_CHANGED = -1002;

    /**
     * These are the values written by setPlaybackState here, but handlePlayerError and
     * startPlaybackIfReady also write 6 and raw statuses from the player, so observers can see
     * values outside these constants.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_NETWORK_LOST = 5;

    /**
     * These are used for playbackMode, which picks the URL builder in buildPlaybackUrl, and for
     * streamMode, which the player reports through info 702 and which selects the quality map.
     */
    public static final int STREAM_MODE_PRIMARY = 1;
    public static final int STREAM_MODE_SECONDARY = 2;
    public static final int STREAM_MODE_TERTIARY = 3;

    public static final String TAG = "f";
    public String deviceId;
    public Disposable speedSubscription;
    public Disposable fluencySubscription;

    /**
     * The texture is kept so that initPlayer can hand it to a player built later; an existing
     * player gets it at once. The render view's surface listener calls this.
     */
    public final void applySurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        if (player != null) {
            player.setSurfaceTexture(surfaceTexture);
        }
    }

    public P2pVideoView playerView;
    public SurfaceTexture surfaceTexture;
    public Context appContext;
    public Mp4Recorder recorder;
    public Mp4Recorder.RecordListener recordListener;

    public String sourceUrl;
    /**
     * Set through setPosition; seekWithTimestamp stores either the given timestamp or the wall
     * clock in seconds here.
     */
    public long position;
    public boolean paused;
    /**
     * This is 0, 1 or 2, taken from the video height in onVideoSizeChanged; checkFluency does no
     * evaluation at 2.
     */
    public int currentQuality = 0;
    public MutableLiveData<Integer> qualityLevelLiveData = new MutableLiveData<>(0);
    public boolean audioEnabled = false;
    public MutableLiveData<Boolean> audioEnabledLiveData = new MutableLiveData<>(false);

    public MutableLiveData<Integer> fpsLiveData = new MutableLiveData<>(1);
    public MutableLiveData<Boolean> connectionLiveData = new MutableLiveData<>();
    public MutableLiveData<String> speedLiveData = new MutableLiveData<>("0KB/s");

    /**
     * This is true from startVoiceCall until the call is reset. ConnectCallback ignores a late
     * success when it is false, and updateScoState turns SCO on only while it is true.
     */
    public boolean voiceCallActive = false;
    public MutableLiveData<Boolean> voiceCallLiveData = new MutableLiveData<>(false);
    /**
     * The value is 1 while the voice connection is requested, 2 once ConnectCallback has started
     * the voice channel, and 3 when idle.
     */
    public MutableLiveData<Integer> voiceModeLiveData = new MutableLiveData<>(3);
    public boolean lockedFlag;

    public LiveData<Boolean> getStalledLiveData() {
        return stalledLiveData;
    }

    public MutableLiveData<Boolean> stalledLiveData = new MutableLiveData<>(false);

    public LiveData<Boolean> getPausedLiveData() {
        return pausedLiveData;
    }

    public MutableLiveData<Boolean> pausedLiveData = new MutableLiveData<>(false);

    public LiveData<Long> getPositionLiveData() {
        return positionLiveData;
    }

    public MutableLiveData<Long> positionLiveData = new MutableLiveData<>(0L);

    public LiveData<Boolean> getRecordingLiveData() {
        return recordingLiveData;
    }

    public MutableLiveData<Boolean> recordingLiveData = new MutableLiveData<>(false);

    public LiveData<Boolean> getKeepScreenOnLiveData() {
        return keepScreenOnLiveData;
    }

    public MutableLiveData<Boolean> keepScreenOnLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> holdingLiveData = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> releasingLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> surfaceReadyLiveData = new MutableLiveData<>(false);

    public MutableLiveData<List<RecordBeanDateWrapper>> recordFilesLiveData = new MutableLiveData<>(new ArrayList<RecordBeanDateWrapper>());
    public int playbackState = STATE_IDLE;
    /**
     * Forwarded to the voice channel's setVoiceType both at once and when ConnectCallback creates
     * the channel; it returns to 0 whenever a call stops.
     */
    public int voiceState = 0;
    public int unusedCounter = 0;
    public int errorCode = 0;

    public void setPendingIntent(Intent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public Intent pendingIntent;
    public int playbackMode = STREAM_MODE_PRIMARY;

    /**
     * Holds the last extra of info 701. With autoRelease on, a change to 0 stops the player.
     */
    public int bufferingState = 0;
    public MutableLiveData<Integer> bufferingLiveData = new MutableLiveData<>(0);

    /**
     * Starts as secondary. applyQuality and applyQualityStream read alternateQualityMap in primary
     * mode and qualityMap otherwise, and startPlaybackInternal repeats a seek only in primary
     * mode.
     */
    public int streamMode = STREAM_MODE_SECONDARY;
    /**
     * Set when the network listener reports availability. startPlaybackIfReady then refuses to
     * start until ConnectivityManager reports a connected active network.
     */
    public boolean networkWaiting;

    public LiveData<Integer> getStreamModeLiveData() {
        return streamModeLiveData;
    }

    public MutableLiveData<Integer> streamModeLiveData = new MutableLiveData<>();
    /**
     * updateAudioStream sets this to 1 while any headset is connected and to 7 otherwise. It is
     * passed to the voice channel's start, and ConnectCallback checks it to pick the audio mode.
     */
    public int audioStreamType = 7;
    public UriLoaderFactory urlBuilder = new UriLoaderFactory();
    public String extraTag;
    public HashMap<Integer, String> extraMap;

    public LiveData<Integer> getQualityChangeLiveData() {
        return qualityChangeLiveData;
    }

    public MutableLiveData<Integer> qualityChangeLiveData = new MutableLiveData<>(0);

    /**
     * Holds the object that currently owns the player view; acquireView sets it and
     * releaseCallbackOwner clears it.
     */
    public Object callbackOwner = null;
    public final List<CallbackListener> callbacks = new ArrayList<>();

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    /**
     * Besides the screen flag on the view, this marks a running playback session.
     * startPlaybackIfReady returns early while it is set. stopPlaybackCleanup, seekWithTimestamp,
     * handlePlayerError and ConnectCallback act only while it is set.
     */
    public boolean keepScreenOn = false;
    public boolean holding = false;
    public boolean releasing = false;
    public DelegatingPlayer player;

    public P2pVideoView getPlayerView() {
        return playerView;
    }

    /**
     * headsetConnected tracks a Bluetooth headset and wiredHeadsetConnected a plugged one; either
     * one switches audioStreamType to 1.
     */
    public boolean headsetConnected = false;
    public boolean wiredHeadsetConnected = false;

    public BluetoothAdapter bluetoothAdapter;
    public BluetoothHeadset headset;
    public AudioManager audioManager;

    public NetworkReceiver networkReceiver;
    public ConnectivityManager connectivityManager;

    /**
     * Registered in registerReceivers, then unregistered and nulled in release. It maps Bluetooth
     * headset connection changes and wired plug events onto the two headset handlers, and keeps
     * the SCO link in step with SCO state broadcasts.
     */
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        public static final int STATE_UNPLUGGED = 0x00;
        public static final int STATE_PLUGGED = 0x01;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // 监听蓝牙耳机是否变化
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                // Other connection states, such as connecting, are ignored. A missing extra reads
                // as -1, which matches no case.
                switch (state) {
                    case BluetoothHeadset.STATE_CONNECTED:
                        onBluetoothHeadsetChanged(true);
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTED: {
                        onBluetoothHeadsetChanged(false);
                        break;
                    }
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // 监听有线耳机是否变化
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0x00);
                    int microphone = intent.getIntExtra("microphone", 0x00);
                    // Only 1 and 0 change the wired state; any other value leaves it as it was.
                    if (state == STATE_PLUGGED) {
                        //连接
                        onWiredHeadsetChanged(true);
                    } else if (state == STATE_UNPLUGGED) {
                        onWiredHeadsetChanged(false);
                    }
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                //SCO 是指蓝牙设备连接，用来传输音频
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 0);
                // audioManager is set in registerReceivers before this receiver is registered, so
                // it exists here. -1 switches SCO off and stops it, 1 switches it on, and other
                // states are ignored.
                if (state == -1) {
                    Log.d(TAG, "蓝牙耳机Sco(断开)");
                    audioManager.setBluetoothScoOn(false);
                    audioManager.stopBluetoothSco();
                } else if (state == 1) {
                    Log.d(TAG, "蓝牙耳机Sco(连接)");
                    audioManager.setBluetoothScoOn(true);
                }
            }
        }
    };

    /**
     * Recomputes audioStreamType from both headset flags. If the type changed during an active
     * call, the call is stopped and requested again so the voice channel restarts with the new
     * type. For example, unplugging the only headset moves 1 to 7 and restarts the call.
     */
    public final void updateAudioStream() {
        int prevStream = audioStreamType;
        if (headsetConnected || wiredHeadsetConnected) {
            //耳机连接
            audioStreamType = 1;
        } else {
            audioStreamType = 7;
        }

        if (audioStreamType != prevStream && voiceCallActive) {
            stopVoiceCallInternal();
            startVoiceCall();
        }
    }


    public String getDeviceId() {
        return deviceId;
    }

    public String getStreamInfo() {
        return player != null ? player.getUrl() : null;
    }

    /**
     * NetworkReceiver is given this listener in registerReceivers.
     */
    public NetworkReceiver.NetworkListener networkListener = new NetworkReceiver.NetworkListener() {
        @Override
        public void onNetworkAvailable() {
            // onNetworkAvailable sets networkWaiting, ends a running session and posts state 5.
            // The next startPlaybackIfReady then checks connectivity before it starts again.
            networkWaiting = true;
            if (CameraPlayer2.this.isKeepScreenOn()) {
                CameraPlayer2.this.stopPlaybackCleanup();
            }
            setPlaybackState(5);
        }

        @Override
        public void onNetworkLost(int netType) {
            // onNetworkLost clears networkWaiting. It resets the state to 0 through stopPlayback
            // only when the state is outside 0, 1 and 2, such as 3, 5 or an error status.
            networkWaiting = false;
            if (CameraPlayer2.this.playbackState != 0 && CameraPlayer2.this.playbackState != 1 && CameraPlayer2.this.playbackState != 2) {
                CameraPlayer2.this.stopPlayback();
            }
        }
    };

    /**
     * Maps a quality level to the value handed to player.setAspectRatio; alternateQualityMap is
     * used instead while streamMode is primary. The setters replace a map whole rather than
     * merging it.
     */
    public Map<Integer, Integer> qualityMap = new HashMap<>();
    public Map<Integer, Integer> alternateQualityMap = new HashMap<>();
    /**
     * Holds up to five readings, one collected every two seconds by checkFluency, and is cleared
     * after each evaluation or applied quality change.
     */
    public List<Integer> fluencySamples = new ArrayList<>();
    public boolean autoRelease = true;

    /**
     * Turning this on while the last buffering report is 0 stops the player at once, as
     * handlePlayerInfo does on a later change to 0. Both branches use playerView, which the
     * constructors create.
     */
    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
        if (autoRelease) {
            if (player != null && bufferingState == 0) {
                player.stop();
            }
            playerView.setAutoRelease(true);
        } else playerView.setAutoRelease(false);
    }

    public boolean pendingFlag = false;

    public boolean outLoading = false;

    public void setOutLoading(boolean outLoading) {
        this.outLoading = outLoading;
        playerView.setOutLoading(outLoading);
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    /**
     * Forwarded to the voice channel's setMuted, both now and when ConnectCallback creates the
     * channel.
     */
    public volatile boolean speakerEnabled = false;
    public AudioRecorder voiceChannel;

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    /**
     * Does nothing without a player, while a call is active, or when the loader has no connector.
     * It stores player.isPrepared() in audioEnabledBeforeVoice for VoiceSendCallback to restore,
     * marks the call active in mode 1, and stops any earlier audio send before starting a new one.
     * The connector's answer arrives in ConnectCallback.
     */
    public void startVoiceCall() {
        if (player != null && !voiceCallActive) {
            audioEnabledBeforeVoice = player.isPrepared();
            PlayerLoader loader = player.getLoader();
            if (loader != null && loader.getConnector() != null) {
                voiceCallLiveData.setValue(true);
                voiceCallActive = true;
                voiceModeLiveData.setValue(1);
                IP2pConnector connector = loader.getConnector();
                connector.stopSendRecordAudio(null);
                connector.startSendRecordAudio(new ConnectCallback(this, connector));
            }
        }
    }

    /**
     * With a voice channel present, stopping it with stop(true) and dropping it is the only step.
     * Without one, the connector's send is stopped and the flags and LiveData return to idle mode
     * 3; player is dereferenced in that branch, so it must still exist. voiceState returns to 0 in
     * both cases.
     */
    public void stopVoiceCallInternal() {
        if (voiceCallActive) {
            if (voiceChannel != null) {
                voiceChannel.stop(true);
                voiceChannel = null;
            } else {
                PlayerLoader loader = player.getLoader();
                if (loader != null && loader.getConnector() != null) {
                    loader.getConnector().stopSendRecordAudio(null);
                }
                voiceCallLiveData.setValue(false);
                voiceCallActive = false;
                voiceModeLiveData.setValue(3);
            }
            voiceState = 0;
        }
    }

    /**
     * VoiceSendCallback hands this to setAudioEnabled when the call ends.
     */
    public boolean audioEnabledBeforeVoice = false;


    /**
     * Shares the instance lock with isInitialized and release.
     */
    public synchronized void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * setValue must run on the main thread, unlike the setters here that use postValue.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        pausedLiveData.setValue(paused);
    }

    public void setPosition(long position) {
        this.position = position;
        positionLiveData.setValue(position);
    }

    /**
     * Uses postValue, so onVideoSizeChanged may call it from any thread.
     */
    public final void setQuality(int quality) {
        currentQuality = quality;
        qualityLevelLiveData.postValue(quality);
    }

    /**
     * Holding ends a running session through stopPlaybackCleanup before the LiveData changes.
     * Lifting the hold does not restart playback; resetPlaybackState does that.
     */
    public void setHolding(boolean holding) {
        this.holding = holding;
        if (holding) stopPlaybackCleanup();
        holdingLiveData.setValue(holding);
    }

    /**
     * release sets this first, so a headset proxy that connects afterwards is closed at once
     * instead of used.
     */
    public void setReleasing(boolean releasing) {
        this.releasing = releasing;
        releasingLiveData.postValue(releasing);
    }

    public void setQualityMap(Map<Integer, Integer> qualityMap) {
        this.qualityMap = qualityMap;
    }

    public void setAlternateQualityMap(Map<Integer, Integer> alternateQualityMap) {
        this.alternateQualityMap = alternateQualityMap;
    }

    /**
     * Picks the map for the current streamMode and applies the requested level if the map has it,
     * else level 2 if present, else nothing. For example, asking for 0 with a map holding only 1
     * and 2 applies 2.
     */
    public void applyQuality(int quality) {
        Map<Integer, Integer> currentMap = (streamMode == STREAM_MODE_PRIMARY) ? alternateQualityMap : qualityMap;
        if (currentMap.containsKey(quality)) {
            applyQualityStream(quality);
        } else if (currentMap.containsKey(2)) {
            applyQualityStream(2);
        }
    }

    /**
     * Uses primary playback mode, which builds a P2P URL.
     */
    public CameraPlayer2(Context context, String deviceId) {
        this(context, deviceId, STREAM_MODE_PRIMARY);
    }

    /**
     * Uses tertiary mode; the map and tag go to the RTSP URL builder.
     */
    public CameraPlayer2(Context context, String deviceId, HashMap<Integer, String> map, String tag) {
        this(context, deviceId, STREAM_MODE_TERTIARY);
        extraMap = map;
        extraTag = tag;
    }

    /**
     * The view is built on the application object. Its surface listener feeds textures into
     * applySurfaceTexture and readiness into surfaceReadyLiveData. The headset profile proxy is
     * requested at once, and its result arrives asynchronously.
     */
    public CameraPlayer2(Context context, String deviceId, int mode) {
        this.appContext = context.getApplicationContext();
        this.deviceId = deviceId;
        playbackMode = mode;
        playerView = new P2pVideoView(AppManagerKt.getApp(), this);
        playerView.getZoomLayout().setScale(1.0f, 0);
        playerView.getRenderView().setOnSurfaceListener(new RenderView.SurfaceListener() {
            @Override
            public void onSurfaceCreate(Surface surface) {
            }

            @Override
            public void onSurfaceAvailable(SurfaceTexture surfaceTexture) {
                applySurfaceTexture(surfaceTexture);
                surfaceReadyLiveData.postValue(true);
            }

            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                surfaceReadyLiveData.postValue(false);
            }
        });
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        requestHeadsetProxy();
    }

    /**
     * Clears all three listeners before releasing the player, then drops the reference so that
     * initPlayer builds a new player on its next call.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.setInfoListener(null);
            player.setErrorListener(null);
            player.setSeekListener(null);
            player.release();
            player = null;
        }
    }

    /**
     * Observed from the start of a recording until stopRecordingAndJoin removes it. Each
     * connection report from info 710 sets whether the recorder waits for a first audio frame
     * before it starts writing.
     */
    public Observer<Boolean> audioObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean valid) {
            if (valid != null && recorder != null) {
                recorder.setWaitForAudioSync(valid);
            }
        }
    };

    /**
     * Uses postValue, so this can run off the main thread, as it does from stopPlaybackCleanup
     * inside handlePlayerError.
     */
    public final void setKeepScreenOn(boolean value) {
        keepScreenOn = value;
        if (playerView != null) playerView.setKeepScreenOn(value);
        keepScreenOnLiveData.postValue(value);
    }

    public LiveData<Boolean> getReleasingLiveData() {
        return releasingLiveData;
    }

    public LiveData<Integer> getFpsLiveData() {
        return fpsLiveData;
    }

    public LiveData<Boolean> getVoiceCallLiveData() {
        return voiceCallLiveData;
    }

    public LiveData<Boolean> getConnectionLiveData() {
        return connectionLiveData;
    }

    public LiveData<Integer> getVoiceModeLiveData() {
        return voiceModeLiveData;
    }

    public LiveData<Integer> getPlaybackStateLiveData() {
        return playbackStateLiveData;
    }

    public MutableLiveData<Integer> playbackStateLiveData = new MutableLiveData<>(0);

    public LiveData<String> getSpeedLiveData() {
        return speedLiveData;
    }

    public LiveData<List<RecordBeanDateWrapper>> getRecordFilesLiveData() {
        return recordFilesLiveData;
    }

    public LiveData<Boolean> getHoldingLiveData() {
        return holdingLiveData;
    }


    public LiveData<Boolean> getSurfaceReadyLiveData() {
        return surfaceReadyLiveData;
    }

    public LiveData<Integer> getQualityLevelLiveData() {
        return qualityLevelLiveData;
    }

    public LiveData<Boolean> getAudioEnabledLiveData() {
        return audioEnabledLiveData;
    }

    /**
     * Needs a player from initPlayer. After start, a non-zero player position in primary stream
     * mode is sought again with the type filter list of the last seekTo parameter, so that
     * parameter must exist in that case.
     */
    public final void startPlaybackInternal() {
        player.setDataSource(buildPlaybackUrl());
        player.start();
        if (getCurrentPosition() != 0L && streamMode == STREAM_MODE_PRIMARY) {
            seekWithTimestamp(new SeekParameter(getCurrentPosition(), seekParameter.getTypeFilterList()));
        }
    }

    /**
     * Returns silently when there is no player or media source. A recorder is created and its
     * thread started only when none exists, but the frame listener is set on every call.
     * useFixedSize becomes the recorder's frameRate25 flag, which picks 25 instead of 20 fps.
     */
    public void startRecordingInternal(int minDuration, boolean useFixedSize, RecordPathSource pathFactory) {
        StreamController mediaSource;
        if (player != null) {mediaSource = player.getMediaSource();} else {return;}
        if (mediaSource == null) return;
        if (recorder == null) {
            recorder = new Mp4Recorder(deviceId, useFixedSize, minDuration, pathFactory);
            // A codec or resolution change during the recording is reported on
            // qualityChangeLiveData as -1002.
            recorder.setErrorLiveData(qualityChangeLiveData);
            StreamController finalSource = mediaSource;
            // Each outcome callback clears recordingLiveData, detaches the frame listener and
            // drops the recorder before it passes the result on to recordListener.
            recorder.setRecordListenerField(new Mp4Recorder.RecordListener() {
                @Override
                public void onSuccessRecord(String filePath) {
                    recordingLiveData.postValue(false);
                    finalSource.setDataListener(null);
                    recorder = null;
                    if (recordListener != null) {
                        recordListener.onSuccessRecord(filePath);
                    }
                }

                @Override
                public void onFailRecord(int errorCode, String message) {
                    recordingLiveData.postValue(false);
                    finalSource.setDataListener(null);
                    recorder = null;
                    if (recordListener != null) {
                        recordListener.onFailRecord(errorCode, message);
                    }
                }

                @Override
                public void onStartRecord() {
                    recordingLiveData.postValue(true);
                    if (recordListener != null) {
                        recordListener.onStartRecord();
                    }
                }
            });
            // observeForever delivers the current connection value at once if one is set, so
            // waitForAudioSync starts in step with it before the thread runs.
            connectionLiveData.observeForever(audioObserver);
            recorder.startRecord();
        }

        // The listener reads the recorder field on every frame, so frames are dropped once a
        // callback or stopRecordingAndJoin has cleared it.
        mediaSource.setDataListener(new StreamController.FrameReadyListener() {
            @Override
            public void onFrameReady(MediaFrame sampleBuffer) {
                PlaybackSource controller = recorder;
                if (sampleBuffer == null || controller == null) return;
                controller.attachRenderer(sampleBuffer);
            }
        });
    }

    public void setRecordListener(Mp4Recorder.RecordListener listener) {
        recordListener = listener;
    }

    /**
     * Limits requestHeadsetProxy to a single request per instance, even after closeHeadsetProxy.
     */
    public boolean profileRequested = false;

    /**
     * Asks only when an enabled adapter exists and no proxy is held. The proxy arrives on a
     * callback: if release has started by then it is closed, otherwise routing is refreshed from
     * the connected devices.
     */
    public final void requestHeadsetProxy() {
        if (bluetoothAdapter != null && headset == null && !profileRequested && bluetoothAdapter.isEnabled()) {
            profileRequested = true;
            bluetoothAdapter.getProfileProxy(appContext, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (profile == BluetoothProfile.HEADSET) {
                        headset = (BluetoothHeadset) proxy;
                        if (releasing) {
                            closeHeadsetProxy();
                        } else {
                            updateHeadsetRouting();
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                }
            }, BluetoothProfile.HEADSET);
        }
    }

    public final void closeHeadsetProxy() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }
        headset = null;
    }

    public volatile boolean initialized = false;

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * initPlayer calls this each time it builds a new player. It registers the network receiver,
     * caches the connectivity and audio managers, seeds both headset flags from their current
     * state and registers the headset receiver. Both receivers use the application context,
     * matching the unregister calls in release, and on the API level checked by isAtLeastTKt they
     * are registered as not exported.
     */
    public final void registerReceivers(Context context) {
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver(networkListener);
        if (BuildCompatUtilsKt.isAtLeastTKt()) {
            context.getApplicationContext().registerReceiver(networkReceiver, networkFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(networkReceiver, networkFilter);
        }

        // 初始化网络管理器
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // audioManager must be set before the headset handlers below run, because updateScoState
        // uses it.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        onWiredHeadsetChanged(audioManager.isWiredHeadsetOn());
        updateHeadsetRouting();

        //耳机监听
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        headsetFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        if (BuildCompatUtilsKt.isAtLeastTKt()) {
            context.getApplicationContext().registerReceiver(headsetReceiver, headsetFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(headsetReceiver, headsetFilter);
        }
    }

    /**
     * Holds the last parameter passed to seekTo; startPlaybackInternal reuses its type filter
     * list.
     */
    public SeekParameter seekParameter;

    /**
     * Bluetooth counts as connected when the adapter is on and a connected headset other than a
     * 1796-class device exists.
     */
    public final void updateHeadsetRouting() {
        if (isHeadsetAvailable()) {
            onBluetoothHeadsetChanged(true);
        } else {
            onBluetoothHeadsetChanged(false);
        }
    }

    /**
     * setReleasing goes first so that a headset proxy arriving later closes itself. Each receiver
     * field is nulled after unregistering, so a second release skips it.
     */
    public synchronized void release() {
        setReleasing(true);
        releasePlayer();
        closeHeadsetProxy();

        if (playerView != null) playerView.releaseVideo();
        if (networkReceiver != null) {
            appContext.getApplicationContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (headsetReceiver != null) {
            appContext.getApplicationContext().unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Uses postValue, so the player and network callbacks can call it from any thread.
     */
    public void setPlaybackState(int state) {
        playbackState = state;
        playbackStateLiveData.postValue(state);
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String source) {
        String current = sourceUrl;
        if (source != null) {
            source.equals(current);
        }
        sourceUrl = source;
    }

    public void setSpeakerEnabled(boolean speakerEnabled) {
        this.speakerEnabled = speakerEnabled;
        if (voiceChannel != null) {voiceChannel.setMuted(speakerEnabled);}
    }

    public void setVoiceState(int state) {
        voiceState = state;
        if (voiceChannel != null) {
            voiceChannel.setVoiceType(state);
        }
    }

    /**
     * Seeded from isWiredHeadsetOn in registerReceivers and then driven by plug broadcasts; it
     * recomputes the stream type.
     */
    public void onWiredHeadsetChanged(boolean connected) {
        wiredHeadsetConnected = connected;
        if (wiredHeadsetConnected) {
            Log.d(TAG, "有线耳机(连接)");
        } else {
            Log.d(TAG, "有线耳机(断开)");
        }
        updateAudioStream();
    }

    /**
     * SCO is also re-evaluated, so a headset that connects mid-call moves voice to SCO, and one
     * that leaves switches SCO off.
     */
    public final void onBluetoothHeadsetChanged(boolean connected) {
        headsetConnected = connected;
        if (headsetConnected) {
            Log.d(TAG, "蓝牙耳机(连接)");
        } else {
            Log.d(TAG, "蓝牙耳机(断开)");
        }
        updateAudioStream();
        updateScoState();
    }

    /**
     * SCO runs only while a Bluetooth headset is connected and a call is active; every other
     * combination turns it off. This needs audioManager from registerReceivers.
     */
    public final void updateScoState() {
        if (headsetConnected && voiceCallActive) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        } else {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
    }

    public boolean hasCallbackOwner() {
        return callbackOwner != null;
    }

    /**
     * Clears ownership when the caller holds it or nobody does; a call from a different owner is
     * ignored. With notify, every registered listener receives the released owner. The loop runs
     * from the end, so a listener can remove itself during the loop.
     */
    public void releaseCallbackOwner(@NonNull Object owner, boolean notify) {
        if (callbackOwner == null || callbackOwner.equals(owner)) {
            callbackOwner = null;
            if (notify) {
                for (int i = callbacks.size() - 1; i >= 0; i--) {
                    callbacks.get(i).onCallbackChanged(owner);
                }
            }
        }
    }

    /**
     * Each speed text from NetSpeedMonitor goes straight to speedLiveData through onSpeedUpdate.
     */
    public final void subscribeSpeed() {
        speedSubscription = NetSpeedMonitor.monitorSpeed(appContext).subscribe((speed) -> onSpeedUpdate(speed));
    }

    /**
     * Hands the single player view to the first caller and again to that same owner, compared with
     * equals. Anyone else gets null until releaseCallbackOwner clears the owner.
     */
    @Nullable
    public P2pVideoView acquireView(@NonNull Object obj) {
        if (callbackOwner == null || callbackOwner.equals(obj)) {
            callbackOwner = obj;
            return getPlayerView();
        } else {
            return null;
        }
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    /**
     * The value is forwarded to setVoiceState, and only while a player exists.
     */
    public void setPlayerVolume(int volume) {
        if (player != null) {
            setVoiceState(volume);
        }
    }

    public LiveData<Integer> getBufferingLiveData() {
        return bufferingLiveData;
    }

    /**
     * Always passes false for useFixedSize, so video is written at 20 fps.
     */
    public void startRecording(int minDuration, RecordPathSource pathFactory) {
        startRecordingInternal(minDuration, false, pathFactory);
    }

    /**
     * Only posts state 0. It neither stops the player nor ends the session; stopPlaybackCleanup
     * does that.
     */
    public void stopPlayback() {
        setPlaybackState(0);
    }

    /**
     * Starts a session if none is running, pauses, seeks, and stores the parameter for the seek
     * that startPlaybackInternal repeats. The parameter is stored after the seek, so a session
     * started by resetPlaybackState inside this call still sees the previous one.
     */
    public void seekTo(SeekParameter parameter) {
        resetPlaybackState();
        setPaused(true);
        seekWithTimestamp(parameter);
        seekParameter = parameter;
    }

    /**
     * Ignored without a player or outside a session. A timestamp of -1 means now: the wall clock
     * in seconds becomes the position, so a reading of 1,000,500 ms gives 1000. Any other
     * timestamp is stored unchanged.
     */
    public void seekWithTimestamp(SeekParameter parameter) {
        if (player != null && keepScreenOn) {
            // -1 表示跳到当前时间
            if (parameter.getTimestamp() == -1L) {
                setPosition(System.currentTimeMillis() / 1000L);
            } else {
                setPosition(parameter.getTimestamp());
            }
            player.seekWith(parameter);
        }
    }

    public int getBufferingState() {
        return bufferingState;
    }

    /**
     * Follows the same order as seekTo with timestamp -1, but leaves seekParameter as it was.
     */
    public void seekToLive() {
        resetPlaybackState();
        setPaused(true);
        seekWithTimestamp(new SeekParameter(-1L));
    }

    /**
     * Sets secondary mode locally ahead of any 702 report and starts a session if none is running.
     */
    public void switchToLiveStream() {
        streamMode = STREAM_MODE_SECONDARY;
        resetPlaybackState();
    }

    public final void onSpeedUpdate(String speed) throws Exception {
        speedLiveData.setValue(speed);
    }

    /**
     * Runs every two seconds on the main thread from subscribeFluency. It evaluates when the list
     * is empty or holds five samples, clears it, then appends the player's getRotation value.
     * After the first tick an evaluation therefore comes every fifth tick, about every ten
     * seconds. Quality 2 is never evaluated, but the samples are still cleared.
     */
    public final void checkFluency(Long tick) throws Exception {
        int sampleCount = fluencySamples.size();
        if (sampleCount >= 5 || sampleCount == 0) {
            //采样满后判断是否需要切换清晰度
            if (currentQuality != 2) {
                int fluency2 = countBelowThreshold(60, fluencySamples);
                int fluency3 = countBelowThreshold(90, fluencySamples);
                // Both branches post the same -1001 event. Example: samples 50, 70, 95, 40, 80
                // give 40% below 60, which is not over 50, and 80% below 90, which is, so -1001 is
                // posted at quality 0 or 1.
                if (fluency2 > 50) {
                    //超过一半的采样小于60，切到标清
                    if (currentQuality == 0 || currentQuality == 1) {
                        Log.d("Video fluency", "切换到标清");
                        qualityChangeLiveData.postValue(EVENT_QUALITY_SWITCH);
                    }
                } else if (fluency3 > 50) {
                    //超过一半的采样小于90，降低清晰度
                    Log.d("Video fluency", "降低清晰度");
                    if (currentQuality == 0 || currentQuality == 1) {
                        qualityChangeLiveData.postValue(EVENT_QUALITY_SWITCH);
                    }
                } else {
                    Log.d("Video fluency", "不需要切换");
                }
            }
            fluencySamples.clear(); // 重新采样
        }

        if (player != null) fluencySamples.add(player.getRotation());
    }

    /**
     * 统计小于某个指定值的元素占总体百分比
     *
     * @param speedLimit    指定值
     * @param sampleBuffers 采样列表
     * @return 百分比
     */
    public final int countBelowThreshold(int speedLimit, List<Integer> sampleBuffers) {
        int targetIndex = sampleBuffers.size();
        // An empty list returns 0 before the division is reached.
        if (targetIndex == 0) return 0;
        // The percentage is rounded down by integer division, so 2 of 3 samples gives 66.
        int v = 0;
        for (Integer num : sampleBuffers) {
            if (num < speedLimit) {
                v += 1;
            }
        }
        // 返回占总体的百分比
        return v * 100 / sampleBuffers.size();
    }

    /**
     * The flag and LiveData change only when player.setPlayWhenReady accepts the value; without a
     * player nothing changes.
     */
    public void setAudioEnabled(boolean value) {
        if (player != null && player.setPlayWhenReady(value)) {
            audioEnabled = value;
            audioEnabledLiveData.postValue(value);
        }
    }

    /**
     * A session is started first if none is running. When the current map holds the level, the
     * mapped value goes to player.setAspectRatio and the fluency samples restart, so the next
     * evaluation sees only readings taken after the change. A level missing from the map changes
     * nothing.
     */
    public void applyQualityStream(int newQuality) {
        resetPlaybackState();
        if (player != null) {
            Map<Integer, Integer> currentMap = (streamMode == STREAM_MODE_PRIMARY) ? alternateQualityMap : qualityMap;
            if (currentMap.containsKey(newQuality)) {
                Integer streamValue = currentMap.get(newQuality);
                if (streamValue != null) player.setAspectRatio(streamValue);
                fluencySamples.clear();
            }
        }
    }

    /**
     * Drops any hold and starts a session if none is running and the network allows it. A session
     * that is already active is not restarted.
     */
    public final void resetPlaybackState() {
        setHolding(false);
        startPlaybackIfReady();
    }

    /**
     * On API 31 and above without BLUETOOTH_CONNECT this answers false. Otherwise any device
     * connected through the headset proxy that is not of class 1796 counts. With no proxy yet, the
     * answer is false.
     */
    public final boolean hasConnectedHeadset() {
        if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(appContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            if (headset != null) {
                List<BluetoothDevice> headsets = headset.getConnectedDevices();
                if (!headsets.isEmpty()) {
                    for (BluetoothDevice bluetoothDevice : headsets) {
                        if (!isHeadsetDevice(bluetoothDevice)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true only for class 1796 with the permission granted. A device without a class reads
     * as 0x1F00, which is not 1796. A null device or a missing permission gives false.
     */
    public final boolean isHeadsetDevice(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null) {
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                BluetoothClass cls = bluetoothDevice.getBluetoothClass();
                int deviceClass = cls != null ? cls.getDeviceClass() : 0x1F00;
                // 1796 即 BluetoothClass.Device.WEARABLE_WRIST_WATCH
                return deviceClass == 1796;
            }
        }
        return false;
    }

    public void resumePlayer() {
        if (player != null) {
            player.stop();
        }
    }

    public String getLocalPath() {
        return null;
    }

    public final String getStreamPath() {
        return null;
    }

    /**
     * Ticks every 2000 ms and hands each tick to checkFluency on the main thread until
     * disposeFluencySubscription ends it.
     */
    public final void subscribeFluency() {
        fluencySubscription = Observable.interval(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread())
                .subscribe((tick) -> checkFluency(tick));
    }

    /**
     * bluetoothAdapter is fetched from the system again on each call before the enabled check.
     */
    public final boolean isHeadsetAvailable() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean hasAdapter = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        return hasAdapter && hasConnectedHeadset();
    }

    /**
     * Reached through the listener set with setInfoListener in initPlayer, and acts only during a
     * session. -2000 posts its status, or 6 when the status is 0. -1004 stores an Integer message
     * as errorCode, else 0, and posts the status. Any other code posts 6 with errorCode 0. The
     * session is then ended.
     */
    public final boolean handlePlayerError(DelegatingPlayer mp, int err, int status, Object message) {
        if (isKeepScreenOn()) {
            switch (err) {
                case -2000:
                    if (status == 0) setPlaybackState(6);
                    else setPlaybackState(status);
                    break;
                case -1004:
                    if (message instanceof Integer) errorCode = (int) message;
                    else errorCode = 0;
                    setPlaybackState(status);
                    break;
                default:
                    setPlaybackState(6);
                    errorCode = 0;
                    break;
            }
            stopPlaybackCleanup();
        }
        return false;
    }

    /**
     * Reached through the listener set with setErrorListener in initPlayer. Each known code
     * updates one field or LiveData, and unknown codes are ignored.
     */
    public final boolean handlePlayerInfo(DelegatingPlayer mp, int info, int extra, Object obj) {
        switch (info) {
            case 701:
                // changed is taken before the field is overwritten, so autoRelease stops the
                // player only on the change to 0, not on repeated 0 reports.
                boolean changed = bufferingState != extra;
                bufferingState = extra;
                bufferingLiveData.postValue(extra);
                if (autoRelease && changed && bufferingState == 0) {
                    player.stop();
                }
                break;
            case 702:
                // Only extras 1 and 2 change streamMode, but the raw extra is posted either way.
                if (extra == 1) streamMode = 1;
                else if (extra == 2) streamMode = 2;
                streamModeLiveData.postValue(extra);
                break;
            case 704:
                // setValue here and in setPaused needs the main thread. The report also lifts a
                // pause set by seekTo or seekToLive.
                stalledLiveData.setValue(true);
                if (paused) setPaused(false);
                break;
            case 705:
                stalledLiveData.postValue(false);
                break;
            case 709:
                fpsLiveData.postValue(extra);
                break;
            case 710:
                // Only extra 1 counts as connected; audioObserver passes this on to a running
                // recorder's audio wait.
                connectionLiveData.postValue(extra == 1);
                break;
            case 711:
                // The object is cast to the record list without a check.
                recordFilesLiveData.postValue((List<RecordBeanDateWrapper>) obj);
                break;
        }
        return false;
    }

    /**
     * Reached through the listener set with setSeekListener. Quality follows the height: 1080 or
     * more gives 0, 720 to 1079 gives 1, and anything lower gives 2. A 1280x720 frame therefore
     * gives 1.
     */
    public final void onVideoSizeChanged(DelegatingPlayer mp, int width, int height) {
        playerView.setVideoSize(width, height);
        if (height >= 1080) {
            setQuality(0);
        } else if (height >= 720) {
            setQuality(1);
        } else {
            setQuality(2);
        }
    }

    /**
     * Mode 1 builds a P2P URI and mode 3 an RTSP URI with the extra map and tag. Any other mode,
     * including 2, builds the lock P2P URI.
     */
    public final String buildPlaybackUrl() {
        if (1 == playbackMode) {return urlBuilder.buildP2pUri(deviceId, sourceUrl);} else if (3 == playbackMode) {return urlBuilder.buildRtspUri(deviceId, sourceUrl, extraMap, extraTag);} else {return urlBuilder.buildLockP2pUri(deviceId, sourceUrl);}
    }

    /**
     * Returns the recorder's getDuration value while a recorder exists, otherwise 0.
     */
    public long getDuration2() {
        return recorder != null ? recorder.getDuration() : 0L;
    }

    /**
     * Builds and wires a player only when none exists, so apart from the log line, repeated calls
     * during a session do nothing. The surface texture may still be null here; applySurfaceTexture
     * passes it on once the view has one. Receivers are registered again with each new player.
     */
    public void initPlayer(Context context) {
        AppLog.INSTANCE.i(CameraPlayer2.class, "GROUP_CAMERA_PLAYER", "initPlayer");
        if (player == null) {
            player = new DelegatingPlayer();
            player.setInfoListener((mp, err, status, message) ->
                    handlePlayerError(mp, err, status, message));

            player.setErrorListener((mp, info, extra, obj) ->
                    handlePlayerInfo(mp, info, extra, obj));

            player.setSeekListener((mp, width, height) ->
                    onVideoSizeChanged(mp, width, height));

            //播放器初始化
            player.initPlayer(context);
            player.setSurfaceTexture(surfaceTexture);
            setAudioEnabled(true);

            //广播接收
            registerReceivers(context);
        }

    }

    /**
     * 清除推流状态
     */
    public void stopPlaybackCleanup() {
        // Does nothing unless a session is running. keepScreenOn is cleared before the slower
        // steps, so a nested call returns early. stopRecordingAndJoin blocks the caller until the
        // recorder thread has closed and saved its file.
        if (keepScreenOn) {
            qualityChangeLiveData.postValue(0);
            setKeepScreenOn(false);
            disposeSpeedSubscription();
            disposeFluencySubscription();
            if (player != null) {
                stopRecordingAndJoin();
                stopVoiceCallInternal();
                setPaused(false);
                player.stop();
            }
        }
    }

    /**
     * Returns at once during a session or hold. When networkWaiting is set, the flag is cleared
     * only if ConnectivityManager reports a connected active network; otherwise state 5 is posted
     * once and the method returns. A start marks the session, posts state 0, builds the player if
     * needed, sets the URL, starts playback and begins speed and fluency polling.
     * connectivityManager comes from registerReceivers, which runs on a player's first build.
     */
    public void startPlaybackIfReady() {
        if (keepScreenOn || holding) return;
        if (networkWaiting) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                networkWaiting = false;
            } else {
                if (playbackState != 5) {
                    setPlaybackState(5);
                }
                return;
            }
        }
        setKeepScreenOn(true);
        stopPlayback();
        initPlayer(appContext);
        startPlaybackInternal();
        subscribeSpeed();
        subscribeFluency();
    }

    /**
     * Resets the speed text to 0KB/s so the last rate does not stay on screen. Like onSpeedUpdate,
     * it uses setValue.
     */
    public final void disposeSpeedSubscription() {
        if (speedSubscription != null) {
            speedSubscription.dispose();
            speedSubscription = null;
            speedLiveData.setValue("0KB/s");
        }
    }

    public final void disposeFluencySubscription() {
        if (fluencySubscription != null) {fluencySubscription.dispose();
            fluencySubscription = null;
        }
    }

    public boolean isHolding() {
        return holding;
    }

    /**
     * Removes the audio observer, signals the thread and waits for it. If the wait is interrupted,
     * the exception is only printed and the recorder is dropped anyway.
     */
    public void stopRecordingAndJoin() {
        if (recorder != null) {
            connectionLiveData.removeObserver(audioObserver);
            recorder.stopRecord();
            try {recorder.join();} catch (InterruptedException e1) {e1.printStackTrace();}
            recorder = null;
        }
    }

    /**
     * Receives the owner that was passed to releaseCallbackOwner.
     */
    public interface CallbackListener {
        void onCallbackChanged(Object callback);
    }

    public void addCallback(CallbackListener callback) {
        callbacks.add(callback);
    }

    public void removeCallback(CallbackListener callback) {
        callbacks.remove(callback);
    }

    /**
     * A thread that turns frames pushed through attachRenderer into an MP4 file. Frames wait in
     * unbounded audio and video queues. run writes nothing until a start point is found, creates
     * the file from the first video frame's codec, and on exit either deletes a recording that is
     * too short or copies the temporary file to its final path. Listener callbacks run on this
     * thread.
     */
    public static class Mp4Recorder extends Thread implements PlaybackSource {

        public final String recordId;
        public int minDuration;
        public boolean frameRate25 = false;
        /**
         * Static, so it applies to every recorder. When set, each P2P frame is also dumped to a
         * .raw file derived from the MP4 path.
         */
        public static boolean saveRaw;
        public static final int DEFAULT_MODE = 1;
        /**
         * When true, the start point also needs an audio frame; audioObserver sets it from the
         * connection LiveData.
         */
        public boolean waitForAudioSync = true;
        /**
         * 0 means not seen yet. The start point becomes the later of the first audio timestamp and
         * the first key-frame timestamp.
         */
        public long startTimestamp = 0L;
        public long videoKeyFrameTimestamp = 0L;
        public long audioStartTimestamp = 0L;
        /**
         * Holds the getCurrentFileDurationMs value after each write. getDuration divides it by
         * 1000 before it is compared with minDuration, so a reading of 4500 gives 4.
         */
        public long durationUs = 0L;
        public int videoWidth = 0;
        public int videoHeight = 0;
        public String filePath;
        public String tempFilePath;
        public ScaledClock sampleBuffer;

        public boolean isRunning() {
            return running;
        }

        public volatile boolean running = false;
        public RecordListener recordListener;

        /**
         * Set once the start point is fixed, so later frames cannot move startTimestamp.
         */
        public boolean syncReached;
        public RecordPathSource pathSource;
        public BlockingQueue<MediaFrame> spareQueue = new LinkedBlockingQueue<>();
        public BlockingQueue<MediaFrame> audioQueue = new LinkedBlockingQueue<>();
        public BlockingQueue<MediaFrame> videoQueue = new LinkedBlockingQueue<>();
        public long lastPts = 0L;
        public MutableLiveData<Integer> errorLiveData;

        public Mp4Recorder(String deviceId, int minDuration, RecordPathSource pathFactory) {
            this(deviceId, false, minDuration, pathFactory);
        }

        public Mp4Recorder(String deviceId, boolean frameRate25, int minDuration, RecordPathSource pathFactory) {
            super("Mp4Recorder_" + deviceId);
            recordId = deviceId;
            this.frameRate25 = frameRate25;
            this.minDuration = minDuration;
            pathSource = pathFactory;
            sampleBuffer = new ScaledClock();
        }

        /**
         * interrupt wakes the 10 ms sleeps in run, so the loop ends without waiting. The finally
         * block in run then closes and reports the file.
         */
        @Override
        public void stopRecord() {
            running = false;
            interrupt();
        }

        @Override
        public void startRecord() {
            // This is Thread.start, so each recorder can record only once; CameraPlayer2 creates a
            // new one for each recording.
            start();
        }

        @Override
        public void setFilePath(String path) {
            filePath = path;
        }

        public int getMinDuration() {
            return minDuration;
        }

        public String mimeType = null;

        /**
         * With saveRaw on, this is used for both audio and video frames. Only P2PFrame frames are
         * written, as their whole frame bytes, and the duplicate is recycled either way.
         */
        private void writeAudioSample(FileOutputStream outputStream, MediaFrame buffer) {
            MediaFrame frame = buffer.duplicate();
            if (frame instanceof P2PFrame) {
                try {
                    outputStream.write(((P2PFrame) frame).getFrame().toBytesArray());
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            frame.recycle();
        }

        /**
         * Copying the remaining sample bytes advances the buffer's position. The frame is written
         * at 25 or 20 fps with its presentation time divided by 1000, so 2,040,000 becomes 2040.
         */
        private void writeVideoFrame(Mp4v2Format mp4v2Format, VideoFrame buffer) {
            ByteBuffer sampleData = buffer.getSampleData();
            byte[] dataArray = new byte[sampleData.remaining()];
            sampleData.get(dataArray);
            mp4v2Format.writeVideo(dataArray, frameRate25 ? 25 : 20, buffer.getFrameNo(), buffer.getPresentationTimeUs() / 1000L, buffer.getVideoWidth(), buffer.getVideoHeight());
        }

        public void setWaitForAudioSync(boolean waitForAudioSync) {
            this.waitForAudioSync = waitForAudioSync;
        }

        /**
         * Returns false only to stop the recording. While mimeType is null, the first H.264 or
         * H.265 frame creates the temporary file with the matching codec and fixes the codec and
         * size. After that, a frame with another codec or size posts -1002 and returns false. A
         * null frame or a non-VideoFrame passes.
         */
        private boolean handleStartingRecord(Mp4v2Format format, MediaFrame videoBuffer) {
            if (videoBuffer != null) {
                if (mimeType == null) {
                    // Any other mime type leaves mimeType null, so run keeps waiting.
                    if (videoBuffer.getMimeType().equals("video/avc") || videoBuffer.getMimeType().equals("video/hevc")) {
                        Mp4v2Format.VideoCodec codec = Mp4v2Format.VideoCodec.H264;
                        switch (videoBuffer.getMimeType()) {
                            case "video/hevc":
                                codec = Mp4v2Format.VideoCodec.H265;
                                break;
                            case "video/avc":
                                codec = Mp4v2Format.VideoCodec.H264;
                                break;
                        }
                        format.createFile(tempFilePath, codec);
                        if (videoBuffer instanceof VideoFrame) {
                            videoWidth = ((VideoFrame) videoBuffer).getVideoWidth();
                            videoHeight = ((VideoFrame) videoBuffer).getVideoHeight();
                        }
                        mimeType = videoBuffer.getMimeType();
                    }
                } else if (videoBuffer instanceof VideoFrame) {
                    if (!mimeType.equals(videoBuffer.getMimeType()) || videoWidth != ((VideoFrame) videoBuffer).getVideoWidth() || videoHeight != ((VideoFrame) videoBuffer).getVideoHeight()) {
                        errorLiveData.postValue(EVENT_RESOLUTION_CHANGED);
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public int attachRenderer(MediaFrame frame) {
            try {
                switch (frame.getMimeType()) {
                    case "audio/mp4a-latm":
                        if (audioStartTimestamp == 0) {
                            audioStartTimestamp = frame.getPresentationTimeUs();
                        }
                        audioQueue.put(frame);
                        break;
                    case "video/avc":
                    case "video/hevc":
                        if (frame instanceof VideoFrame) {
                            if (videoKeyFrameTimestamp == 0) {
                                if ((((VideoFrame) frame).isIFrame())) {
                                    videoKeyFrameTimestamp = frame.getPresentationTimeUs();
                                    videoQueue.put(frame);
                                }
                            } else {
                                videoQueue.put(frame);
                            }
                        }
                        break;
                }
                // Example with waitForAudioSync set: audio first at 3,000,000 and a key frame at
                // 3,200,000 give a startTimestamp of 3,200,000. Without the wait, only the key
                // frame is needed, and if no audio has arrived yet, max picks the key frame's
                // time.
                if (videoKeyFrameTimestamp != 0 && (!waitForAudioSync || audioStartTimestamp != 0) && !syncReached) {
                    startTimestamp = Math.max(audioStartTimestamp, videoKeyFrameTimestamp);
                    syncReached = true;
                }
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            return frame.getSampleData().remaining();
        }

        @Override
        public long getDuration() {
            return durationUs / 1000L;
        }

        @Override
        public String getFilePath() {
            return filePath;
        }

        public void setRecordListenerField(RecordListener recordListener) {
            this.recordListener = recordListener;
        }

        public void setErrorLiveData(MutableLiveData<Integer> error) {
            errorLiveData = error;
        }

        /**
         * Reads the paths from pathSource, deletes any leftover temporary file and reports the
         * start. It then loops while running, sleeping in 10 ms steps until a start point and a
         * codec exist, and after that writes at most one audio and one video frame per pass and
         * refreshes the duration. Audio queued before the first key frame is written as well,
         * because startTimestamp only gates when writing begins.
         */
        @Override
        public void run() {
            super.run();

            FileOutputStream rawAudioStream = null;
            running = true;
            Mp4v2Format mp4v2Format = new Mp4v2Format();

            String mp4FilePath = pathSource.getMp4Path();
            // Every .mp4 in the path is replaced, so clip.mp4 becomes clip.raw.
            String rawFilePath = mp4FilePath.replace(".mp4", ".raw");
            filePath = mp4FilePath;

            tempFilePath = pathSource.getTempPath();
            File tempFile = new File(tempFilePath);
            File rawFile = null;
            if (saveRaw) {
                rawFile = new File(rawFilePath);
            }

            if (tempFile.exists()) {
                tempFile.delete();
            }
            try {
                if (saveRaw) {
                    rawFile.createNewFile();
                    rawAudioStream = new FileOutputStream(rawFile);
                }
                if (recordListener != null) {
                    recordListener.onStartRecord();
                }
                while (running) {
                    if (startTimestamp == 0) {
                        Thread.sleep(10);
                        continue;
                    }

                    MediaFrame audioBuffer = audioQueue.peek();
                    MediaFrame videoBuffer = videoQueue.peek();

                    // A codec or size change ends the loop, but what was written so far is still
                    // closed and judged in the finally block.
                    if (!handleStartingRecord(mp4v2Format, videoBuffer)) {
                        break;
                    }

                    if (mimeType == null) {
                        Thread.sleep(10);
                        continue;
                    }

                    if (audioBuffer != null) {
                        if (saveRaw) {writeAudioSample(rawAudioStream, audioBuffer);}
                        byte[] dataArray = new byte[audioBuffer.getSampleData().remaining()];
                        audioBuffer.getSampleData().get(dataArray);
                        // Audio is written as AAC with the fixed argument 16 and its presentation
                        // time divided by 1000.
                        mp4v2Format.writeAudio(dataArray, Mp4v2Format.AudioCodec.AAC, 16, audioBuffer.getPresentationTimeUs() / 1000L);
                        audioQueue.poll();
                    }
                    if (videoBuffer != null) {
                        if (saveRaw) {writeAudioSample(rawAudioStream, videoBuffer);}
                        writeVideoFrame(mp4v2Format, (VideoFrame) videoBuffer);
                        videoQueue.poll();
                    }
                    durationUs = mp4v2Format.getCurrentFileDurationMs();
                }
            } catch (InterruptedException | IOException e1) {
                e1.printStackTrace();
            } finally {
                // Runs on every exit from the try block. After the muxer closes, a duration under
                // minDuration deletes the temporary file and reports code 1. Otherwise the
                // temporary file is copied to filePath through MediaStoreUtils, and success or
                // code 2 is reported.
                running = false;
                mp4v2Format.closeFile();
                mp4v2Format.release();
                // 关闭raw文件流
                FileOutputStream finalRawAudioStream = rawAudioStream;
                RecordListener listener = recordListener;
                if (saveRaw) {
                    try {finalRawAudioStream.close();} catch (IOException e) {e.printStackTrace();}
                }
                // With minDuration 3, a stored duration of 2500 gives 2 and fails, while 3000
                // gives 3 and is saved.
                if (getDuration() < minDuration) {
                    tempFile.delete();
                    if (listener != null) {
                        listener.onFailRecord(1, AppManagerKt.getApp().getString(R.string.device_record_mp4_duration_too_short));
                    }
                } else {
                    boolean success = MediaStoreUtils.copyFile(AppManagerKt.getApp(), tempFile, filePath);
                    if (listener != null) {
                        if (success) {
                            listener.onSuccessRecord(filePath);
                        } else {
                            listener.onFailRecord(2, "failed to save video file to: " + filePath);
                        }
                    }
                }
            }
        }

        /**
         * All three callbacks are called on the recorder thread, which is why the listener in
         * CameraPlayer2 uses postValue.
         */
        public interface RecordListener {
            void onStartRecord();

            void onSuccessRecord(String path);

            void onFailRecord(int errorCode, String message);
        }
    }

    /**
     * Read once per recording at the start of run. It gives the final MP4 path, which is also the
     * base of the .raw path, and the temporary file the muxer writes before the copy.
     */
    public interface RecordPathSource {
        String getMp4Path();

        String getTempPath();
    }
}
