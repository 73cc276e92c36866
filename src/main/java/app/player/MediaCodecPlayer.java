/*
 * Plays a stream by pulling audio and video samples from a frame cache fed by a network loader,
 * decoding them with MediaCodec, and pacing output against a shared microsecond clock. Public
 * control calls mostly post numbered messages to one handler thread, and handleMessage runs
 * loading, seeking, surface changes and release there. Message 2 drives a self-rescheduling render
 * loop that creates missing renderers and renders each one. Source state changes post message 5 to
 * restart that loop and message 6 to stop it. The clock keeps a media-time offset and resyncs it
 * when drift stays out of range, and release() blocks until the handler thread sets the released
 * flag.
 */
package app.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.DelegatingPlayer;
import com.drabevan.module.player.internal.loader.P2pMediaSourceLoader;
import com.drabevan.module.player.internal.loader.PlayerLoader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.aec.AecAudioEngine;
import app.media.AudioCodecState;
import app.media.CodecControl;
import app.media.VideoCodecState;
import lumi.module.core.Constants2;
import media.NormalSampleExtractor;
import media.SampleExtractor;
import media.stream.FrameCacheController;
import media.stream.StreamController;
import player.core.FrameRenderer;
import player.core.LoaderFactory;
import player.core.PlayerControl;
import player.core.ProgressListener;
import player.core.UriLoaderFactory;

/**
 * Handles its own messages through Handler.Callback, so every message-driven step runs in order on
 * handlerThread.
 */
public class MediaCodecPlayer implements PlayerControl, Handler.Callback, Constants2 {
    public static final String TAG = "f";
    public static final int DEFAULT_MODE = 1;
    public FrameRenderer frameCallback;
    public Surface surface;
    public boolean active = false;
    public VsyncSmoother audioOutput;
    /**
     * Media time in microseconds is the wall timestamp minus this offset; it stays -1 until
     * resyncOffset first assigns it.
     */
    public long mediaTimeOffset = -1;
    public boolean released;
    public CodecControl videoRenderer;
    public AecAudioEngine renderClock;
    public List<CodecControl> renderers = new ArrayList<>();
    public SampleExtractor videoExtractor;
    public boolean flushing = false;
    public LoaderFactory loaderFactory = new UriLoaderFactory();
    public boolean buffering = false;
    public final HandlerThread handlerThread;
    public CodecControl audioRenderer;
    public Handler handler;
    /**
     * Changed only inside the synchronized seek methods; seeking stays true until every started
     * seek has been matched by a done call.
     */
    public volatile int pendingSeekCount = 0;
    public boolean seeking = false;
    public long currentPosition = 0;
    /**
     * Counts consecutive drift samples that fall outside the accepted window; reaching 10 forces a
     * clock resync.
     */
    public int driftCount;
    public PlayerLoader loader;
    public DelegatingPlayer.EventHandler eventListener;
    public StreamController mediaSource;
    public SampleExtractor audioExtractor;
    /**
     * Reports the flushing flag, which setPlayWhenReady sets, to the audio renderer created in
     * addRenderer.
     */
    public PauseCheck pauseCheck = new PauseCheck() {
        @Override
        public boolean isPaused() {
            return flushing;
        }
    };
    /**
     * Each method copies frameCallback into a local first, so a concurrent setFrameCallback(null)
     * between the null check and the call cannot cause a null dereference.
     */
    public FrameRenderer outputCallback = new FrameRenderer() {
        @Override
        public void resize(int rotation, int height) {
            FrameRenderer callback = frameCallback;
            if (callback != null) {
                callback.resize(rotation,height);
            }
        }

        @Override
        public void renderFrame(ByteBuffer buffer, int bufferSize, long presentationTimeUs) {
            FrameRenderer callback = frameCallback;
            if (callback != null) {
                callback.renderFrame(buffer, bufferSize, presentationTimeUs);
            }
        }
    };
    public ProgressListener playbackListener = new ProgressListener() {
        public long lastSeconds = 0;

        @Override
        public void onProgress(long currentPositionUs) {
            // Truncates to whole seconds, e.g. 2,750,000 us gives 2.
            lastSeconds = TimeUnit.MICROSECONDS.toSeconds(currentPositionUs);
            synchronized (MediaCodecPlayer.this) {
                // While a seek is pending, progress from frames decoded before the seek must not
                // overwrite the position the seek will set.
                if (!seeking) {
                    currentPosition = lastSeconds;
                }
            }

            // needsReset is set by message 5, so the first progress report after the source
            // becomes readable or a surface is set fires the buffering transition and the timing
            // logs once.
            if (needsReset) {
                setBuffering(true);
                P2pCameraManager.logFirstFrameRendered();
                P2pCameraManager.logTotalDrawTime();
                needsReset = false;

            }

        }

        @Override
        public void onProgressRange(int min, int max) {
            DelegatingPlayer.EventHandler eventListener = MediaCodecPlayer.this.eventListener;
            if (eventListener != null) {
                eventListener.onEvent(5, min, max, null);
            }
        }

        @Override
        public void onSeekStart() {
        }
    };
    public boolean needsReset = false;

