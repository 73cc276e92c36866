/*
 * Wraps one PlayerControl engine and forwards each overridden call to it. While no engine exists,
 * calls return fixed fallbacks: false, null, 0L, 100 or the cached repeat mode. initPlayer or
 * initPlayerWithType creates the engine and hands it two things: mediaCallback, which tracks the
 * video size, and eventHandler. eventHandler is a Handler on the constructing thread's looper, or
 * on the main looper, and it turns error, info and seek messages into listener calls on that
 * thread. An AecEngine path exists alongside this: audioCallback plus the playback feed in
 * renderFrame. It is used only while autoMode is false, and the constructor sets autoMode to true.
 * release drops the engine, after which the init methods can build a new one.
 */
package com.drabevan.module.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.aec.AecEngine;
import app.player.InternalMediaCodecPlayer;
import app.player.MediaCodecPlayer2;

import com.drabevan.camera.log.AppLog;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.internal.loader.PlayerLoader;

import lumi.module.core.PlayerType;

import media.stream.StreamController;

import java.nio.ByteBuffer;

import player.core.ByteReader;
import player.core.FrameRenderer;
import player.core.PlayerControl;

public class DelegatingPlayer implements PlayerControl {
    /**
     * Null until an init method runs, and null again after release; every forwarding method checks
     * it first.
     */
    public PlayerControl delegate;
    public OnInfoListener infoListener;
    public OnErrorListener errorListener;
    public OnSeekListener seekListener;
    /**
     * Set to true by the constructor; while true, getAudioCallback returns null and renderFrame
     * never feeds the recorder.
     */
    public boolean autoMode;
    public int videoWidth;
    public int videoHeight;
    public AecEngine recorder;
    /**
     * Set true by audioCallback.isEndOfStream and false by isOpen; renderFrame writes to the
     * recorder only while it is true.
     */
    public boolean renderingActive;
    /**
     * Last value given to setRepeatMode (0 by default). It is reapplied to each engine the init
     * methods create, and getPlaybackState returns it while no engine exists.
     */
    public int bufferMode;
    public final EventHandler eventHandler;

