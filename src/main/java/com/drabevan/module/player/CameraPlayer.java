/*
 * Plays one camera stream through a lazily created DelegatingPlayer, builds its source URI from
 * the connect type, and tracks running and paused state. It also samples playback fluency every 2
 * seconds, records to MP4, and runs two-way intercom over the P2P connector. Every constructor
 * registers a receiver for Bluetooth, wired-headset and SCO broadcasts; each change recomputes
 * audioRoute, then either reapplies AudioManager mode and speaker settings or restarts the
 * intercom. getPlayerContextFactory must run before start, because start does nothing while player
 * is null, and release undoes the listeners, the headset proxy and the receiver. IntercomCallback
 * and VoiceRecordListener read and write this class's public fields directly from main-thread
 * callbacks.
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
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.keyboard.MainHandler;
import app.media2.NetSpeedMonitor;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.internal.loader.PlayerLoader;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import lumi.module.core.PlayerType;
import media.frame.MediaFrame;
import media.stream.StreamController;
import player.core.PlaybackSource;
import player.core.UriLoaderFactory;
import schedulers.AppSchedulers;
import audio.AudioRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CameraPlayer extends BasePlayer {
    public static final String BLUETOOTH_TAG = "Bluetooth";
    /**
     * With a sample every 2 seconds, a judgement happens every 5 ticks, so about every 10 seconds:
     * tick 0 judges the empty list, ticks 0 to 4 fill it to 5, and tick 5 judges and starts over.
     */
    public static final int FLUENCY_SAMPLE_COUNT = 5;
    public boolean started;
    public long timestamp;
    public Context context;
    public String deviceId;
    public String dataPath;
    /**
     * Chooses the URI in buildSourceUrl: 1 gives a P2P URI, 3 gives an RTSP URI built with options
     * and authKey, and any other value gives the lock P2P URI. The two-argument constructor passes
     * 1 and the options constructor passes 3.
     */
    public int connectType;
    public AudioManager audioManager;
    public DelegatingPlayer player;
    public Map<Integer, String> options;
    public String authKey;
    /**
     * Passed to player.setRepeatMode when the player is created and on each setLoadMode; setSpeed
     * sets it to 2 and onStopped sets it to 3.
     */
    public int playMode = 0;
    public PlayerType playerType = PlayerType.PLAYER_DEFAULT;
    public UriLoaderFactory urlBuilder = new UriLoaderFactory();
    public boolean running = false;
    public boolean paused = false;
    public boolean destroyed = false;
    /**
     * Written only by info code 702 (value 1 or 2). Value 1 makes selectStream use trackMapRaw and
     * makes startPlayback seek back to the current position.
     */
    public int videoMode = 2;
    public boolean audioEnabled = true;
    public int retries = 0;
    public boolean micEnabled = true;
    public SurfaceTexture surfaceTexture;
    public int seekProgress = 0;
    public int progress = 0;
    /**
     * 每 2 秒采样一次缓冲级别；当样本数达到 {@link #FLUENCY_SAMPLE_COUNT} 后执行流畅度判定并清空。
     */
    public int fluencyLevel = 0;
    /** 本轮窗口内的缓冲区样本 */
    public List<Integer> fluencySamples = new ArrayList<>();
    /**
     * Attached to the resync SeekParameter in startPlayback only when the list is non-empty.
     */
    public List<Integer> seekPoints;
    public Mp4Recorder recorder;
    /**
     * Zero means no recording has started. It is set in onStartRecord and read by stopRecording
     * for its one-second minimum and by the delayed duration check.
     */
    public long recordStartTime = 0;
    /**
     * Snapshot of player.isPrepared() taken in startIntercom; restoreAudioState uses it to decide
     * whether player audio is turned back on when the intercom ends.
     */
    public boolean audioAvailable = false;
    /*----------------蓝牙耳机相关----------------*/
    /** 音频输出路线：7 扬声器，1 耳机 */
    public int audioRoute = 7;
    /**
     * 对讲初始化中或已开始对讲
     */
    public boolean intercomActive = false;
    /** 对讲状态：1 开启中，2 已连接，3 已结束 */
    public int audioStreamType = 3;
    /**
     * Created only in IntercomCallback.onConnected while it is null; stopIntercom stops it and
     * sets it back to null.
     */
    public AudioRecorder voiceChannel;
    /**
     * Applied to voiceChannel when it is created and on each setMicMuted, so a mute chosen before
     * the intercom connects still takes effect.
     */
    public volatile boolean micMuted = false;
    public boolean bluetoothConnected = false;
    public boolean wiredHeadsetConnected = false;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothHeadset headset;
    /** {@link BluetoothAdapter#getProfileProxy} 已发起，避免重复申请代理 */
    public boolean profileRequested = false;
    /**
     * Forwarded to voiceChannel.setVoiceType, reapplied when a new voiceChannel is created, and
     * reset to 0 by stopIntercom.
     */
    public int volume = 0;


    @Override
    public boolean getOwner() {
        return false;
    }

    @Override
    public boolean getController() {
        return true;
    }

    @Override
    public boolean getStateHolder() {
        return false;
    }

    public boolean receiverRegistered = false;

    public Disposable statusSubscription;
    public Disposable fluencyTimer;

    @Override
    public boolean getTag() {
        // Reports the audio flag last accepted by setAudioEnabled, not the player's live state.
        return audioEnabled;
    }

    @Override
    public boolean selectStream(int index) {
        // restartPlayback runs first, so a paused or idle stream is unpaused and started before
        // the track is applied.
        restartPlayback();
        if (null != player) {
            Map<Integer, Integer> tracks;
            if (videoMode == 1) {
                tracks = trackMapRaw;
            } else {
                tracks = trackMap;
            }
            // The mapped value goes to setAspectRatio. Old fluency samples are dropped so they do
            // not judge the new stream. An index missing from the map still returns true; false
            // means only that there is no player.
            if (tracks.containsKey(index)) {
                Integer track = tracks.get(index);
                if (track != null) {
                    player.setAspectRatio(track);
                }
                fluencySamples.clear();
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean setLevel(int level) {
        if (null != player) {
            player.setRenderMode(level);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCompletionListener(CompletionListener listener) {

    }

    public void setSeekPoints(List<Integer> seekPoints) {
        this.seekPoints = seekPoints;
    }

    @Override
    public void setSpeed(int type) {
        // The type argument is ignored: any call switches to load mode 2 and restarts playback.
        setLoadMode(2);
        restartPlayback();

    }

    public CameraPlayer(Context context, String deviceId) {
        this(context, deviceId, 1);
    }

    public CameraPlayer(Context context, String deviceId, Map<Integer, String> options, String authKey) {
        this(context, deviceId, 3);
        this.options = options;
        this.authKey = authKey;
    }

    public CameraPlayer(Context context, String deviceId, int paramOne) {
        this.context = context;
        this.deviceId = deviceId;
        this.connectType = paramOne;
        // Audio-route tracking starts at construction, so release must be called to unregister the
        // receiver.
        registerReceivers();
    }

    public CameraPlayer(Context context, String deviceId, int paramOne, PlayerType playerType) {
        this.context = context;
        this.deviceId = deviceId;
        this.playerType = playerType;
        this.connectType = paramOne;
        registerReceivers();
    }

    @Override
    public void reset2() {
        resetSeekProgress();
    }

    public final void resetSeekProgress() {
        setSeekProgress(0);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void setDataSource(String dataPath) {
        this.dataPath = dataPath;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture texture) {
        surfaceTexture = texture;
        if (player != null) {
            player.setSurfaceTexture(texture);
        }
    }

    /**
     * Reads dataPath as it is at call time, so setDataSource must come before start or
     * getPlayerContextFactory.
     */
    public final String buildSourceUrl() {
        if (1 == connectType) {
            return urlBuilder.buildP2pUri(this.deviceId, this.dataPath);
        } else if (3 == connectType) {
            return urlBuilder.buildRtspUri(this.deviceId, this.dataPath, this.options, this.authKey);
        } else {
            return urlBuilder.buildLockP2pUri(this.deviceId, this.dataPath);
        }
    }

    /** 样本中低于阈值的百分比 */
    public final int percentBelow(int threshold, List<Integer> samples) {
        // An empty list returns 0, which avoids dividing by zero and makes an empty window fall
        // into the "no switch" branch. The result is truncated: for [50,70,40,95,55] with
        // threshold 60, three values are below, and 300/5 gives 60.
        if (samples.size() == 0) {
            return 0;
        }
        int count = 0;
        for (Integer i : samples) {
            if (i < threshold) {
                count++;
            }
        }
        return count * 100 / samples.size();
    }

    public final void startFluencySampling() {
        //每2秒采样一次缓冲级别
        fluencyTimer = Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::sampleFluency);

    }

    /** 样本为空或满 {@link #FLUENCY_SAMPLE_COUNT} 个时判定流畅度并清空重来 */
    public final void sampleFluency(Long tick) throws Exception {
        final int samplesBefore = fluencySamples.size();
        // The window is judged when it is full or empty, so the very first tick judges an empty
        // list and only logs "no switch".
        if (samplesBefore >= FLUENCY_SAMPLE_COUNT || samplesBefore == 0) {
            // At fluency level 2 the judgement is skipped, but the window is still cleared.
            if (fluencyLevel != 2) {
                // The branches only log. If more than half the samples are under 60, the first
                // branch runs: [50,70,40,95,55] gives 60%. Otherwise more than half under 90
                // lowers quality: [80,85,70,95,92] gives 0% under 60 and 60% under 90.
                if (percentBelow(60, fluencySamples) > 50) {
                    if ((fluencyLevel == 0) || (fluencyLevel == 1)) {
                        Log.d("Video fluency", "切换到标清");
                    }
                } else if (percentBelow(90, fluencySamples) > 50) {
                    Log.d("Video fluency", "降低清晰度");
                } else {
                    Log.d("Video fluency", "不需要切换");
                }
            }
            fluencySamples.clear();
        }
        if (null != player) {
            // The sample is added after any clearing, so each new window starts with this tick's
            // value. With no player nothing is added and the next tick judges an empty list again.
            fluencySamples.add(player.getRotation());
        }


    }

    public final void stopFluencySampling() {
        if (fluencyTimer != null) {
            fluencyTimer.dispose();
            fluencyTimer = null;
        }
    }

    public final void startPlayback() {

        // player must be non-null; start checks this before calling here.
        player.start(); // 使用委托调用start方法
        // 开始播放后同步到当前进度
        if (getCurrentPosition() != 0 && videoMode == 1) {
            if (seekPoints != null && seekPoints.size() != 0) {
                doSeek(new SeekParameter(getCurrentPosition(), seekPoints));
            } else {
                doSeek(new SeekParameter(getCurrentPosition()));
            }

        }
    }

    public final boolean isBluetoothAvailable() {
        // Both conditions must hold: the adapter is on and a non-watch device is connected over
        // the headset profile.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (isBluetoothHeadsetConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isBluetoothHeadsetConnected() {
        // On API 31 and above, getConnectedDevices needs BLUETOOTH_CONNECT, so without that
        // permission no headset is reported.
        if (Build.VERSION.SDK_INT >= 31 &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (headset != null) {
            List<BluetoothDevice> connectedDevices = headset.getConnectedDevices();
            Log.d(BLUETOOTH_TAG, "connectedDevices size = " + connectedDevices.size());
            if (!connectedDevices.isEmpty()) {
                // The first connected device that is not classed as a wrist watch counts as a
                // headset. An empty list, or a list of watches only, returns false.
                for (BluetoothDevice device : connectedDevices) {
                    boolean isWatch = isBluetoothWatch(device);
                    Log.d(BLUETOOTH_TAG, "!isWatch = " + !isWatch);
                    if (!isWatch) {
                        //如果不是手表就是耳机
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isBluetoothWatch(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) !=
                PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        // A device with no class keeps this default, which differs from the watch constant, so it
        // counts as a non-watch.
        int deviceType = 7936;
        if (bluetoothClass != null) {
            deviceType = bluetoothClass.getDeviceClass();
        }
        if (deviceType == BluetoothClass.Device.WEARABLE_WRIST_WATCH) {
            //如果是手表
            return true;
        }
        return false;
    }

    public void stop() {
        // Only the delegate stops; running, paused and the fluency timer stay as they are. seekTo
        // is the path that clears running.
        if (player != null) {
            player.stop(); // 使用委托调用stop方法
        }
    }

    @Override
    public void release() {
        // Order matters: the player goes first, then the headset proxy and the receiver. Setting
        // destroyed makes a proxy that connects later close at once. A second call would
        // unregister a receiver that is no longer registered, which Android rejects with
        // IllegalArgumentException.
        releasePlayer();
        closeHeadsetProfile();
        context.unregisterReceiver(headsetReceiver);
        destroyed = true;
    }

    public final void releasePlayer() {
        if (player != null) {
            // Listeners are cleared before release so no callback reaches this instance
            // afterwards. Nulling player lets initPlayer build a new one.
            player.setInfoListener(null);
            player.setErrorListener(null);
            player.setSeekListener(null);
            player.release();
            player = null;
        }
    }

    @Override
    public boolean start() {
        // Does nothing and returns the current state when there is no player, when paused, or when
        // already running. Otherwise running is set before startPlayback so the resync seek passes
        // doSeek's check, and the URI is rebuilt from the current dataPath.
        if (null == player) {
            return getState();
        }
        if (paused || running) {
            return getState();
        } else {
            setRunning(true);
            resetSeekProgress();
            String sourceUrl = buildSourceUrl();
            player.setDataSource(sourceUrl); // 使用委托设置数据源
            startPlayback();
            startFluencySampling();
        }
        return getState();
    }

    @Override
    public boolean refreshWithDelay() {
        // Used by setPaused(true) and onPlayerError to tear playback down through seekTo.
        return seekTo(2000L);
    }

    @Override
    public boolean seekTo(long position) {
        // Acts only while running. It clears running and stops sampling, so a later start can run
        // again. It then tries to stop recording, which is refused under one second, ends the
        // intercom, and passes the position to the player. It always returns true.
        if (running) {
            setRunning(false);
            stopFluencySampling();
            if (player != null) {
                stopRecording();
                release2();
                player.seekTo(position);
            }
        }
        return true;
    }

    @Override
    public void seekToLive() {
        // Restarting first makes running true; otherwise doSeek would drop the live seek. With no
        // player, start leaves running false and the seek is dropped.
        restartPlayback();
        doSeek(new SeekParameter(-1L));
    }

    @Override
    public void seek(SeekParameter parameter) {
        restartPlayback();
        doSeek(parameter);
    }

    public final void restartPlayback() {
        // setPaused(false) does not trigger refreshWithDelay, and start does nothing if playback
        // is already running.
        setPaused(false);
        start();
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }

    public void setSeekProgress(int i) {
        seekProgress = i;
    }

    @Override
    public boolean startRecording() {
        // Recording needs the player's media source. A second call while a recorder exists creates
        // nothing new and only reinstalls the frame listener.
        StreamController streamController = player != null ? player.getMediaSource() : null;
        if (streamController == null) {
            return false;
        }
        if (recorder == null) {
            recorder = new Mp4Recorder(deviceId, false, 0, new Mp4Recorder.FilePathSupplier() {

                @Override
                public String getPath() {
                    return passwordProvider.providePassword();
                }
            });
            recorder.setRecordListener(new RecordCallback() {
                @Override
                public void onStartRecord() {
                    recordStartTime = System.currentTimeMillis();
                    if (playbackCallback != null) {
                        playbackCallback.onPlay();
                    }
                    // playbackCallback gets onPlay at start and onPause one second later, but only
                    // if recordStartTime is still non-zero, which means the recording has not
                    // ended yet.
                    MainHandler.postDelayed(() -> checkRecordDuration(), 1000);
                    if (recordCallback != null) {
                        recordCallback.onStartRecord();
                    }
                }

                @Override
                public void onSuccessRecord(String filePath) {
                    recordStartTime = 0;
                    // Both end callbacks detach the frame listener and drop the recorder, so the
                    // next startRecording builds a fresh one.
                    streamController.setDataListener(null);
                    recorder = null;
                    if (recordCallback != null) {
                        recordCallback.onSuccessRecord(filePath);
                    }
                }

                @Override
                public void onFailRecord(int errCode, String errMsg) {
                    recordStartTime = 0;
                    streamController.setDataListener(null);
                    recorder = null;
                    if (recordCallback != null) {
                        recordCallback.onFailRecord(errCode, errMsg);
                    }
                }

                private void checkRecordDuration() {
                    if (playbackCallback != null && recordStartTime != 0) {
                        playbackCallback.onPause();
                    }
                }
            });
            // Follows the current mic flag; setMicEnabled updates a running recorder later.
            recorder.setWaitForAudio(micEnabled);
            recorder.startRecord();
        }
        streamController.setDataListener(new StreamController.FrameReadyListener() {
            @Override
            public void onFrameReady(MediaFrame frame) {
                // The field is read on every frame, so frames arriving after the recorder is
                // cleared are dropped.
                PlaybackSource target = recorder;
                if (frame != null && target != null) {
                    target.attachRenderer(frame);
                }
            }
        });
        return true;
    }

    @Override
    public boolean stopRecording() {
        // Refused if less than 1000 ms has passed: started at T and stopped at T+600 gives 600, so
        // the request is ignored and recording continues. If onStartRecord has not fired yet,
        // recordStartTime is 0, the difference is large, and the stop goes ahead. join waits for
        // the recorder to finish, and an interrupt is only printed.
        Mp4Recorder target = recorder;
        if (target != null) {
            long recordingDuration = System.currentTimeMillis() - recordStartTime;
            if (recordingDuration < 1000) {
                Log.d("CameraPlayer", "stopRecordVideo: 录制时间不足1秒，当前已录制" + recordingDuration + "ms，停止请求被忽略");
                return false;
            }
            target.stopRecord();
            try {
                target.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            recorder = null;
            recordStartTime = 0;
            return true;
        }
        return false;
    }

    @Override
    public boolean setAudioEnabled(boolean enabled) {
        if (null != player) {
            // audioEnabled changes only when the player accepts the request; a rejected request or
            // a missing player returns false and leaves the flag as it was.
            if (player.setPlayWhenReady(enabled)) {
                audioEnabled = enabled;
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Also driven by info code 710, where a value of 1 enables the mic and anything else disables
     * it.
     */
    public final void setMicEnabled(boolean enabled) {
        this.micEnabled = enabled;
        Mp4Recorder target = recorder;
        if (target != null) {
            target.setWaitForAudio(enabled);
        }
    }

    /**
     * Sets the paused state. Pausing also stops the playback.
     *
     * @param paused The new paused state.
     */
    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
        // Pausing goes through refreshWithDelay and seekTo, which clears running and ends
        // recording and intercom. Unpausing only clears the flag.
        if (paused) {
            refreshWithDelay();
        }
    }

    @Override
    public int getBufferedPosition() {

        return 0;
    }

    @Override
    public int getHeadsetState() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition(); // 使用委托调用getCurrentPosition方法
        }
        return 0;
    }

    @Override
    public long getDuration() {
        // This is the recorder's duration, not the stream's; it is 0 when nothing is recording.
        Mp4Recorder target = recorder;
        if (target != null) {
            return target.getDuration();
        }
        return 0;
    }

    @Override
    public String getDataSource() {
        return dataPath;
    }

    @Override
    public long getTrafficBytes() {
        return NetSpeedMonitor.getCurrentRxBytes(context);
    }

    public final boolean onPlayerError(DelegatingPlayer player, int i, int i1, Object extra) {
        // The second code is passed on as the event code with an empty message, and playback is
        // then torn down through refreshWithDelay.
        if (eventListener != null) {
            eventListener.onEvent(this, i1, "", extra);
        }
        refreshWithDelay();
        return false;
    }

    public final boolean onPlayerInfo(DelegatingPlayer player, int i, int i1, Object extra) {
        // Code 702 carries the video mode in the second value, and values other than 1 and 2 are
        // ignored. Code 710 sets the mic flag. Every code, handled or not, is forwarded to
        // infoListener.
        if (i == 702) {
            if (i1 == 1) {
                videoMode = 1;
            } else if (i1 == 2) {
                videoMode = 2;
            }
        } else if (i == 710) {
            this.setMicEnabled(i1 == 1);
        }
        if (infoListener != null) {
            infoListener.onInfo(this, i, i1, extra);
        }
        return false;
    }

    public final void onPlayerEvent(DelegatingPlayer player, int i, int i1) {
        // Both values are passed on as the video width and height.
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(this, i, i1);
        }
    }

    @Override
    public void doSeek(SeekParameter param) {
        // Seeks are dropped silently when there is no player or playback is not running.
        if (player != null && running) {
            player.seekWith(param);
        }
    }

    @Override
    public void onStopped() {
        // Switches to load mode 3 and restarts playback.
        setLoadMode(3);
        restartPlayback();
    }

    @Override
    public int getLoadMode() {
        return playMode;
    }

    @Override
    public void setLoadMode(int loadMode) {
        // Stored even without a player, because initPlayer applies playMode when it creates one.
        this.playMode = loadMode;
        if (player != null) {
            player.setRepeatMode(playMode);
        }
    }

    @Override
    public void getPlayerContextFactory() {
        initPlayer();
        player.setDataSource(buildSourceUrl());
        if (prepareListener != null) {
            prepareListener.onPrepared(this);
        }
    }

    @Override
    public boolean sendCommand(int id, Object detail) {
        // Requires a player; with none this throws NullPointerException.
        player.sendMessage(id, detail);
        return true;
    }

    /**
     * Gets the playing state of the player.
     *
     * @return True if the player is currently playing and not paused, false otherwise.
     */
    @Override
    public boolean getState() {
        return running && !paused;
    }

    @Override
    public boolean getStateLiveData() {
        return false;
    }

    public final void initPlayer() {
        // Creates the player only once. It applies the stored repeat mode and surface texture,
        // then enables audio, which also sets audioEnabled when the player accepts.
        if (player == null) {
            AppLog.INSTANCE.i(CameraPlayer.class, "GROUP_CAMERA_PLAYER", "initPlayer");
            player = new DelegatingPlayer();
            player.setRepeatMode(playMode);
            player.setInfoListener(this::onPlayerError);
            player.setErrorListener(this::onPlayerInfo);
            player.setSeekListener(this::onPlayerEvent);
            player.initPlayerWithType(context, this.playerType);
            player.setSurfaceTexture(surfaceTexture);
            setAudioEnabled(true);
        }
    }

    public final void setFluencyLevel(int fluencyLevel2) {
        this.fluencyLevel = fluencyLevel2;
    }

    /*----------------蓝牙耳机相关----------------*/

    /**
     * 注册蓝牙耳机相关广播
     */
    public final void registerReceivers() {
        // Runs once per instance. The wired state is read from AudioManager before any broadcast
        // arrives; at construction running is false, so routing falls to normal mode with the
        // speaker off and SCO stopped. The headset proxy is requested only when the adapter exists
        // and is on.
        if (!receiverRegistered) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            setWiredHeadsetConnected(audioManager.isWiredHeadsetOn());

            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);//蓝牙耳机连接状态改变
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙开启关闭变化
            filter.addAction(Intent.ACTION_HEADSET_PLUG); //监听有线耳机状态
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);//SCO通道状态改变
            context.registerReceiver(headsetReceiver, filter);
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            requestHeadsetProfile();
            receiverRegistered = true;
        }
    }

    public final void closeHeadsetProfile() {
        if (bluetoothAdapter != null) {
            // Releases the proxy held in headset; it is nulled afterwards so requestHeadsetProfile
            // may ask again.
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }
        headset = null;
    }

    /**
     * 主动申请耳机代理。
     */
    public final void requestHeadsetProfile() {
        // The request is skipped without an adapter, when a proxy is already held, when a request
        // was already made, or when Bluetooth is off.
        if (bluetoothAdapter != null
                && headset == null
                && !profileRequested
                && bluetoothAdapter.isEnabled()) {
            profileRequested = true;
            bluetoothAdapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (profile == BluetoothProfile.HEADSET) {
                        headset = (BluetoothHeadset) proxy;
                        // The proxy arrives asynchronously and may come after release, so it is
                        // closed at once in that case.
                        if (destroyed) {
                            closeHeadsetProfile();
                        } else {
                            checkBluetoothHeadset();
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {

                }
            }, BluetoothProfile.HEADSET);
        }
    }

    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        public final static int STATE_DISCONNECTED = 0;
        public final static int STATE_CONNECTED = 1;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                //连接状态：2
                //未连接  0
                if (state == BluetoothProfile.STATE_DISCONNECTED || state == BluetoothProfile.STATE_CONNECTED) {
                    checkBluetoothHeadset();
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);    //Adapter state changed
                // Turning Bluetooth off marks the headset as gone. Turning it on asks for the
                // proxy, and its callback then re-checks the headset.
                if (blueState == BluetoothAdapter.STATE_OFF) {
                    setBluetoothConnected(false);
                } else if (blueState == BluetoothAdapter.STATE_ON) {
                    requestHeadsetProfile();
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", STATE_DISCONNECTED); //有线耳机状态 断开/连接
                    int microphone = intent.getIntExtra("microphone", 0);  //是否有Mic
                    // Uses this receiver's own 0 and 1 constants for the wired-plug state; other
                    // values leave the flag unchanged.
                    if (state == STATE_CONNECTED) {
                        setWiredHeadsetConnected(true);
                    } else if (state == STATE_DISCONNECTED) {
                        setWiredHeadsetConnected(false);
                    }
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    //蓝牙通道SCO连接，开启蓝牙输出设备
                    Log.d(BLUETOOTH_TAG, "蓝牙耳机Sco(连接)");
                    // SCO on or off is set only from these broadcasts; applyAudioRouting starts or
                    // stops SCO and waits for the result here.
                    audioManager.setBluetoothScoOn(true);
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED || state == AudioManager.SCO_AUDIO_STATE_ERROR) {
                    Log.d(BLUETOOTH_TAG, "蓝牙耳机Sco(断开)");
                    audioManager.setBluetoothScoOn(false);
                    // A disconnect or an error also reapplies the route for the current state.
                    applyAudioRouting();//断开时要明确恢复手机模式
                }
            }
        }
    };

    public final void checkBluetoothHeadset() {
        // Recomputes the flag from the proxy's device list, which in turn updates the audio route.
        if (isBluetoothAvailable()) {
            setBluetoothConnected(true);
        } else {
            setBluetoothConnected(false);
        }
    }

    /**
     * @param state <p/>
     *              true  有耳机
     *              false 无耳机
     */
    public final void setBluetoothConnected(boolean state) {
        this.bluetoothConnected = state;
        if (bluetoothConnected) {
            Log.d(BLUETOOTH_TAG, "蓝牙耳机(连接)");
        } else {
            Log.d(BLUETOOTH_TAG, "蓝牙耳机(断开)");
        }
        updateAudioRoute();
    }

    public void setWiredHeadsetConnected(boolean state) {
        this.wiredHeadsetConnected = state;
        if (wiredHeadsetConnected) {
            Log.d(BLUETOOTH_TAG, "有线耳机(连接)");
        } else {
            Log.d(BLUETOOTH_TAG, "有线耳机(断开)");
        }
        updateAudioRoute();
    }


    public final void updateAudioRoute() {
        // Route 7 is chosen only when neither a wired nor a Bluetooth headset is present; any
        // headset gives 1. During intercom only an actual route change restarts it. Outside
        // intercom the routing is reapplied on every call, even when the route is unchanged.
        int oldRoute = this.audioRoute;
        if (!wiredHeadsetConnected && !bluetoothConnected) {
            this.audioRoute = 7;
        } else {
            this.audioRoute = 1;
        }
        if (intercomActive) {
            if (this.audioRoute != oldRoute) {
                //先结束当前对讲，再重新开启
                stopIntercom();
                startIntercom();
            }
        } else {
            applyAudioRouting();
        }
    }

    public final void applyAudioRouting() {
        // Example: running, route 1, intercom active and Bluetooth connected gives communication
        // mode, speaker off and SCO started; a wired headset alone gives the same without SCO.
        // When not running, normal mode is always restored.
        if (running) {
            if (audioRoute == 7) {
                //-------------------------------手机模式-------------------------------
                if (intercomActive) {
                    setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
                    setSpeakerphoneOn(true);
                } else {
                    setAudioMode(AudioManager.MODE_NORMAL);
                    setSpeakerphoneOn(false);
                }
            } else {
                //-------------------------------耳机模式-------------------------------
                if (intercomActive) {
                    setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
                    setSpeakerphoneOn(false);
                    if (bluetoothConnected) {
                        audioManager.startBluetoothSco();
                    }
                } else {
                    setAudioMode(AudioManager.MODE_NORMAL);
                    setSpeakerphoneOn(false);
                    audioManager.stopBluetoothSco();
                }
            }
        } else {
            //-------------------------------暂停播放模式-------------------------------
            setAudioMode(AudioManager.MODE_NORMAL);
            setSpeakerphoneOn(false);
            audioManager.stopBluetoothSco();
        }
    }

    public final void setAudioMode(int mode) {
        Log.d(BLUETOOTH_TAG, "setMode = " + (mode == AudioManager.MODE_NORMAL ? "MODE_NORMAL" : "MODE_IN_COMMUNICATION"));
        audioManager.setMode(mode);
    }

    /**
     * Sets the speakerphone mode.
     *
     * @param on Whether the speakerphone should be enabled.
     */
    public final void setSpeakerphoneOn(boolean on) {
        Log.d(BLUETOOTH_TAG, "setSpeakerphoneOn = " + on);
        audioManager.setSpeakerphoneOn(on);
    }

    /**
     * 开启双向语音对讲
     */
    public void startIntercom() {
        // Needs a player and a loader with a connector. intercomActive is set before the
        // asynchronous request so repeat calls are ignored. Any previous send is stopped before
        // the new one, and IntercomCallback receives the result.
        if (null != player && !intercomActive) {
            audioAvailable = player.isPrepared();
            PlayerLoader loader = player.getLoader();
            if (loader != null && loader.getConnector() != null) {
                intercomActive = true;
                setAudioStreamType(1);//对讲开启中
                IP2pConnector currentConnector = loader.getConnector();
                currentConnector.stopSendRecordAudio(null);
                currentConnector.startSendRecordAudio(new IntercomCallback(this, currentConnector));
            }
        }
    }

    @Override
    public void stopVoiceCall() {
        stopIntercom();
    }

    /**
     * 结束双向语音对讲
     */
    public void stopIntercom() {
        // Two paths: with a voiceChannel, only the recorder is stopped and cleared. Without one,
        // the connector send is stopped and the flag and state (3) are reset here; this path needs
        // a non-null player. The volume is reset on both paths.
        if (intercomActive) {
            AudioRecorder target = voiceChannel;
            if (target != null) {
                target.stop(true);
                voiceChannel = null;
            } else {
                PlayerLoader loader = player.getLoader();
                if (loader != null && loader.getConnector() != null) {
                    loader.getConnector().stopSendRecordAudio(null);
                }
                intercomActive = false;
                setAudioStreamType(3);
            }
            volume = 0;
        }
    }

    @Override
    public void release2() {
        stopIntercom();
    }

    @Override
    public void resume() {
        // The mic is unmuted before the intercom starts, so a newly created recorder starts
        // unmuted.
        setMicMuted(false);
        startIntercom();
    }

    @Override
    public void setVolume(int volume) {
        this.volume = volume;
        AudioRecorder target = voiceChannel;
        if (target != null) {
            target.setVoiceType(volume);
        }
    }

    public boolean isMuted() {
        return micMuted;
    }

    /**
     * muted 闭麦状态  false开麦 true闭麦
     */
    @Override
    public void setMicMuted(boolean muted) {
        AppLog.INSTANCE.i(CameraPlayer.class, "GROUP_CAMERA_PLAYER", "setVoiceCallMicMuted() muted=" + muted);
        micMuted = muted;
        AudioRecorder target = voiceChannel;
        if (target != null) {
            target.setMuted(muted);
        }
    }


    /**
     * stateListener is notified on every call, even when the value is unchanged; 1, 2 and 3 follow
     * the field's documented meanings.
     */
    public final void setAudioStreamType(int audioStreamType) {
        this.audioStreamType = audioStreamType;
        if (null != stateListener) {
            stateListener.onStateChanged(audioStreamType);
        }
    }
}