    /**
     * Maps source state 1 to message 5, which restarts rendering, and state 2 to message 6, which
     * tears renderers down; any other state is ignored.
     */
    public StreamController.StateListener sourceListener = new StreamController.StateListener() {
        @Override
        public void onStateChanged(int state) {
            switch (state) {
                case 1:
                    handler.sendEmptyMessage(5);
                    Log.d(TAG,"mediaSource -> READABLE ");
                    break;
                case 2:
                    handler.sendEmptyMessage(6);
                    Log.d(TAG,"mediaSource -> UNREADABLE ");
                    break;
            }
        }
    };
    /**
     * All values here are in microseconds; drift is the presentation time minus current media
     * time, so a positive drift means the sample is ahead of the clock.
     */
    public PlaybackClock syncClock = new PlaybackClock() {
        @Override
        public long getTimestamp() {
            return System.nanoTime()/1000; //转为微妙
        }

        @Override
        public long getDelayUntil(long timestamp) {
            // Checks drift first so that a resync is applied before the delay is computed from the
            // updated offset.
            adjustDrift(timestamp, true);
            long drift = driftOf(timestamp);
            // Converts the drift to nanoseconds and adds it to the current nanoTime, giving the
            // wall time at which the sample is due.
            long smoothTime = System.nanoTime() + drift * 1000;
            return audioOutput.smoothTime(timestamp, smoothTime)/1000;
        }

        @Override
        public long computeSleepTime(long presentationTime, long bufferRemaining) {
            adjustDrift(presentationTime, false);
            long drift = driftOf(presentationTime);
            // Returns the due wall time in microseconds: now plus drift, e.g. drift 20,000 gives a
            // value 20 ms in the future.
            return (System.nanoTime() + drift * 1000)/1000;
        }

        @Override
        public boolean isReady() {
            return false;
        }
        @Override
        public long getOffset() {
            return audioOutput != null ? audioOutput.getPeriod() : -1;
        }

        // Returns true only when it resynced; it counts samples only for video while playing, or
        // for audio while in the other state, and returns false for the other two combinations.
        public final boolean adjustDrift(long presentationTimeUs, boolean forAudio) {
            long drift = driftOf(presentationTimeUs);
            // State 1 means not flushing and either the loader is not a P2pMediaSourceLoader or
            // its play state is 1; everything else is state 2.
            int playState = (!flushing && !(loader instanceof P2pMediaSourceLoader
                    && ((P2pMediaSourceLoader)loader).getPlayState() != 1))
                    ? 1 : 2;
            if (playState == 1 && !forAudio) {
                // For video the accepted window is 0 to 150 ms ahead; a late sample or one more
                // than 150 ms ahead increments the count.
                if (drift < 0L || drift > 150000L) {
                    driftCount++;
                } else {
                    driftCount = 0;
                }
            } else if (playState == 2 && forAudio) {
                // For audio, a late sample increments the count, while being more than 100 ms
                // ahead sets it straight to 10 so the check below resyncs at once.
                if (drift < 0L) {
                    driftCount++;
                } else if (drift > 100000L) {
                    driftCount = 10;
                } else {
                    driftCount = 0;
                }
            } else {
                return false;
            }
            // Resyncs when the drift exceeds 400 ms in either direction or ten bad samples have
            // accumulated, e.g. media time 1,000,000 and presentation time 1,500,000 give drift
            // 500,000, which resyncs immediately.
            if (!(Math.abs(drift) > 400000L) && driftCount < 10) {
                return false;
            } else {
                // After resyncOffset the same presentation time has zero drift; the audio renderer
                // is flushed so queued audio does not play against the new offset.
                resyncOffset(presentationTimeUs);
                audioRenderer.flush();
                driftCount = 0;
                return true;
            }
        }

        /**
         * 获取当前时间和第一个时间戳的差值
         */
        public final long currentMediaTime() {
            return getTimestamp() - mediaTimeOffset;
        }
        public final void resyncOffset(long presentationTimeUs) {
            // Chooses the offset so that currentMediaTime() equals the given presentation time
            // right now.
            mediaTimeOffset = getTimestamp() - presentationTimeUs;
        }

        public final long driftOf(long presentationTimeUs) {
            return presentationTimeUs - currentMediaTime();
        }
    };