    public DelegatingPlayer() {
        this.autoMode = true;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.renderingActive = false;
        this.bufferMode = 0;
        // Looper.myLooper is null on a thread with no looper, so the handler falls back to the
        // main looper. Messages are then handled on whichever thread owns the chosen looper.
        EventHandler handler = null;
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            handler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            handler = new EventHandler(this, looper);
        }
        this.eventHandler = handler;
        if (!this.autoMode) {
            this.recorder = new AecEngine();
        }
    }

    public void setInfoListener(OnInfoListener onInfoListener) {
        this.infoListener = onInfoListener;
    }

    public void setErrorListener(OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    public void setSeekListener(OnSeekListener onSeekListener) {
        this.seekListener = onSeekListener;
    }

    /**
     * The engine reports frames here. resize stores the size that isEndOfStream later passes to
     * the recorder.
     */
    public FrameRenderer mediaCallback = new FrameRenderer() {
        @Override
        public void resize(final int width, final int height) {
            DelegatingPlayer.this.videoWidth = width;
            DelegatingPlayer.this.videoHeight = height;
        }

        @Override
        public void renderFrame(final ByteBuffer byteBuffer, final int n, final long n2) {
            // isRenderingActive returns autoMode, so frames are fed only when renderingActive is
            // true and autoMode is false. ByteBuffer.array() needs a buffer backed by an
            // accessible array. The first n bytes of that array, from index 0 and not the buffer
            // position, are written as the playback reference.
            if (renderingActive && !isRenderingActive(DelegatingPlayer.this)) {
                getRecorder(DelegatingPlayer.this).writePlayback(byteBuffer.array(), 0, n);
            }
        }
    };

    /**
     * These static accessors read or write the fields directly and are used from the anonymous and
     * inner classes.
     */
    public static AecEngine getRecorder(DelegatingPlayer playerWrapper) {
        return playerWrapper.recorder;
    }

    public ByteReader getAudioCallback() {
        if (this.autoMode) {
            return null;
        }
        return this.audioCallback;
    }

    public static boolean isRenderingActive(DelegatingPlayer playerWrapper) {
        return playerWrapper.autoMode;
    }

    public static int getVideoWidth(DelegatingPlayer playerWrapper) {
        return playerWrapper.videoWidth;
    }

    public static int getVideoHeight(DelegatingPlayer playerWrapper) {
        return playerWrapper.videoHeight;
    }

    public static OnInfoListener getInfoListener(DelegatingPlayer playerWrapper) {
        return playerWrapper.infoListener;
    }

    public static OnErrorListener getErrorListener(DelegatingPlayer playerWrapper) {
        return playerWrapper.errorListener;
    }

    public static OnSeekListener getSeekListener(DelegatingPlayer playerWrapper) {
        return playerWrapper.seekListener;
    }

    public static void setVideoWidth(DelegatingPlayer playerWrapper, final int videoWidth) {
        playerWrapper.videoWidth = videoWidth;
    }

    public static void setVideoHeight(DelegatingPlayer playerWrapper, final int videoHeight) {
        playerWrapper.videoHeight = videoHeight;
    }

    /**
     * isEndOfStream opens an AEC session and isOpen closes it; read pulls recorded bytes from the
     * recorder in between. Each of these calls uses the recorder field directly.
     */
    public ByteReader audioCallback = new ByteReader() {
        @Override
        public boolean isOpen() {
            // Cleared before releasing, so later renderFrame calls skip the recorder being closed.
            // Success means closeRecord2 returned 0.
            DelegatingPlayer.this.renderingActive = false;
            getRecorder(DelegatingPlayer.this).release();
            getRecorder(DelegatingPlayer.this).closeTrack2();
            int recorderResult = getRecorder(DelegatingPlayer.this).closeRecord2();
            return recorderResult == 0;
        }

        @Override
        public int read(final byte[] array, final int offset, final int length) {
            return getRecorder(DelegatingPlayer.this).readRecorded(array, offset, length);
        }

        @Override
        public boolean isEndOfStream() {
            // Set first, so renderFrame starts feeding playback frames. The recorder is sized from
            // videoWidth and videoHeight, which are still 0 if resize has not yet run. Success
            // means startRecording returned 0.
            DelegatingPlayer.this.renderingActive = true;
            getRecorder(DelegatingPlayer.this).initWithDefaults(getVideoWidth(DelegatingPlayer.this), getVideoHeight(DelegatingPlayer.this), 0, 0);
            getRecorder(DelegatingPlayer.this).clearRecordBuffer();
            getRecorder(DelegatingPlayer.this).startPlayback();
            int recorderResult = getRecorder(DelegatingPlayer.this).startRecording();
            return recorderResult == 0;
        }
    };

    @Override
    public boolean setPlayWhenReady(boolean playWhenReady) {
        if (delegate != null) {
            return delegate.setPlayWhenReady(playWhenReady);
        }
        return false;
    }

    @Override
    public void prepare() {
        if (delegate != null) {
            delegate.prepare();
        }
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // Cached before the null check, so an engine created later still receives this mode.
        this.bufferMode = repeatMode;
        if (delegate != null) {
            delegate.setRepeatMode(repeatMode);
        }
    }

    @Override
    public PlayerLoader getLoader() {
        if (delegate != null) {
            return delegate.getLoader();
        }
        return null;
    }

    @Override
    public void setRenderMode(int mode) {
        if (delegate != null) {
            delegate.setRenderMode(mode);
        }
    }

    @Override
    public void seekWith(SeekParameter param) {
        if (delegate != null) {
            delegate.seekWith(param);
        }
    }

    @Override
    public void seekTo(long position) {
        if (delegate != null) {
            delegate.seekTo(position);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (delegate != null) {
            return delegate.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public StreamController getMediaSource() {
        if (delegate != null) {
            return delegate.getMediaSource();
        }
        return null;
    }

    @Override
    public boolean isPrepared() {
        if (delegate != null) {
            return delegate.isPrepared();
        }
        return false;
    }

    @Override
    public String getUrl() {
        if (delegate != null) {
            return delegate.getUrl();
        }
        return null;
    }

    @Override
    public int getPlaybackState() {
        if (delegate != null) {
            return delegate.getPlaybackState();
        }
        // With no engine, this reports the cached repeat mode, 0 if none was set.
        return bufferMode;
    }

    @Override
    public int getRotation() {
        if (delegate != null) {
            return delegate.getRotation();
        }
        return 100;
    }

    @Override
    public void setAspectRatio(int value) {
        if (delegate != null) {
            delegate.setAspectRatio(value);
        }
    }

    @Override
    public void sendMessage(int type, Object data) {
        if (delegate != null) {
            delegate.sendMessage(type, data);
        }
    }

    @Override
    public void setDataSource(String url) {
        if (delegate != null) {
            delegate.setDataSource(url);
        }
    }

    @Override
    public void release() {
        // Setting the field to null makes every forwarding call a no-op and lets an init method
        // create a fresh engine.
        if (delegate != null) {
            delegate.release();
            delegate = null;
        }
    }

    @Override
    public void setAudioStreamType(int streamType) {
        if (delegate != null) {
            delegate.setAudioStreamType(streamType);
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surface) {
        if (delegate != null) {
            delegate.setSurfaceTexture(surface);
        }
    }

    @Override
    public void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    public void initPlayer(Context context) {
        AppLog log = AppLog.INSTANCE;
        // Logs the default type even when an engine already exists and nothing is created.
        String message = "initPlayer type=" + PlayerType.PLAYER_DEFAULT;
        log.i(DelegatingPlayer.class, "GROUP_CAMERA_PLAYER", message);
        // An existing engine is kept as is. To switch engine type, call release first.
        if (delegate != null) {
            return;
        }

        // The engine gets mediaCallback for frames and size and eventHandler for events, so the
        // listeners below only hear from the engine through this handler.
        delegate = new MediaCodecPlayer2(context, mediaCallback, eventHandler);
        delegate.setRepeatMode(bufferMode);
    }

    public void initPlayerWithType(Context context, PlayerType type) {
        AppLog log = AppLog.INSTANCE;
        String message = "initPlayer type=" + type;
        log.i(DelegatingPlayer.class, "GROUP_CAMERA_PLAYER", message);
        if (delegate != null) {
            return;
        }

        // Only PLAYER_V3 selects InternalMediaCodecPlayer. Any other type, null included, gets
        // MediaCodecPlayer2.
        if (type == PlayerType.PLAYER_V3) {
            delegate = new InternalMediaCodecPlayer(context, mediaCallback, eventHandler);
        } else {
            delegate = new MediaCodecPlayer2(context, mediaCallback, eventHandler);
        }
        delegate.setRepeatMode(bufferMode);
    }

    /**
     * Of these message codes, handleMessage acts only on MSG_ERROR (200), MSG_INFO (100) and
     * MSG_SEEK (5); any other message is dropped.
     */
    public class EventHandler extends Handler {
        public static final int MSG_NOOP = 0;
        public static final int MSG_PREPARE = 1;
        public static final int MSG_START = 2;
        public static final int MSG_PAUSE = 3;
        public static final int MSG_STOP = 4;
        public static final int MSG_SEEK = 5;
        public static final int MSG_FLUSH = 9;
        public static final int MSG_RELEASE = 6;
        public static final int MSG_RESET = 7;
        public static final int MSG_BUFFER = 8;
        public static final int MSG_STATE = 99;
        public static final int MSG_PROGRESS = 98;
        public static final int MSG_RECORD = 202;
        public static final int MSG_COMPLETE = 201;
        public static final int MSG_ALARM = 210;
        public static final int MSG_ERROR = 200;
        public static final int MSG_INFO = 100;
        public static final int MSG_CUSTOM = 10000;
        public static final int MSG_FLAG = 1;
        public static final int MSG_TIMEOUT = 211;
        public static final int MSG_BUFFERING_START = 701;
        public static final int MSG_BUFFERING_END = 702;
        public static final int MSG_NET_SPEED = 703;
        public static final int MSG_RENDER_START = 704;
        public static final int MSG_RENDER_STOP = 705;
        public static final int MSG_VIDEO_ROTATE = 706;
        public static final int MSG_SEEK_COMPLETE = 707;
        public static final int MSG_AUDIO_START = 708;
        public static final int MSG_BITRATE = 709;
        public static final int MSG_SPEAKER = 710;
        public static final int MSG_TRACKS = 711;
        public static final int MSG_CACHE = 712;
        public static final int MSG_FRAME_DROP = 713;
        public static final int MSG_FLAG_DEFAULT = MSG_FLAG;
        public static final int MSG_ERR_IO = -1004;
        public static final int MSG_ERR_UNSUPPORTED = -1010;
        public static final int MSG_ERR_TIMEOUT = -110;
        public static final int MSG_ERR_UNKNOWN = -2000;

        /**
         * The constructor always receives the enclosing player, so the source passed to listeners
         * is that same player.
         */
        public DelegatingPlayer owner;

        public EventHandler(DelegatingPlayer playerWrapper, Looper looper) {
            super(looper);
            this.owner = playerWrapper;
        }

        /**
         * Packs the event into a Message and queues it, so an engine may call this from any thread
         * while listeners run on the handler's looper.
         */
        public void onEvent(final int what, final int arg1, final int arg2, final Object obj) {
            this.sendMessage(this.obtainMessage(what, arg1, arg2, obj));
        }

        @Override
        public void handleMessage(final Message message) {
            // Listeners are looked up at handling time, so one replaced after queueing gets the
            // message. Return values from onError and onInfo are ignored, and seek events pass
            // only arg1 and arg2, dropping obj.
            switch (message.what) {
                case MSG_ERROR:
                    if (getErrorListener(DelegatingPlayer.this) != null) {
                        getErrorListener(DelegatingPlayer.this).onError(this.owner, message.arg1, message.arg2, message.obj);
                    }
                    return;
                case MSG_INFO:
                    if (getInfoListener(DelegatingPlayer.this) != null) {
                        getInfoListener(DelegatingPlayer.this).onInfo(this.owner, message.arg1, message.arg2, message.obj);
                    }
                    return;
                case MSG_SEEK:
                    if (getSeekListener(DelegatingPlayer.this) != null) {
                        getSeekListener(DelegatingPlayer.this).onSeek(this.owner, message.arg1, message.arg2);

                    }
                    return;
                default:
                    break;
            }
        }
    }

    public interface OnSeekListener {
        void onSeek(final DelegatingPlayer playerWrapper, final int arg1, final int arg2);
    }

    public interface OnErrorListener {
        boolean onError(final DelegatingPlayer playerWrapper, final int arg1, final int arg2, final Object obj);
    }

    public interface OnInfoListener {
        boolean onInfo(final DelegatingPlayer playerWrapper, final int arg1, final int arg2, final Object obj);
    }

}
