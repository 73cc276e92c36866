/*
 * Runs a media player whose work all happens on one HandlerThread: public calls post numbered
 * messages, and handleMessage dispatches them to the loader, surface, seek and release routines. A
 * loader fills a shared StreamController cache, three extractors read tracks from that same cache,
 * and a DecoderPipeline holds the audio, video or image decoders that the ensure methods build
 * lazily. decodeLoop reschedules itself through message 2, picks the next decoded frame, steers a
 * ScaledClock from either the audio position or frame timestamps, and renders frames once they
 * fall due. Seek counting and currentPosition are guarded by the object monitor because callers
 * and progress callbacks share them, and release blocks its caller until the handler thread
 * finishes teardown.
 */
package app.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import com.drabevan.camera.log.AppLog;
import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.DelegatingPlayer;
import com.drabevan.module.player.internal.loader.P2pMediaSourceLoader;
import com.drabevan.module.player.internal.loader.PlayerLoader;
import com.drabevan.module.player.internal.loader.RtspMediaSourceLoader;

import codec.BaseCodec;
import codec.DecodedFrame;
import codec.DecoderPipeline;
import codec.DecoderStage;
import codec.ImageDecoder;
import codec.SurfaceVideoDecoder;
import codec.SwitchingCodec;
import app.util6.CpuUsageMonitor;
import audio.AudioOutput;
import lumi.module.core.Constants2;
import lumi.module.core.DebugFlags;
import media.SampleExtractor;
import media.NormalSampleExtractor;
import media.stream.FrameCacheController;
import media.stream.StreamController;
import player.core.FrameRenderer;
import player.core.LoaderFactory;
import player.core.PlayerControl;
import player.core.ProgressListener;
import player.core.UriLoaderFactory;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class MediaCodecPlayer2 implements PlayerControl, Handler.Callback, Constants2 {
    public static final int DEFAULT_FLAG = 1;
    public static final String TAG = "g";
    /**
     * Thread that owns the Looper; every posted message, including each decodeLoop pass, runs here
     * in posting order.
     */
    public final HandlerThread handlerThread;
    public Handler handler;
    /**
     * Cleared at teardown so sourceStateListener stops posting messages to a quitting handler.
     */
    public boolean running = true;
    /**
     * Set under the monitor once teardown finishes, whether it succeeded or failed; release()
     * waits on it.
     */
    public boolean released;
    public boolean active = false;
    public StreamController mediaSource;
    public SampleExtractor trackExtractor;
    public SampleExtractor audioExtractor;
    public SampleExtractor videoExtractor;
    public PlayerLoader loader;
    public String currentUrl;
    public AudioOutput audioSink;
    public DecoderPipeline pipeline = new DecoderPipeline();
    /**
     * Decoded frame held across decodeLoop passes until renderFrame accepts it; cleared by
     * resetPipeline and whenever the pipeline reports pending work.
     */
    public DecodedFrame pendingFrame;
    public FrameRenderer outputListener;
    public DelegatingPlayer.EventHandler eventListener;
    public SurfaceTexture surfaceTexture;
    public int trackIndex;
    /**
     * Modes 0 and 1 run the decoder path of decodeLoop and mode 2 runs the ImageDecoder path; with
     * any other value decodeLoop does nothing.
     */
    public int playbackMode = 0;
    /**
     * Returned by isPrepared; while true, decodeLoop pauses the audio sink and does not take audio
     * as the clock base.
     */
    public boolean syncToAudio = false;
    public LoaderFactory loaderFactory = new UriLoaderFactory();
    public boolean playing = false;
    /**
     * Counts seeks posted by seekWith but not yet applied on the handler thread; seeking stays
     * true until this drops back to zero.
     */
    public volatile int pendingSeeks = 0;
    public long currentPosition = 0L;
    public boolean seeking = false;
    /**
     * Applied to each AudioOutput when it is created, and to the current one by
     * setAudioStreamType.
     */
    public int audioStreamType = 3;
    /**
     * Looks up outputListener on every call, so a listener set later through setOutputListener
     * receives frames without this forwarder being rebuilt.
     */
    public FrameRenderer forwardingListener = new FrameRenderer() {
        @Override
        public void resize(int width, int height) {
            FrameRenderer listener = MediaCodecPlayer2.getOutputListener(MediaCodecPlayer2.this);
            if (listener != null) {
                listener.resize(width, height);
            }
        }

        @Override
        public void renderFrame(ByteBuffer frame, int size, long timestamp) {
            FrameRenderer listener = MediaCodecPlayer2.getOutputListener(MediaCodecPlayer2.this);
            if (listener != null) {
                listener.renderFrame(frame, size, timestamp);
            }
        }
    };
    public ProgressListener clockListener = new ProgressListener() {
        public long lastSeconds = 0L;

        @Override
        public void onSeekStart() {
        }

        @Override
        public void onProgress(long timestamp) {
            // Timestamps are microseconds, so 3,500,000 becomes 3 seconds.
            long ts = TimeUnit.MICROSECONDS.toSeconds(timestamp);
            lastSeconds = ts;
            synchronized (MediaCodecPlayer2.this) {
                // While a seek is pending, progress from the old stream must not overwrite the
                // seek target.
                if (!MediaCodecPlayer2.isSeeking(MediaCodecPlayer2.this)) {
                    MediaCodecPlayer2.setCurrentPosition(MediaCodecPlayer2.this, ts);
                }
            }

            // Acts once per pendingRender request: after reporting playback and logging
            // first-frame timing, the flag is cleared.
            if (MediaCodecPlayer2.isPendingRender(MediaCodecPlayer2.this)) {
                MediaCodecPlayer2.this.setPlaying(true);
                P2pCameraManager.logFirstFrameRendered();
                P2pCameraManager.logTotalDrawTime();
                MediaCodecPlayer2.setPendingRender(MediaCodecPlayer2.this, false);
            }
        }

        @Override
        public void onProgressRange(int min, int max) {
            DelegatingPlayer.EventHandler listener = MediaCodecPlayer2.getEventListener(MediaCodecPlayer2.this);
            if (listener != null) {
                // Forwards the range as event 5, with min and max as its two arguments.
                listener.onEvent(5, min, max, null);
            }
        }
    };
    public boolean pendingRender = false;
    public boolean firstFrame = true;
    public StreamController.StateListener sourceStateListener = new StreamController.StateListener() {
        @Override
        public void onStateChanged(int state) {
            // State 1 restarts the decode loop through message 5 and state 2 stops it through
            // message 6; other states change nothing. Nothing is posted after teardown has cleared
            // running.
            switch (state) {
                case 1:
                    if (MediaCodecPlayer2.isRunning(MediaCodecPlayer2.this)) {
                        MediaCodecPlayer2.getHandler(MediaCodecPlayer2.this).sendEmptyMessage(5);
                    }

                    Log.d(TAG, "mediaSource -> READABLE ");
                    break;
                case 2:
                    if (MediaCodecPlayer2.isRunning(MediaCodecPlayer2.this)) {
                        MediaCodecPlayer2.getHandler(MediaCodecPlayer2.this).sendEmptyMessage(6);
                    }

                    Log.d(TAG, "mediaSource -> UNREADABLE ");
            }

        }
    };
    public SessionManager sessionManager;
    public ScaledClock syncClock;
    /**
     * True while the clock follows the audio playback position instead of frame timestamps; it is
     * only used to log and to reset the rate when the base changes.
     */
    public boolean usingAudioReference;
    public long lastFramePts;
    public long lastRenderTimeMs;
    public CpuUsageMonitor frameRateCounter;
    /**
     * Counts consecutive frames found slightly behind the clock; once more than 40 pile up, the
     * clock is re-anchored.
     */
    public int lateFrameCount;

    /**
     * Wires up the cache, its state listener and three extractors that read the same cache, then
     * starts the handler thread; the handler must exist before any public method posts to it.
     */
    public MediaCodecPlayer2(Context context, FrameRenderer listener, DelegatingPlayer.EventHandler eventHandler) {
        syncClock = new ScaledClock();
        usingAudioReference = false;
        lastFramePts = 0L;
        lastRenderTimeMs = 0L;
        frameRateCounter = new CpuUsageMonitor();
        lateFrameCount = 0;
        AppLog.INSTANCE.i(MediaCodecPlayer2.class, "GROUP_CAMERA_PLAYER", "init()");
        outputListener = listener;
        eventListener = eventHandler;
        mediaSource = new FrameCacheController();
        mediaSource.addStateListener(sourceStateListener);
        trackExtractor = new NormalSampleExtractor(mediaSource);
        audioExtractor = new NormalSampleExtractor(mediaSource);
        videoExtractor = new NormalSampleExtractor(mediaSource);
        sessionManager = new SessionManager(context);
        // Paired with the start() call in releaseInternal.
        sessionManager.stop();
        handlerThread = new HandlerThread("InternalMediaCodecPlayerV2:Handler", -16);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        BaseCodec.preloadCodecList();
    }

    /**
     * Runs on the caller's thread, so seeking turns true before the seek message is even handled.
     */
    private synchronized void beginSeek(long timestamp) {
        ++pendingSeeks;
        seeking = true;
    }

    /**
     * With the same URL and an existing loader, that loader is kept, because prepareLoader only
     * builds one when loader is null. A new URL releases the old loader and clears the cached data
     * before the new loader is made.
     */
    private void switchSource(String url) {
        if (loader != null && !url.equals(currentUrl)) {
            releaseLoader();
            mediaSource.clearData();
        }

        prepareLoader(url);
    }

    /**
     * Does nothing when a loader already exists. The new loader is bound to the shared cache and
     * the event handler before anything starts it, and P2P loaders also receive the current
     * playbackMode.
     */
    private void prepareLoader(String url) {
        if (loader == null) {
            Log.d(TAG, "prepareLoader");
            loader = loaderFactory.createLoader(url);
            currentUrl = url;
            loader.setMediaSource(mediaSource);
            loader.setEventHandler(eventListener);
            if (loader instanceof P2pMediaSourceLoader) {
                ((P2pMediaSourceLoader) loader).setLoadMode(playbackMode);
            }
        }
    }

    /**
     * Runs on the handler thread for message 10. Quitting the looper first lets this message
     * finish while later queued messages are dropped. The normal path and the failing path both
     * set released and notify, so release() cannot wait forever.
     */
    private void releaseInternal() {
        handlerThread.quit();
        running = false;

        try {
            flushPipeline();
            if (sessionManager != null) {
                sessionManager.start();
                sessionManager = null;
            }

            releaseLoader();

            if (mediaSource != null) {
                mediaSource.release();
                mediaSource = null;
            }
            active = false;
        } catch (Throwable error) {
            try {
                Log.e(TAG, "", error);
            } finally {
                synchronized (this) {
                    released = true;
                    this.notifyAll();
                }
            }
            return;
        }

        synchronized (this) {
            released = true;
            this.notifyAll();
        }
    }

    /**
     * stopLoader(0) also clears the cache and resets the pipeline before the loader itself is
     * released.
     */
    private void releaseLoader() {
        if (loader != null) {
            stopLoader(0L);
            loader.release();
            loader = null;
            currentUrl = null;
        }

    }

    /**
     * Reports event 707, moves the loader to the new position, balances the beginSeek made in
     * seekWith, then drops data and frames decoded before the seek. Expects loader and
     * eventListener to be set.
     */
    private void seekInternal(SeekParameter params) {
        eventListener.onEvent(200, 707, 0, null);
        loader.setPosition(params);
        endSeek(params.getTimestamp());
        resetPipeline();
    }

    private void startLoader() {
        if (loader != null) {
            loader.startLoading();
        }

    }

    /**
     * The pipeline is reset only when a loader exists; with no loader nothing changes.
     */
    private void stopLoader(long dur) {
        if (loader != null) {
            loader.stopLoading(dur);
            resetPipeline();
        }

    }

    /**
     * Static accessors that let the anonymous listeners reach fields of the enclosing player.
     */
    public static FrameRenderer getOutputListener(MediaCodecPlayer2 player) {
        return player.outputListener;
    }

    public static DelegatingPlayer.EventHandler getEventListener(MediaCodecPlayer2 player) {
        return player.eventListener;
    }

    public static Handler getHandler(MediaCodecPlayer2 player) {
        return player.handler;
    }

    public static boolean isRunning(MediaCodecPlayer2 player) {
        return player.running;
    }

    public static boolean isPendingRender(MediaCodecPlayer2 player) {
        return player.pendingRender;
    }

    public static boolean isSeeking(MediaCodecPlayer2 player) {
        return player.seeking;
    }

    public static void setCurrentPosition(MediaCodecPlayer2 player, long pos) {
        player.currentPosition = pos;
    }

    public static void setPendingRender(MediaCodecPlayer2 player, boolean pending) {
        player.pendingRender = pending;
    }

    /**
     * Applies only to P2P loaders; other loader types ignore the mode.
     */
    private void setLoaderMode(int playMode) {
        if (loader instanceof P2pMediaSourceLoader) {
            ((P2pMediaSourceLoader) loader).setPlaybackSpeed(playMode);
        }

    }

    /**
     * P2P loaders treat the value as a definition change and RTSP loaders as a playback speed;
     * other loaders ignore it.
     */
    private void setLoaderTrack(int track) {
        if (loader instanceof P2pMediaSourceLoader) {
            ((P2pMediaSourceLoader) loader).changeDefinition(track);
        } else if (loader instanceof RtspMediaSourceLoader) {
            ((RtspMediaSourceLoader) loader).changePlaybackSpeed(track);
        }

    }

    /**
     * P2P loaders receive both the command code and the payload, while RTSP loaders receive only
     * the payload.
     */
    private void sendLoaderEvent(int what, Object obj) {
        if (loader instanceof P2pMediaSourceLoader) {
            ((P2pMediaSourceLoader) loader).sendCommand(what, obj);
        } else if (loader instanceof RtspMediaSourceLoader) {
            ((RtspMediaSourceLoader) loader).sendCommand(obj);
        }

    }

    /**
     * For example, two quick seekWith calls raise pendingSeeks to 2. Handling the first leaves 1
     * and seeking stays true; handling the second brings it to 0 and clears seeking.
     */
    private synchronized void endSeek(long timestamp) {
        --pendingSeeks;
        if (pendingSeeks == 0) {
            seeking = false;
        }

    }

    /**
     * Clears the shared cache, the held frame and the pipeline buffers; flushPipeline calls
     * releaseAll instead.
     */
    public final void resetPipeline() {
        mediaSource.clearData();
        pendingFrame = null;
        pipeline.flushAll();
    }

    public int getAudioStreamType() {
        return audioStreamType;
    }

    /**
     * Returns the index of the first track whose MIME type starts with the prefix, skipping tracks
     * that have no format. It returns -1 for a null extractor or when nothing matches. For
     * example, tracks video/avc and audio/mp4a-latm with the prefix audio/ give 1.
     */
    public final int findTrackIndex(SampleExtractor extractor, String mimePrefix) {
        if (extractor == null) {
            return -1;
        } else {
            for (int i = 0; i < extractor.getTrackCount(); ++i) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format != null) {
                    String mime = format.getString("mime");
                    if (mime.startsWith(mimePrefix)) {
                        return i;
                    }
                }
            }

            return -1;
        }
    }

    /**
     * Both helpers are called before their results are combined, so a single pass creates the
     * audio and video decoders alike; the result is true if either one exists.
     */
    public final boolean ensureAllDecoders() {
        boolean hasAudio = ensureAudioDecoder();
        boolean hasVideo = ensureVideoDecoder();
        return hasAudio || hasVideo;
    }

    /**
     * Stream type 2 counts as live, which caps the audio buffer limit in decodeLoop.
     */
    public final boolean isLiveStream() {
        return loader != null
                && loader.getStreamType() == 2;
    }

    /**
     * One pass of the playback loop, run for message 2. Each pass that goes on posts the next one,
     * so the loop lasts until a pass returns without posting or message 6 removes the queued pass.
     */
    public final void decodeLoop() {
        try {
            // Image path: mode 2 with a surface renders through an ImageDecoder and, while that
            // decoder can still render, polls again in 10 ms. Exceptions here are only logged, and
            // control then falls to the checks below.
            if (surfaceTexture != null && playbackMode == 2) {
                if (ensureFrameDecoder()) {
                    DecoderStage codec = pipeline.getImageCodec();
                    if (codec instanceof ImageDecoder) {
                        if (((ImageDecoder) codec).canRender()) {
                            // A decoder that can render is told to render with no new frame;
                            // otherwise one input is fed and its output is rendered.
                            codec.render(null, 0L);
                            if (mediaSource.getState() == 1) {
                                setPlaying(true);
                            }

                            if (((ImageDecoder) codec).canRender()) {
                                handler.sendEmptyMessageDelayed(2, 10L);
                            }
                        } else if (pipeline.getImageCodec().feedInput()) {
                            codec.render(pipeline.getImageCodec().readOutput(), 0L);
                            if (mediaSource.getState() == 1) {
                                setPlaying(true);
                            }

                            if (((ImageDecoder) codec).canRender()) {
                                handler.sendEmptyMessageDelayed(2, 10L);
                            }
                        }
                    }

                    return;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "loopInternal", e);
        }

        // With no surface, no cache, or an unreadable cache (state 2), the loop stops posting;
        // message 5 restarts it.
        if (surfaceTexture == null || mediaSource == null || mediaSource.getState() == 2) {
            return;
        }

        if (playbackMode != 0 && playbackMode != 1) {
            return;
        }

        try {
            // No decodable track yet, so the pass retries every 10 ms until the cache exposes an
            // audio or video format.
            if (!ensureAllDecoders()) {
                handler.sendEmptyMessageDelayed(2, 10L);
                return;
            }

            DecoderStage surfaceApi = pipeline.getSurfaceCodec();
            // While isPrepared is true the audio sink is paused; otherwise a paused sink is
            // resumed. Both happen only once the surface codec exists and the sink reports ready.
            if (isPrepared()) {
                if (surfaceApi != null && audioSink.isReady() && !audioSink.isPaused()) {
                    audioSink.setPaused(true);
                }
            } else if (surfaceApi != null && audioSink.isReady() && audioSink.isPaused()) {
                audioSink.setPaused(false);
            }

            if (audioSink != null) {
                // Live streams hold at most 2 in the audio buffer; other streams are unbounded.
                // The limit is set only when it changes.
                int limit = isLiveStream() ? 2 : Integer.MAX_VALUE;
                if (audioSink.getBufferLimit() != limit) {
                    audioSink.setBufferLimit(limit);
                }
            }

            // Pending pipeline work discards the held frame, so a fresh one is polled.
            if (pipeline.hasPendingWork()) {
                pendingFrame = null;
            }

            DecoderStage videoApi = pipeline.getVideoCodec();
            if (videoApi != null) {
                // The argument tells the pipeline whether a frame is already held; a polled frame
                // only replaces pendingFrame when none is held.
                DecodedFrame polled = pipeline.pollFrame(pendingFrame != null);
                if (pendingFrame == null) {
                    pendingFrame = polled;
                }
            }

            if (pendingFrame == null) {
                handler.sendEmptyMessageDelayed(2, 10L);
                return;
            }

            long now = SystemClock.elapsedRealtime();

            // Offset of the frame from the sync clock. renderFrame waits on small positive values
            // and renders negative ones at once, so negative means the frame is behind.
            long delta = syncClock.offsetFrom(pendingFrame.getTimestamp());
            // Loaders that are not P2P count as play state 1.
            int playState = loader instanceof P2pMediaSourceLoader
                    ? ((P2pMediaSourceLoader) loader).getPlayState() : 1;

            // Audio becomes the clock base when the surface codec exists, the cache is enabled,
            // isPrepared is false and the play state is 1.
            boolean isDisconnected = pipeline.getSurfaceCodec() != null
                    && mediaSource.isEnabled()
                    && !isPrepared()
                    && playState == 1;
            if (isDisconnected) {
                if (!usingAudioReference) {
                    Log.d(TAG, "使用音频作为基准");
                    usingAudioReference = true;
                    // With audio as the base the clock runs at rate 1.0, and its origin follows
                    // the audio position only once that position exceeds
                    // AudioOutput.MIN_SYNC_POSITION_US.
                    syncClock.setRate(1.0D);
                }

                long playback = audioSink.getPlaybackPositionUs();
                if (playback > AudioOutput.MIN_SYNC_POSITION_US) {
                    syncClock.setOrigin(playback);
                }

                lateFrameCount = 0;
            } else if (pendingFrame != null) {
                if (usingAudioReference) {
                    Log.d(TAG, "使用视频作为基准");
                    usingAudioReference = false;
                }

                // Video base: the clock runs at the cache's speed ratio. A lag within 120000 µs is
                // tolerated until it persists, while a larger lag, or running ahead by more than
                // 120000 µs, re-anchors the clock on this frame at once. For example, delta -50000
                // for 41 frames in a row re-anchors on the 41st, and delta -200000 re-anchors
                // immediately.
                double rate = ((FrameCacheController) mediaSource).getSpeedRatio();
                syncClock.setRate(rate);
                if (delta < 0L) {
                    if (delta >= -120000L) {
                        // Resync only after the frames have lagged for a while
                        if (++lateFrameCount > 40) {
                            syncClock.setOrigin(pendingFrame.getTimestamp());
                            lateFrameCount = 0;
                        }
                    } else {
                        syncClock.setOrigin(pendingFrame.getTimestamp());
                        lateFrameCount = 0;
                    }
                } else {
                    if (delta > 120000L) {
                        syncClock.setOrigin(pendingFrame.getTimestamp());
                    }

                    lateFrameCount = 0;
                }
            }

            // Position and first-frame handling happen only when renderFrame accepts the frame; a
            // frame kept for later stays in pendingFrame for the next pass.
            if (pipeline.getVideoCodec() != null && pendingFrame != null) {
                long stamp = pendingFrame.getTimestamp();
                long sec = TimeUnit.MICROSECONDS.toSeconds(stamp);
                if (renderFrame(pendingFrame)) {
                    if (DebugFlags.isEnabled()) {
                        Log.d("FRAME", "pts = " + stamp + " diff to last pts = " + (stamp - lastFramePts) / 1000L + " diff to last renderTs = " + (System.currentTimeMillis() - lastRenderTimeMs));
                        lastFramePts = stamp;
                        lastRenderTimeMs = System.currentTimeMillis();
                    }

                    // Feeds the counter the frame time and the cache's decoded count; its percent
                    // is also what getRotation returns.
                    frameRateCounter.update(stamp);
                    frameRateCounter.setCpuCount(mediaSource.getDecodedCount());
                    if (DebugFlags.isEnabled()) {
                        Log.d("FRAME", frameRateCounter.getCpuCount() + " frames / s  流畅度 " + frameRateCounter.getPercent());
                    }

                    synchronized (this) {
                        // Skipped during a seek, for the same reason as in clockListener.
                        if (!seeking) {
                            currentPosition = sec;
                        }
                    }

                    pendingFrame = null;
                    // firstFrame is re-armed by message 5, so each restart of the loop reports
                    // playing once.
                    if (firstFrame) {
                        setPlaying(true);
                        firstFrame = false;
                    }
                }
            }

            // The target interval is 10 ms divided by the clock rate, minus the time this pass
            // took. Rate 2.0 gives 5 ms and rate 0.5 gives 20 ms. At rate 1.0, a pass that took 8
            // ms posts the next one after 2 ms, and a pass that took longer posts it at once.
            long delay = (long) (10L / syncClock.getRate());
            long diff = delay - (SystemClock.elapsedRealtime() - now);
            if (diff > 0L) {
                handler.sendEmptyMessageDelayed(2, diff);
            } else {
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            // Any failure stops the loop through message 6 and reports event 100 with the
            // exception.
            handler.sendEmptyMessage(6);
            eventListener.onEvent(100, 1, 6, e);
            Log.e(TAG, "", e);
        }

    }

    /**
     * Returns early when the pipeline already has a surface codec. Otherwise it builds a
     * SurfaceVideoDecoder over the first audio/ track feeding a new AudioOutput, and returns false
     * only when no audio track exists.
     */
    public final boolean ensureAudioDecoder() {
        if (pipeline.getSurfaceCodec() != null) {
            return true;
        } else {
            int index = findTrackIndex(audioExtractor, "audio/");
            if (index == -1) {
                return false;
            } else {
                audioSink = new AudioOutput();
                audioSink.setStreamType(audioStreamType);
                audioExtractor.selectTrack(index);
                SurfaceVideoDecoder decoder = new SurfaceVideoDecoder(audioExtractor, index, audioSink);
                decoder.start();
                pipeline.addDecoder(decoder);
                return true;
            }
        }
    }

    /**
     * Always returns true. It builds an ImageDecoder on track
     * FrameCacheController.FRAME_SLOT_LIMIT and releases and removes any existing video codec
     * first, so the image and video decoders replace each other.
     */
    public final boolean ensureFrameDecoder() {
        if (pipeline.getImageCodec() != null) {
            return true;
        } else {
            int index = FrameCacheController.FRAME_SLOT_LIMIT;
            trackExtractor.selectTrack(index);
            ImageDecoder decoder = new ImageDecoder(trackExtractor, index, surfaceTexture, clockListener);
            if (loader instanceof P2pMediaSourceLoader) {
                decoder.setFileName(((P2pMediaSourceLoader) loader).getDeviceId());
            }

            DecoderStage old = pipeline.getVideoCodec();
            if (old != null) {
                old.release();
                pipeline.removeDecoder(old);
            }

            decoder.start();
            pipeline.addDecoder(decoder);
            return true;
        }
    }

    /**
     * Mirror of ensureFrameDecoder for the first video/ track: any image codec is released and
     * removed before the SwitchingCodec starts. Returns false only when no video track exists.
     */
    public final boolean ensureVideoDecoder() {
        if (pipeline.getVideoCodec() != null) {
            return true;
        } else {
            int index = findTrackIndex(videoExtractor, "video/");
            if (index == -1) {
                return false;
            } else {
                videoExtractor.selectTrack(index);
                SwitchingCodec decoder = new SwitchingCodec(videoExtractor, index, surfaceTexture, clockListener);
                DecoderStage old = pipeline.getImageCodec();
                if (old != null) {
                    old.release();
                    pipeline.removeDecoder(old);
                }

                decoder.start();
                pipeline.addDecoder(decoder);
                return true;
            }
        }
    }

    /**
     * Releases all decoders through the pipeline; a null pipeline is skipped.
     */
    public final void flushPipeline() {
        DecoderPipeline pipeline = this.pipeline;
        if (pipeline != null) {
            pipeline.releaseAll();
        }

    }

    // Frames due within 10 ms are rendered after a short sleep; frames up to 5 s ahead are kept for later.
    public final boolean renderFrame(DecodedFrame frame) throws InterruptedException {
        // For example, an offset of 4000 sleeps 4 ms and then renders, while 30000 returns false
        // and the frame is kept. Offsets of 6,000,000 and any negative value render at once.
        long timeUs = syncClock.offsetFrom(frame.getTimestamp());
        if (timeUs < 10000L) {
            if (timeUs > 0L) {
                Thread.sleep(timeUs / 1000L);
            }
        } else if (timeUs <= 5000000L) {
            return false;
        }

        pipeline.getVideoCodec().render(frame, timeUs);
        return true;
    }

    public void setOutputListener(FrameRenderer listener) {
        outputListener = listener;
    }

    /**
     * Events fire only on a change: 704 when playback starts and 705 when it stops. Repeated calls
     * with the same value send nothing.
     */
    public void setPlaying(boolean isPlaying) {
        boolean old = playing;
        playing = isPlaying;
        if (isPlaying != old && eventListener != null) {
            if (isPlaying) {
                eventListener.onEvent(200, 704, 0, null);
            } else {
                eventListener.onEvent(200, 705, 0, null);
            }
        }
    }

    /**
     * Runs on the handler thread, and the same texture is a no-op. Replacing a texture releases
     * the decoders and clears data built for the old one. A non-null texture restarts the loop
     * through message 5, while a null one lets the loop stop at its surface check.
     */
    public final void setVideoSurface(SurfaceTexture texture) {
        if (surfaceTexture == texture) {
            return;
        }

        if (surfaceTexture != null) {
            flushPipeline();
            resetPipeline();
        }

        surfaceTexture = texture;
        if (texture != null) {
            handler.sendEmptyMessage(5);
        }
        Log.d(TAG, "setVideoSurfaceInternal");
    }

    /**
     * Only stores the flag that isPrepared returns; decodeLoop acts on it in its next pass.
     */
    @Override
    public boolean setPlayWhenReady(boolean enabled) {
        syncToAudio = enabled;
        return true;
    }

    @Override
    public void prepare() {
        // Message 11 releases the decoders only when there is no loader or the loader is not
        // loading.
        handler.sendEmptyMessage(11);
    }

    @Override
    public void setRepeatMode(int mode) {
        // Applied on the caller's thread, unlike the setters that go through the handler.
        playbackMode = mode;
        if (loader != null && loader instanceof P2pMediaSourceLoader) {
            ((P2pMediaSourceLoader) loader).setLoadMode(mode);
        }

    }

    @Override
    public PlayerLoader getLoader() {
        return loader;
    }

    @Override
    public void setRenderMode(int mode) {
        // Handled as message 9, which sets the playback speed of a P2P loader.
        handler.obtainMessage(9, mode, 0).sendToTarget();
    }

    @Override
    public void seekWith(SeekParameter parameter) {
        // Counted before posting so progress updates stop overwriting the position right away. In
        // mode 1 the position jumps to the seek timestamp at once.
        beginSeek(parameter.getTimestamp());
        Message message = handler.obtainMessage();
        message.what = 7;
        message.obj = parameter;
        if (playbackMode == 1) {
            currentPosition = parameter.getTimestamp();
        }

        handler.sendMessage(message);
    }

    @Override
    public void seekTo(long time) {
        // Handled as message 4, which calls stopLoader with this value; the handler falls back to
        // 2000 when obj is not a Long.
        Message msg = new Message();
        msg.what = 4;
        msg.obj = time;
        handler.sendMessage(msg);
    }

    @Override
    public long getCurrentPosition() {
        // Holds seconds derived from frame timestamps during playback, or the raw seek timestamp
        // set by seekWith in mode 1.
        return currentPosition;
    }

    @Override
    public StreamController getMediaSource() {
        return mediaSource;
    }

    @Override
    public boolean isPrepared() {
        return syncToAudio;
    }

    /**
     * Every case runs on the handler thread. Returning false hands the message on to the Handler's
     * own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        long time;
        switch (msg.what) {
            case 0:
                switchSource((String) msg.obj);
                break;
            case 1:
                setVideoSurface((SurfaceTexture) msg.obj);
                break;
            case 2:
                decodeLoop();
                break;
            case 3:
                startLoader();
                break;
            case 4:
                time = 2000L;
                if (msg.obj instanceof Long) {
                    time = (Long) msg.obj;
                }

                stopLoader(time);
                break;
            case 5:
                // Restart: re-arms the first-frame event and removes any queued pass, so only one
                // loop runs.
                firstFrame = true;
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);
                break;
            case 6:
                setPlaying(false);
                // Only the decoder-path modes drop queued passes; in other modes the loop keeps
                // its scheduled message.
                if (playbackMode == 0 || playbackMode == 1) {
                    handler.removeMessages(2);
                }
                break;
            case 7:
                seekInternal((SeekParameter) msg.obj);
                break;
            case 8:
                setLoaderTrack(msg.arg1);
                break;
            case 9:
                setLoaderMode(msg.arg1);
                break;
            case 10:
                releaseInternal();
                break;
            case 11:
                if (loader == null || !loader.isLoading()) {
                    flushPipeline();
                }
                break;
            case 12:
                sendLoaderEvent(msg.arg1, msg.obj);
        }

        return false;
    }

    @Override
    public String getUrl() {
        // Reports the pipeline's description.
        return pipeline.describe();
    }

    @Override
    public int getPlaybackState() {
        return playbackMode;
    }

    @Override
    public int getRotation() {
        // Returns the frame counter's percent figure, which decodeLoop updates.
        return frameRateCounter.getPercent();
    }

    @Override
    public void setAspectRatio(int value) {
        // Handled as message 8, which changes definition or speed depending on the loader type.
        handler.obtainMessage(8, value, 0).sendToTarget();
    }

    @Override
    public void sendMessage(int what, Object obj) {
        handler.obtainMessage(12, what, 0, obj).sendToTarget();
    }

    @Override
    public void setDataSource(String url) {
        Log.d(TAG, "prepare");
        handler.obtainMessage(0, url).sendToTarget();
    }

    /**
     * Blocks the caller until teardown on the handler thread sets released; wait() gives up the
     * monitor so teardown can take it. Calling this on the handler thread would block the looper
     * before message 10 runs. An interrupt during the wait is remembered and restored afterwards
     * instead of ending the wait.
     */
    @Override
    public synchronized void release() {
        if (released) {
            return;
        }

        handler.sendEmptyMessage(10);
        boolean interrupted = false;

        while (!released) {
            try {
                this.wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }

        if (interrupted) {
            Thread.currentThread().interrupt();
        }

    }

    @Override
    public void setAudioStreamType(int streamType) {
        // Stored for future sinks and applied to the current sink.
        audioStreamType = streamType;
        if (audioSink != null) {
            audioSink.setStreamType(audioStreamType);
        }

    }

    @Override
    public void setSurfaceTexture(@Nullable SurfaceTexture texture) {
        handler.obtainMessage(1, texture).sendToTarget();
    }

    @Override
    public void start() {
        handler.sendEmptyMessage(3);
    }

    @Override
    public void stop() {
        // Posts message 4 with 2000, so the loader is stopped with that duration.
        seekTo(2000L);
    }

    /**
     * Single-method check for whether rendering can go ahead.
     */
    public interface RenderGate {
        boolean canRender();
    }
}