    /**
     * Both extractors read from the same frame cache, and the listener is attached before any
     * loader can feed data into it.
     */
    public MediaCodecPlayer(Context context, FrameRenderer callback, DelegatingPlayer.EventHandler eventHandler) {
        frameCallback = callback;
        eventListener = eventHandler;
        mediaSource = new FrameCacheController();
        mediaSource.addStateListener(sourceListener);
        audioExtractor = new NormalSampleExtractor(mediaSource);
        videoExtractor = new NormalSampleExtractor(mediaSource);
        audioOutput = new VsyncSmoother(context);
        audioOutput.start();
        // Runs at audio thread priority; the handler is created from its looper, so the thread
        // must be started first.
        handlerThread = new HandlerThread("InternalMediaCodecPlayer:Handler", Process.THREAD_PRIORITY_AUDIO);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * Does nothing when a loader already exists; prepare(String) releases the old one first so a
     * new URL takes effect.
     */
    public final void prepareLoader(String url) {
        if (loader == null) {
            Log.d(TAG, "prepareLoader");
            loader = this.loaderFactory.createLoader(url);
            loader.setMediaSource(this.mediaSource);
            this.loader.setEventHandler(this.eventListener);
        }
    }

    /**
     * Emits event 707, positions the loader, then ends the seek so progress updates resume, and
     * flushes the video renderer so frames decoded before the seek are dropped.
     */
    public final void handleSeek(SeekParameter parameter) {
        eventListener.onEvent(200, 707, 0, null);
        loader.setPosition(parameter);
        onSeekDone(parameter.getTimestamp());
        CodecControl renderer = this.videoRenderer;
        if (renderer != null) {
            renderer.flush();
        }
    }

    public final boolean prepareAudioRenderer() throws IOException {
        boolean prepared = false;
        int trackCount = audioExtractor.getTrackCount();
        // Scans from the last track down, so the highest-indexed audio track wins; returns false
        // only when no track has an audio MIME type, because addRenderer otherwise returns true or
        // throws.
        for (int i = trackCount - 1; i >= 0; i--) {
            MediaFormat format = audioExtractor.getTrackFormat(i);
            if (format != null) {
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    Log.d(TAG, "audio track #" + i + " " + format + " " + mime + " Is ADTS:" + getIntFormatValue(format, "is-adts") + " Sample rate:" + getIntFormatValue(format, "sample-rate") + " Channel count:" + getIntFormatValue(format, "channel-count"));
                    audioExtractor.selectTrack(i);
                    prepared = addRenderer(i, format);
                    if (!prepared) {
                        Log.e(TAG, "prepareAudioRenderer - addRenderer() failed!");
                    }
                    return prepared;
                }
            }
        }
        return prepared;
    }

    public final void selectLoaderTrack(int trackIndex) {
        PlayerLoader loader = this.loader;
        if (loader instanceof P2pMediaSourceLoader) {
            ((P2pMediaSourceLoader) loader).changeDefinition(trackIndex);
        }
    }

    public final void prepare(String url) {
        // Clearing the cache after releasing the old loader keeps samples from the previous URL
        // out of the new session.
        if (loader != null) {
            releaseLoader();
            mediaSource.clearData();
        }
        prepareLoader(url);
    }

    public final void setLoaderRate(int rate) {
        PlayerLoader loader = this.loader;
        if (loader instanceof P2pMediaSourceLoader) {
            ((P2pMediaSourceLoader) loader).setPlaybackSpeed(rate);
        }
    }

    public final void sendLoaderMessage(int what, Object obj) {
        PlayerLoader loader = this.loader;
        if (loader instanceof P2pMediaSourceLoader) {
            ((P2pMediaSourceLoader) loader).sendCommand(what, obj);
        }
    }

    /**
     * One tick of the render loop: it stops without rescheduling when there is no surface or the
     * source is in state 2, and otherwise re-posts itself after 5 ms when renderers are ready or
     * after 10 ms while waiting for tracks.
     */
    public final void renderFrames() {
        if (this.surface != null && mediaSource != null && mediaSource.getState() != 2) {
            try {
                if (prepareRenderers()) {
                    for (CodecControl renderer : renderers) {
                        if (renderer != null) {
                            renderer.render();
                        }
                    }
                    handler.sendEmptyMessageDelayed(2, 5L);
                } else {
                    handler.sendEmptyMessageDelayed(2, 10L);
                }
            } catch (Exception e2) {
                handler.sendEmptyMessage(6);
                eventListener.onEvent(100, 1, 6, e2);
                Log.e(TAG, "", e2);
            }
        }
    }

    /**
     * 启动加载数据
     */
    public final void startLoading() {
        PlayerLoader loader = this.loader;
        if (loader != null) {
            loader.startLoading();
        }
    }

    /**
     * 停止加载数据
     */
    public final void stopLoading(long timeoutMs) {
        PlayerLoader loader = this.loader;
        if (loader != null) {
            // Boxes the timeout because the loader's stopLoading takes a Long.
            loader.stopLoading(Long.valueOf(timeoutMs));
        }
    }

    public final int getIntFormatValue(MediaFormat mediaFormat, String key) {
        // Returns 0 for a missing key, so the log line below prints 0 for unknown values.
        return mediaFormat.containsKey(key) ? mediaFormat.getInteger(key) : 0;
    }

    public final synchronized void onSeekStarted(long milliseconds) {
        // Called on the caller's thread before the seek message is posted, so progress updates are
        // suppressed right away.
        pendingSeekCount++;
        seeking = true;
    }

    public final synchronized void onSeekDone(long milliseconds) {
        // Example: two seekWith calls raise the count to 2; after the first is handled it is 1 and
        // seeking stays true, after the second it is 0.
        pendingSeekCount--;
        if (pendingSeekCount == 0) {
            seeking = false;
        }
    }

    // Creates the audio renderer if it does not exist yet.
    public final boolean ensureAudioRenderer() {
        if (audioRenderer == null) {
            try {
                return prepareAudioRenderer();
            } catch (IOException e) {
                Log.e(TAG, "", e);
                return false;
            }
        }
        return true;
    }

    // Creates the video renderer if it does not exist yet.
    public final boolean ensureVideoRenderer() {
        if (videoRenderer == null) {
            try {
                return prepareVideoRenderer();
            } catch (IOException e) {
                Log.e(TAG, "", e);
                return false;
            }
        }
        return true;
    }

    public final boolean prepareRenderers() {
        boolean audioReady = ensureAudioRenderer();
        boolean videoReady = ensureVideoRenderer();
        // Both are evaluated first so each missing renderer gets a creation attempt; rendering
        // proceeds if either audio or video is ready.
        return audioReady || videoReady;
    }

    public final void releaseAll() {
        // Quitting first stops the looper from delivering messages still queued, while the
        // teardown below runs to completion on the current message.
        handlerThread.quit();
        try {
            releaseRenderers();
            if (audioOutput != null) {
                audioOutput.stop();
                audioOutput = null;
            }

            releaseLoader();

            if (mediaSource != null) {
                mediaSource.release();
                mediaSource = null;
            }

            active = false;
        } catch (Throwable e) {
            Log.e(TAG, "", e);
        } finally {
            // Set in finally so a release() caller waiting on this monitor wakes even if teardown
            // threw.
            synchronized (this) {
                released = true;
                notifyAll();
            }
        }
    }

    public final void releaseRenderers() {
        releaseVideoRenderer();
        releaseAudioRenderer();
    }

    public final void releaseLoader() {
        if (loader!= null) {
            // A loader in state 1 is stopped with a 2000 ms timeout before it is released.
            if (loader.getLoaderState() == 1) {
                stopLoading(2000L);
            }
            loader.release();
            loader = null;
        }
    }

    public final void releaseVideoRenderer() {
        CodecControl videoRenderer = this.videoRenderer;
        if (videoRenderer != null) {
            videoRenderer.stop();
            videoRenderer.release();
            renderers.remove(this.videoRenderer);
            this.videoRenderer = null;
        }
    }

    public final void releaseAudioRenderer() {
        CodecControl audioRenderer = this.audioRenderer;
        if (audioRenderer != null) {
            audioRenderer.stop();
            audioRenderer.release();
            renderers.remove(this.audioRenderer);
            this.audioRenderer = null;
        }
    }

    public final boolean prepareVideoRenderer() throws IOException {
        boolean prepared = false;
        for (int i = this.videoExtractor.getTrackCount() - 1; i >= 0; i--) {
            MediaFormat format = this.videoExtractor.getTrackFormat(i);
            if (format != null && format.getString(MediaFormat.KEY_MIME).startsWith("video")) {
                this.videoExtractor.selectTrack(i);
                prepared = addRenderer(i, format);
                if (!prepared) {
                    Log.e(TAG, "prepareVideoRenderer - addRenderer() failed!");
                }
                return prepared;
            }
        }
        return prepared;
    }

    public final void setVideoSurface(Surface surface) {
        // The old video renderer is bound to the old surface, so it is released and will be
        // recreated for the new one on the next render tick.
        if (this.surface != null) {
            releaseVideoRenderer();
        }
        this.surface = surface;
        if (this.surface != null) {
            // Posts message 5 so the render loop restarts and builds a video renderer for this
            // surface.
            handler.sendEmptyMessage(5);
        }
        Log.d(TAG, "setVideoSurfaceInternal");
    }

    public final boolean addRenderer(int trackIndex, MediaFormat format) throws IOException {
        boolean isVideo;
        String mime = format.getString(MediaFormat.KEY_MIME);
        if (mime.startsWith("video/")) {
            isVideo = true;
        } else {
            isVideo = false;
        }
        MediaCodec codec = MediaCodec.createDecoderByType(mime);
        // Only video decoders output to the surface; audio decoders are configured without one.
        codec.configure(format, isVideo ? this.surface : null, null, 0);
        if (isVideo) {
            if (this.videoRenderer != null) {
                this.videoRenderer.stop();
            }
            this.videoRenderer = new VideoCodecState(syncClock, this.videoExtractor, codec, format, trackIndex, this.surface, this.playbackListener);
            this.videoRenderer.start();
            this.renderers.add(this.videoRenderer);
        } else {
            // Gets pauseCheck so it can see the flushing flag, and outputCallback so output goes
            // to the current frameCallback.
            this.audioRenderer = new AudioCodecState(syncClock, this.audioExtractor, codec, format, this.pauseCheck, this.outputCallback, trackIndex, true);
            this.audioRenderer.start();
            this.renderers.add(this.audioRenderer);
        }
        return true;
    }

    @Override
    public void prepare() {
    }

    /**
     * 获取网络数据播放控制器
     */
    @Override
    public PlayerLoader getLoader() {
        return loader;
    }

    /**
     * 获取当前播放位置
     */
    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setFrameCallback(FrameRenderer frameCallback) {
        this.frameCallback = frameCallback;
    }

    /**
     * 当播放流出现卡顿需要重新缓冲时，需要切换此状态
     *
     * @param buffering 是否正在缓冲
     */
    public void setBuffering(boolean buffering) {
        // Fires event 704 on a change to true and 705 on a change to false; setting the same value
        // again fires nothing.
        boolean oldValue = this.buffering;
        this.buffering = buffering;
        if (buffering != oldValue && eventListener != null) {
            if (buffering) {
                this.eventListener.onEvent(200, 704, 0, null);
            } else {
                this.eventListener.onEvent(200, 705, 0, null);
            }
        }
    }

    public interface PauseCheck {

        /**
         * @return 是否被暂停
         */
        boolean isPaused();
    }

    @Override
    public void seekTo(long millis) {
        Message msg = new Message();
        msg.what = 4;
        msg.obj = millis;
        handler.sendMessage(msg);

    }

    @Override
    public void setAudioStreamType(int streamtype) {

    }

    @Override
    public void seekWith(SeekParameter parameter) {
        // Counts the seek before posting so that the seeking flag is already set when the handler
        // later runs handleSeek.
        onSeekStarted(parameter.getTimestamp());
        Message message = handler.obtainMessage();
        message.what = 7;
        message.obj = parameter;
        handler.sendMessage(message);
    }

    @Override
    public void setSurfaceTexture(@Nullable SurfaceTexture surfaceTexture) {
        // The handler receives this object as message 21 and passes it to setVideoSurface.
        handler.obtainMessage(21, surfaceTexture).sendToTarget();
    }

    @Override
    public void setRenderMode(int mode) {
        handler.obtainMessage(9, mode, 0).sendToTarget();
    }

    @Override
    public boolean setPlayWhenReady(boolean playWhenReady) {
        // Stores the flag read by pauseCheck, isPrepared and adjustDrift, and flushes audio so it
        // restarts from the new state.
        this.flushing = playWhenReady;
        CodecControl audioRenderer = this.audioRenderer;
        if (audioRenderer != null) {
            audioRenderer.flush();
        }
        return true;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public int getPlaybackState() {
        return 0;
    }

    @Override
    public int getRotation() {
        return 100;
    }

    @Override
    public void setAspectRatio(int mode) {
        handler.obtainMessage(8, mode, 0).sendToTarget();
    }

    @Override
    public void sendMessage(int arg1, Object arg3) {
        handler.obtainMessage(12, arg1, 0, arg3).sendToTarget();
    }

    @Override
    public void setDataSource(String url) {
        Log.d(TAG, "prepare");
        handler.obtainMessage(0, url).sendToTarget();
    }

    @Override
    public synchronized void release() {
        // A second call returns at once; otherwise the caller blocks until releaseAll on the
        // handler thread sets released.
        if (released) {
            return;
        }
        handler.sendEmptyMessage(10);
        boolean interrupted = false;
        while (!released) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt is remembered rather than ending the wait, and it is restored after
                // release completes.
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void start() {
        handler.sendEmptyMessage(3);
    }

    @Override
    public void stop() {
        // Goes through seekTo, so it posts message 4 and stops loading with a 2000 ms timeout.
        seekTo(2000L);
    }

    @Override
    public StreamController getMediaSource() {
        return mediaSource;
    }

    @Override
    public boolean isPrepared() {
        return flushing;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                prepare((String) msg.obj);
                break;
            case 2:
                renderFrames();
                break;
            case 3:
                startLoading();
                break;
            case 4:
                Object obj = msg.obj;
                // Falls back to 2000 ms when the message carries no Long.
                long timoutMs = 2000L;
                if (obj instanceof Long) {
                    timoutMs = ((Long) obj).longValue();
                }
                stopLoading(timoutMs);
                break;
            case 5:
                // Removing pending ticks before sending one keeps a single render loop running.
                needsReset = true;
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);
                break;
            case 6:
                setBuffering(false);
                // Renderers are released and the cache cleared so that playback after the next
                // readable state starts from fresh decoders.
                releaseRenderers();
                mediaSource.clearData();
                handler.removeMessages(2);
                break;
            case 7:
                handleSeek((SeekParameter) msg.obj);
                break;
            case 8:
                selectLoaderTrack(msg.arg1);
                break;
            case 9:
                setLoaderRate(msg.arg1);
                break;
            case 10:
                releaseAll();
                break;
            case 12:
                sendLoaderMessage(msg.arg1, msg.obj);
                break;
            case 21:
                setVideoSurface((Surface) msg.obj);
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }
}
