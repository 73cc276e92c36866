/*
 * Plays a media stream by running loading, decoding, A/V alignment and rendering on one dedicated
 * handler thread. Most public control methods only post numbered messages, and handleMessage sends
 * each one to a private method that drives the loader or the decoder pipeline. The loader fills
 * the shared StreamController, and the decoders read from it through sample extractors. The render
 * loop reposts message 2 roughly every 10 ms, scaled by the clock rate; each pass pulls a decoded
 * frame, checks it against the ScaledClock and the audio position through ClockAlignmentManager,
 * then draws it or holds it. The seek count and position are shared with caller threads under the
 * object monitor, and release() blocks until the handler thread sets released.
 */
package app.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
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
import app.util6.CpuUsageMonitor;
import audio.AudioOutput;
import codec.BaseCodec;
import codec.DecodedFrame;
import codec.DecoderPipeline;
import codec.DecoderStage;
import codec.ImageDecoder;
import codec.SurfaceVideoDecoder;
import codec.SwitchingCodec;
import lumi.module.core.Constants2;
import lumi.module.core.DebugFlags;
import media.NormalSampleExtractor;
import media.SampleExtractor;
import media.stream.FrameCacheController;
import media.stream.StreamController;
import player.core.FrameRenderer;
import player.core.LoaderFactory;
import player.core.PlayerControl;
import player.core.ProgressListener;
import player.core.UriLoaderFactory;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * handleMessage runs every posted command on handlerThread, so decoder and loader changes made
 * through messages never overlap with a render loop pass.
 */
public class InternalMediaCodecPlayer implements PlayerControl, Handler.Callback, Constants2 {
    public static final String TAG = "h";
    /**
     * Thread whose looper backs handler; releaseInternal quits it, and messages still queued after
     * that are not handled.
     */
    public final HandlerThread handlerThread;
    /**
     * Frame kept between render loop passes until renderFrame draws it; resetDecoders clears it,
     * and so does the pipeline when it reports pending work.
     */
    public DecodedFrame pendingFrame;
    public Handler handler;
    public boolean running = false;
    /**
     * Cleared by releaseInternal so mediaSourceListener stops posting to a handler that is
     * shutting down.
     */
    public boolean alive = true;
    public DecoderPipeline decoders = new DecoderPipeline();
    /**
     * Mode selector: 2 runs the image-decoder branch of renderLoop, and 0 and 1 run the
     * extractor-decoder branch; the same value is passed to a P2P loader as its load mode.
     */
    public int playbackState = 0;
    /**
     * Set by setPlayWhenReady and returned by isPrepared; while it is true, renderLoop pauses a
     * ready audio output, and while false it resumes a paused one.
     */
    public boolean dropAllowed = false;
    public SurfaceTexture surface;
    public StreamController mediaSource;
    public PlayerLoader loader;
    public String sourceUrl;
    public int audioStreamType = AudioManager.STREAM_MUSIC;
    public AudioOutput audioOutput;
    public LoaderFactory loaderFactory = new UriLoaderFactory();
    public boolean buffering = false;
    /**
     * Number of seeks posted by seekWith that seekInternal has not yet handled; it changes only
     * inside the synchronized beginSeek and endSeek.
     */
    public volatile int pendingSeeks = 0;
    public long position = 0; // in seconds
    /**
     * True while pendingSeeks is above zero; while set, neither the render loop nor onProgress
     * overwrites position, so getCurrentPosition keeps showing the seek target.
     */
    public boolean seekPending = false;
    /**
     * Set only in releaseInternal's finally block, under the monitor that release() waits on.
     */
    public boolean released;
    public int state;
    public ClockAlignmentManager clockAligner;
    /**
     * Reads outputListener into a local before checking it, so a concurrent
     * setOutputListener(null) between the check and the call cannot cause a null dereference.
     */
    public FrameRenderer outputForwarder = new FrameRenderer() {
        @Override
        public void resize(int width, int height) {
            FrameRenderer output = outputListener;
            if (output != null) {
                output.resize(width, height);
            }
        }

        @Override
        public void renderFrame(ByteBuffer buffer, int imageFormat, long pts) {
            FrameRenderer output = outputListener;
            if (output != null) {
                output.renderFrame(buffer, imageFormat, pts);
            }
        }
    };
    /**
     * Progress callback given to both ImageDecoder and SwitchingCodec; onProgress receives
     * microseconds.
     */
    public ProgressListener clockListener = new ProgressListener() {

        public long lastSeconds = 0;

        @Override
        public void onSeekStart() {
        }

        @Override
        public void onProgress(long currentPosition) {
            // Truncating conversion, e.g. 3,750,000 µs becomes 3 s.
            long currentSeconds = TimeUnit.MICROSECONDS.toSeconds(currentPosition);
            lastSeconds = currentSeconds;
            // Same monitor as beginSeek and endSeek, so checking seekPending and writing position
            // cannot interleave with a seek that is starting.
            synchronized (InternalMediaCodecPlayer.this) {
                if (!seekPending) {
                    position = currentSeconds;
                }
            }
            // When ready is true, the first progress report marks buffering finished and logs the
            // first-frame timings once, then clears the flag.
            if (ready) {
                setBuffering(true);
                P2pCameraManager.logFirstFrameRendered();
                P2pCameraManager.logTotalDrawTime();
                ready = false;
            }
        }

        @Override
        public void onProgressRange(int start, int end) {
            // Passes the range on as event 5, with start and end as its two integer arguments.
            DelegatingPlayer.EventHandler el = eventListener;
            if (el != null) {
                el.onEvent(5, start, end, null);
            }
        }
    };


    /**
     * Playback clock: offsetFrom(pts) gives the microsecond gap between a frame timestamp and the
     * clock, and setRate scales the clock for speed changes.
     */
    public ScaledClock timeBase = new ScaledClock();
    public VsyncSmoother deviceResources;
    public FrameRenderer outputListener;
    public boolean ready = false;
    public DelegatingPlayer.EventHandler eventListener;
    public boolean paused = false;
    public boolean firstFrame = true;
    /**
     * Only posts messages, so it does no work on the notifying thread: state 1 (readable) restarts
     * the loop through message 5, and state 2 (unreadable) stops it through message 6.
     */
    public StreamController.StateListener mediaSourceListener = new StreamController.StateListener() {
        @Override
        public void onStateChanged(int state) {
            switch (state) {
                case 1: {
                    if (alive) {
                        // Always reset the loop if a valid stream is available
                        handler.sendEmptyMessage(5);
                    }
                    Log.d(TAG, "mediaSource -> READABLE ");
                }
                break;
                case 2: {
                    if (alive) {
                        handler.sendEmptyMessage(6);
                    }
                    Log.d(TAG, "mediaSource -> UNREADABLE ");
                }
                break;
            }
        }
    };
    public SampleExtractor videoExtractor;
    public SampleExtractor audioExtractor;
    /**
     * Debug-only bookkeeping for the FRAME log: the pts of the last rendered frame.
     */
    public long lastPts;
    public long lastRenderTs;//上次渲染的时间
    /**
     * Receives each rendered pts and the decoded count; its percent is logged in renderLoop and
     * returned by getRotation.
     */
    public CpuUsageMonitor fpsCounter = new CpuUsageMonitor();
    public int frameCount = 0;
    public SampleExtractor primaryExtractor;


    public static final int DEFAULT_FLAG = 1;

    /**
     * 初始化方法
     */
    public InternalMediaCodecPlayer(Context context, FrameRenderer outputListener, DelegatingPlayer.EventHandler outputListener2) {

        AppLog.INSTANCE.i(InternalMediaCodecPlayer.class, "GROUP_CAMERA_PLAYER", "init()");
        this.outputListener = outputListener;
        this.eventListener = outputListener2;

        //mediaSource init
        mediaSource = new FrameCacheController();
        //set state listener
        mediaSource.addStateListener(mediaSourceListener);

        // extractor init
        primaryExtractor = new NormalSampleExtractor(mediaSource);
        // Separate extractors over the one shared StreamController, so the image, audio and video
        // decoders each select their track on their own extractor.
        audioExtractor = new NormalSampleExtractor(mediaSource);
        videoExtractor = new NormalSampleExtractor(mediaSource);

        deviceResources = new VsyncSmoother(context);
        // Stopped here and started again in releaseInternal.
        deviceResources.stop();

        // 初始化时钟对齐管理器
        clockAligner = new ClockAlignmentManager(timeBase);

        // Audio priority for the single thread that decodes, synchronises and renders.
        handlerThread = new HandlerThread("InternalMediaCodecPlayerV3:Handler", android.os.Process.THREAD_PRIORITY_AUDIO);
        handlerThread.start();
        // Public methods post here, so the handler must exist before any of them is called.
        this.handler = new Handler(handlerThread.getLooper(), this);

        BaseCodec.preloadCodecList();

        // Clock is reset before the loop first runs.
        timeBase.reset();

        //设置基准
        setSyncMode(ClockStrategy.EXTERNAL_CLOCK);
        // 100 ms becomes a tolerance of 100,000 µs in clockAligner.
        setMaxDelayMs(100);
    }

    /**
     * Replaces the target that outputForwarder relays to; the change applies from the next
     * forwarded call.
     */
    public void setOutputListener(FrameRenderer outputListener) {
        this.outputListener = outputListener;
    }



    /**
     * Drops buffered stream data and the held frame, and flushes every decoder, so nothing from
     * before a seek, stop or surface change is shown afterwards.
     */
    private void resetDecoders() {
        mediaSource.clearData();
        pendingFrame = null;
        decoders.flushAll();
    }

    /**
     * Returns the first track whose MIME type starts with the prefix, e.g. "video/avc" matches
     * "video/". Tracks with a null format are skipped, and the result is -1 for a null extractor
     * or when no track matches.
     */
    private int findTrackIndex(SampleExtractor extractor, String mime) {
        if (extractor == null) return -1;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat mediaFormat = extractor.getTrackFormat(i);
            if (mediaFormat != null) {
                String trackType = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (trackType.startsWith(mime)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean ensureDecoders() {
        // Both creators always run, because each result is stored before combining, so audio and
        // video are each set up when their track exists; the result is true if either decoder is
        // in place.
        boolean audio = createAudioDecoder();
        boolean video = createVideoDecoder();
        return audio || video;
    }

    /**
     * Called on the caller thread before message 7 is posted, so position updates stop at once;
     * positionSeconds is not used.
     */
    private synchronized void beginSeek(long positionSeconds) {
        pendingSeeks++;
        seekPending = true;
    }

    private boolean isLiveStream() {
        // Stream type 2 counts as live; with no loader the stream is treated as not live.
        return loader != null && loader.getStreamType() == 2;
    }

    public void setSyncMode(ClockStrategy mode) {
        if (clockAligner != null) {
            // Applied only when clockAligner exists; otherwise the mode is ignored.
            Log.i(TAG, "=== 对齐策略 ===" + mode.getDisplayName());
            clockAligner.setStrategy(mode);
        }
    }

    /**
     * 设置最大延迟时间（毫秒）
     */
    public void setMaxDelayMs(long maxDelayMs) {
        if (clockAligner != null) {
            clockAligner.setCustomToleranceUs(maxDelayMs * 1000); // 转换为微秒
        }
    }

    /**
     * 获取当前同步模式
     */
    public ClockStrategy getSyncMode() {
        // Falls back to AUDIO_MASTER only when no manager exists.
        return clockAligner != null ? clockAligner.getStrategy() : ClockStrategy.AUDIO_MASTER;
    }

    /**
     * 获取时钟对齐统计信息
     */
    public String getClockStats() {
        return clockAligner != null ? clockAligner.describeStatus() : "时钟对齐管理器未初始化";
    }

    /**
     * One pass of the playback loop. Each path that continues schedules the next pass by posting
     * message 2 itself, so the loop ends when a path returns without posting or when message 6
     * removes the queued post.
     */
    private void renderLoop() {
        // Mode 2 path, which needs a surface; it returns after the try, so it never falls through
        // into the extractor path.
        if (surface != null && playbackState == 2) {
            try {
                if (createPrimaryDecoder()) {
                    DecoderStage decoderStage = decoders.getImageCodec();
                    if (decoderStage instanceof ImageDecoder) {
                        ImageDecoder decoder = (ImageDecoder)decoderStage;
                        // If the decoder already has output it renders that; otherwise it feeds
                        // one input and renders what readOutput returns. In both cases a readable
                        // source marks buffering finished, and the next pass is posted in 10 ms
                        // only while the decoder can still render.
                        if(decoder.canRender()) {
                            decoderStage.render(null, 0);
                            if (mediaSource.getState() == 1) {
                                setBuffering(true);
                            }
                            if(decoder.canRender()){
                                handler.sendEmptyMessageDelayed(2, 10L);
                            }
                        } else if (decoders.getImageCodec().feedInput()) {
                            decoderStage.render(decoders.getImageCodec().readOutput(), 0);
                            if (mediaSource.getState() == 1) {
                                setBuffering(true);
                            }
                            if(decoder.canRender()){
                                handler.sendEmptyMessageDelayed(2, 10L);
                            }
                        }
                    }
                }
                return;
            } catch (Exception ex) {
                // An exception here falls through to the second block, which does nothing because
                // playbackState is 2.
                Log.e(TAG, "loopInternal", ex);
            }
        }
        // The extractor path runs only with a surface, a source that is not in the unreadable
        // state 2, and mode 0 or 1.
        if (surface != null && mediaSource != null && mediaSource.getState() != 2
                && (playbackState == 0 || playbackState == 1)) {
            try {
                if (ensureDecoders()) {//if there's no decoder,then init a new one
                    DecoderStage videoDecoder3 = decoders.getSurfaceCodec();
                    // Pausing and resuming both need decoders.getSurfaceCodec() to be non-null and
                    // the audio output to be ready.
                    if (isPrepared()) {
                        if (videoDecoder3 != null && this.audioOutput.isReady() && !this.audioOutput.isPaused()) {
                            this.audioOutput.setPaused(true);
                        }
                    } else if (videoDecoder3 != null && this.audioOutput.isReady() && this.audioOutput.isPaused()) {
                        this.audioOutput.setPaused(false);
                    }
                    // 更新音频同步阈值
                    if (audioOutput != null) {
                        // 直播流使用较小的阈值
                        int liveStreamThreshold = 2;

                        // Live streams cap the audio buffer at 2; other streams use
                        // Integer.MAX_VALUE; setBufferLimit is called only when the value changes.
                        int finalThreshold = isLiveStream() ? liveStreamThreshold : Integer.MAX_VALUE;

                        if (audioOutput.getBufferLimit() != finalThreshold) {
                            audioOutput.setBufferLimit(finalThreshold);
                        }
                    }
                    DecodedFrame nextFrame;
                    // When the pipeline reports pending work the held frame is dropped, so the
                    // poll below supplies a fresh one.
                    if (decoders.hasPendingWork()) {
                        pendingFrame = null;
                    }
                    if (decoders.getVideoCodec() != null) {
                        // pollFrame is told whether a frame is already held; a newly polled frame
                        // is kept only when none is held.
                        nextFrame = decoders.pollFrame(pendingFrame != null);
                        if (pendingFrame == null) {
                            pendingFrame = nextFrame;
                        }
                    }

                    // No frame yet, so try again in 10 ms.
                    if (pendingFrame == null) {
                        handler.sendEmptyMessageDelayed(2, 10);
                        return;
                    }

                    long start = SystemClock.elapsedRealtime();
                    // Microsecond gap between this frame's pts and timeBase, reused below as
                    // videoSystemDiff.
                    long difference = timeBase.offsetFrom(pendingFrame.getTimestamp());// in Us
                    if (loader instanceof P2pMediaSourceLoader) {
                        P2pMediaSourceLoader cameraLoader = (P2pMediaSourceLoader) this.loader;
                        cameraLoader.updateBufferSize();
                    }

                    // 使用时钟对齐管理器进行A/V同步
                    long videoPts = pendingFrame.getTimestamp();
                    // -1 when there is no audio output.
                    long audioPts = audioOutput != null ? audioOutput.getPlaybackPositionUs() : -1;

                    // 计算视频帧与系统时钟的偏差
                    long videoSystemDiff = difference;

                    // 检查时间基准是否合理，避免异常值
                    if (Math.abs(videoSystemDiff) > 1000000000L) {
                        Log.w(TAG, "检测到异常的时间基准偏移量: " + (videoSystemDiff / 1000) + "ms，重置时间基准");
                        timeBase.setOrigin(videoPts);
                        videoSystemDiff = timeBase.offsetFrom(videoPts);
                    }

                    // 使用时钟对齐管理器进行同步决策
                    boolean shouldSkip = clockAligner.applySync(
                            videoPts,
                            audioPts,
                            videoSystemDiff
                    );

                    if (shouldSkip) {
                        Log.d(TAG, "时钟对齐执行: " + clockAligner.describeStatus());
                    }

                    // 根据同步策略调整时间基准
                    if (clockAligner.getStrategy().isAudioMaster()) {
                        timeBase.setRate(1.);
                    } else {

                        double speedRatio = ((FrameCacheController) mediaSource).getSpeedRatio();
                        timeBase.setRate(speedRatio);
                    }

                    // If renderFrame skips the frame, pendingFrame stays held for the next pass
                    // unless the pipeline then reports pending work.
                    if (decoders.getVideoCodec() != null && pendingFrame != null) {
                        long seekPosition = pendingFrame.getTimestamp();
                        long videoSeconds = TimeUnit.MICROSECONDS.toSeconds(seekPosition);
                        if (renderFrame(pendingFrame)) {
                            if (DebugFlags.isEnabled()) {
                                // Gap to the last pts in ms, since pts values are µs; e.g.
                                // 1,040,000 after 1,000,000 gives 40.
                                long distanceToLastPts = (seekPosition - lastPts) / 1000;
                                long distanceLastRender = System.currentTimeMillis() - lastRenderTs;
                                Log.d("FRAME", "pts = " + seekPosition + " diff to last pts = " + distanceToLastPts + " diff to last renderTs = " + distanceLastRender);
                                lastPts = seekPosition;
                                lastRenderTs = System.currentTimeMillis();
                            }

                            fpsCounter.update(seekPosition);
                            fpsCounter.setCpuCount(mediaSource.getDecodedCount());
                            if (DebugFlags.isEnabled())
                                Log.d("FRAME", "" + fpsCounter.getCpuCount() + " frames / s  流畅度 " + fpsCounter.getPercent());
                            pendingFrame = null;
                            // Position moves to the rendered frame's whole second unless a seek is
                            // pending.
                            synchronized (this) {
                                if (!seekPending) {
                                    position = videoSeconds;
                                }
                            }
                            // Message 5 sets firstFrame again, so each restart marks buffering
                            // finished on its first rendered frame.
                            if (firstFrame) {
                                setBuffering(true);
                                firstFrame = false;
                            }
                        }

                    }
                    // Schedule the next loop iteration, scaled by the playback rate
                    long deltaTime = (long) (10 / timeBase.getRate()) - (SystemClock.elapsedRealtime() - start);
                    // At rate 1.0 the period is 10 ms, at 2.0 it is 5 ms and at 0.5 it is 20 ms,
                    // minus the time this pass took; e.g. rate 2.0 with 3 ms spent gives 2 ms, and
                    // any value of 0 or less posts immediately.
                    if (deltaTime > 0) {
                        handler.sendEmptyMessageDelayed(2, deltaTime);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    // Nothing to do: wait for a looper event
                    handler.sendEmptyMessageDelayed(2, 10);
                }
            } catch (Exception ex) {
                // On failure, message 6 marks buffering lost and cancels queued passes, and
                // eventListener, which must be non-null here, receives event 100 with arguments 1
                // and 6 and the exception.
                handler.sendEmptyMessage(6);
                eventListener.onEvent(100, 1, 6, ex);
                Log.e(TAG, "", ex);
            }
        }
    }

    /**
     * Returns true at once when the pipeline already has a surface codec. Otherwise, for the first
     * audio track, it builds an AudioOutput with the current stream type and a SurfaceVideoDecoder
     * bound to it, starts the decoder and adds it. Returns false when there is no audio track.
     */
    private boolean createAudioDecoder() {
        if (decoders.getSurfaceCodec() != null) {
            return true;
        }
        int trackIndex = findTrackIndex(audioExtractor, "audio/");
        if (trackIndex != -1) {
            //audio output define
            audioOutput = new AudioOutput();
            audioOutput.setStreamType(audioStreamType);
            audioExtractor.selectTrack(trackIndex);
            SurfaceVideoDecoder decoderStage = new SurfaceVideoDecoder(audioExtractor, trackIndex, audioOutput);
            decoderStage.start();
            decoders.addDecoder(decoderStage);
            return true;
        }
        return false;
    }

    // Creates the image decoder, replacing any video decoder
    private boolean createPrimaryDecoder() {
        if (decoders.getImageCodec() != null) {
            return true;
        }
        // The track index is the constant FrameCacheController.FRAME_SLOT_LIMIT, not a track found
        // by MIME lookup.
        int trackIndex = FrameCacheController.FRAME_SLOT_LIMIT;
        primaryExtractor.selectTrack(trackIndex);
        ImageDecoder primaryDecoder = new ImageDecoder(primaryExtractor, trackIndex, surface, clockListener);
        // For a P2P loader the decoder is given the device id as its file name.
        if (loader instanceof P2pMediaSourceLoader) {
            primaryDecoder.setFileName(((P2pMediaSourceLoader) loader).getDeviceId());
        }
        // If we already have a video decoder then replace it with a new one.
        DecoderStage videoDecoder3 = decoders.getVideoCodec();
        // Image and video decoders never coexist: any existing video codec is released and removed
        // before the image decoder is added.
        if (videoDecoder3 != null) {
            videoDecoder3.release();
            decoders.removeDecoder(videoDecoder3);
        }
        primaryDecoder.start();
        decoders.addDecoder(primaryDecoder);
        return true;
    }

    private void prepareSource(String url) {
        // A different URL with an existing loader releases that loader and clears buffered data;
        // the same URL keeps the current loader, because prepareLoader builds one only when loader
        // is null.
        if (loader != null && !url.equals(sourceUrl)) {
            // source URL has changed: release everything
            releaseLoader();
            mediaSource.clearData();
        }
        prepareLoader(url);
    }

    private void prepareLoader(String url) {
        if (loader == null) {
            Log.d(TAG, "prepareLoader");
            // The new loader is wired to the shared mediaSource, which it fills, and to
            // eventListener; a P2P loader also takes the current playbackState as its load mode.
            loader = loaderFactory.createLoader(url);
            sourceUrl = url;
            loader.setMediaSource(mediaSource);
            loader.setEventHandler(eventListener);
            if (loader instanceof P2pMediaSourceLoader) {
                ((P2pMediaSourceLoader) loader).setLoadMode(playbackState);
            }
        }
    }

    private boolean createVideoDecoder() {
        // Mirror of createPrimaryDecoder: it reuses an existing video codec, or else builds a
        // SwitchingCodec on the first video track and removes any image codec. Returns false when
        // there is no video track.
        if (decoders.getVideoCodec() != null) {
            return true;
        }
        // use mime video
        int trackIndex = findTrackIndex(videoExtractor, "video/");
        if (trackIndex == -1) {
            return false;
        }

        videoExtractor.selectTrack(trackIndex);
        SwitchingCodec videoDecoder = new SwitchingCodec(videoExtractor, trackIndex, surface, clockListener);
        // If we already have an image decoder then replace it with a new one.
        DecoderStage videoDecoder3 = decoders.getImageCodec();
        if (videoDecoder3 != null) {
            videoDecoder3.release();
            decoders.removeDecoder(videoDecoder3);
        }
        videoDecoder.start();
        decoders.addDecoder(videoDecoder);
        return true;
    }

    private void flushDecoders() {
        if (decoders != null) {
            // Calls releaseAll on the pipeline; prepare, surface changes and shutdown reach it.
            decoders.releaseAll();
        }
    }

    private void releaseInternal() {

        // Runs on the handler thread: quitting first lets this message finish while later ones are
        // discarded, and alive=false stops mediaSourceListener from posting.
        handlerThread.quit();
        alive = false;
        try {
            flushDecoders();

            if (deviceResources != null) {
                // VsyncSmoother, stopped in the constructor, is started again and then dropped.
                deviceResources.start();
                deviceResources = null;
            }
            // The loader is released before mediaSource because stopLoader calls resetDecoders,
            // which still clears mediaSource data and would fail once mediaSource is null.
            releaseLoader();
            if (mediaSource != null) {
                mediaSource.release();
                mediaSource = null;
            }
            running = false;
        } catch (Throwable th) {
            Log.e(TAG, "", th);
        } finally {
            // The finally block runs even if cleanup throws, so a release() call waiting on the
            // monitor is always woken.
            synchronized (this) {
                released = true;
                notifyAll();
            }
        }
    }

    private void releaseLoader() {
        if (loader != null) {
            // Stops with a zero close timeout before releasing; sourceUrl is cleared together with
            // the loader.
            stopLoader(0L);
            loader.release();
            loader = null;
            sourceUrl = null;
        }
    }

    /**
     * Returns false without drawing when clockAligner says to skip. Otherwise it blocks the
     * handler thread for the computed wait, which also delays other queued messages, then renders
     * through the video codec with the gap. The caller has already checked that the video codec is
     * non-null.
     */
    private boolean renderFrame(DecodedFrame frame) throws InterruptedException {
        long timeDiff = timeBase.offsetFrom(frame.getTimestamp());

        // 使用时钟对齐管理器进行帧级别的同步决策
        if (clockAligner.shouldSkipFrame(timeDiff)) {
            Log.d(TAG, "跳过视频帧: 等待时间=" + (timeDiff / 1000) + "ms");
            return false; // 跳过这一帧
        }

        // 计算更精确的等待时间
        long delayUs = clockAligner.computeDelayUs(timeDiff);

        // A positive delay sleeps in whole ms, e.g. 25,400 µs becomes 25 ms. Otherwise a small
        // positive gap under 10,000 µs is waited out, e.g. 7,500 µs becomes 7 ms, and zero or
        // negative gaps render at once.
        if (delayUs > 0) {
            // 需要等待的情况
            long delayMs = delayUs / 1000;
            Thread.sleep(delayMs);
        } else if (timeDiff > 0 && timeDiff < 10000L) {
            // 时间差在可接受范围内的情况，进行轻微等待
            long waitMs = timeDiff / 1000; // 微秒转换为毫秒
            Thread.sleep(waitMs);
        }

        //渲染
        DecoderStage videoDecoder3 = decoders.getVideoCodec();
        videoDecoder3.render(frame, timeDiff);
        return true;
    }

    private void seekInternal(SeekParameter seekParameter) {
        // Event 200/707 announces the seek; endSeek runs only after the loader has moved, so
        // position updates resume at the new target, and then stale data and decoders are cleared.
        eventListener.onEvent(200, 707, 0, null);
        loader.setPosition(seekParameter);
        endSeek(seekParameter.getTimestamp());

        resetDecoders();
    }


    private void setSurfaceInternal(SurfaceTexture surface) {
        // The same surface, including null twice, changes nothing.
        if (this.surface == surface) {
            return;
        }
        // Decoders bound to the old surface are released and stream data dropped; a new non-null
        // surface then restarts the loop through message 5.
        if (this.surface != null) {
            flushDecoders();
            resetDecoders();
        }
        this.surface = surface;

        if (surface != null) {
            handler.sendEmptyMessage(5);
        }
        Log.d(TAG, "setVideoSurfaceInternal");
    }

    private void startLoader() {
        if (loader != null) {
            loader.startLoading();
        }
    }

    /**
     * closeTimeout is passed to the loader; decoders and data are reset only when a loader exists.
     */
    private void stopLoader(long closeTimeout) {
        if (loader != null) {
            loader.stopLoading(closeTimeout);
            resetDecoders();
        }
    }

    private synchronized void endSeek(long positionSeconds) {
        // Undoes beginSeek; the pending flag clears only once every posted seek has been handled,
        // e.g. two quick seeks keep it set until the second one finishes.
        pendingSeeks--;
        if (pendingSeeks == 0) {
            seekPending = false;
        }
    }

    public int getAudioStreamType() {
        return audioStreamType;
    }

    /**
     * Manual self-test: it runs applySync under the current strategy and under VIDEO_MASTER, a 0.5
     * s skip check and a 50 ms delay calculation, and logs each result. It always leaves the
     * strategy at EXTERNAL_CLOCK, whatever it was before.
     */
    public void testClockAlignment() {
        Log.i(TAG, "=== 测试时钟对齐功能 ===");

        if (clockAligner != null) {
            // 测试音频主时钟对齐
            long videoPts = 1000000; // 1秒
            long audioPos = 1000000; // 1秒
            long videoSystemDiff = 0; // 系统时间差

            Log.i(TAG, "音频主时钟对齐测试结果: " + clockAligner.applySync(videoPts, audioPos, videoSystemDiff));

            // 测试视频主时钟对齐
            clockAligner.setStrategy(ClockStrategy.VIDEO_MASTER);
            Log.i(TAG, "视频主时钟对齐测试结果: " + clockAligner.applySync(videoPts, audioPos, videoSystemDiff));

            // 测试帧跳过判断
            long smallDiff = 500000; // 0.5秒
            Log.i(TAG, "帧跳过判断测试结果: " + clockAligner.shouldSkipFrame(smallDiff));

            // 测试延迟计算
            long delay = 50000; // 50ms
            long computedDelay = clockAligner.computeDelayUs(delay);
            Log.i(TAG, "等待时间计算测试结果: " + computedDelay + "ms");

            // 切换回外部时钟策略
            clockAligner.setStrategy(ClockStrategy.EXTERNAL_CLOCK);
        } else {
            Log.e(TAG, "clockAlignmentManager 为空，无法进行测试");
        }

        Log.i(TAG, "=== 测试完成 ===");
    }

    // 添加诊断方法
    public void dumpClockState() {
        Log.i(TAG, "=== 时钟对齐管理器诊断 ===");
        Log.i(TAG, "clockAlignmentManager: " + (clockAligner != null ? "已初始化" : "未初始化"));

        if (clockAligner != null) {
            Log.i(TAG, "当前策略: " + clockAligner.getStrategy().getDisplayName());
            Log.i(TAG, "容错时间: " + (clockAligner.getToleranceUs() / 1000) + "ms");
            Log.i(TAG, "统计信息: " + clockAligner.describeStatus());
        }

        Log.i(TAG, "timeBase: " + (timeBase != null ? "已初始化" : "未初始化"));
        Log.i(TAG, "mediaSource: " + (mediaSource != null ? "已初始化" : "未初始化"));
        Log.i(TAG, "decoders: " + (decoders != null ? "已初始化" : "未初始化"));
        Log.i(TAG, "audioPlayback: " + (audioOutput != null ? "已初始化" : "未初始化"));
        Log.i(TAG, "=== 诊断完成 ===");
    }

    // 添加紧急修复方法
    public void recoverWithoutSync() {
        Log.w(TAG, "=== 执行紧急修复：切换到无同步模式 ===");

        try {
            // 1. 重置时间基准
            timeBase.reset();

            // 2. 切换到无同步模式
            setSyncMode(ClockStrategy.NO_SYNC);

            // 3. 重置时钟对齐管理器
            if (clockAligner != null) {
                clockAligner.reset();
            }

            Log.w(TAG, "紧急修复完成：已切换到无同步模式");

        } catch (Exception e) {
            Log.e(TAG, "紧急修复失败: " + e.getMessage());
        }
    }

    /**
     * Single-method readiness check that callers can supply.
     */
    public interface ReadyCheck {

        /**
         * 就绪检查
         */
        boolean isReady(); //check if ready  to execute operation
    }

    /**
     * Play when ready
     */
    @Override
    public boolean setPlayWhenReady(boolean dropAllowed) {
        // Only stores the flag; renderLoop reads it through isPrepared to pause or resume audio.
        this.dropAllowed = dropAllowed;
        return true;
    }

    @Override
    public void prepare() {
        // Message 11 releases decoders only when there is no loader or the loader is not loading.
        handler.sendEmptyMessage(11);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // Written on the calling thread; the render loop picks up the new mode on its next pass.
        this.playbackState = repeatMode;
        if(loader != null && loader instanceof P2pMediaSourceLoader) {
            P2pMediaSourceLoader cameraLoader = (P2pMediaSourceLoader) this.loader;
            cameraLoader.setLoadMode(playbackState);
        }
    }

    @Override
    public void setDataSource(String uri) {
        Log.d(TAG, "prepare");
        // The URL reaches prepareSource on the handler thread.
        handler.obtainMessage(0, uri).sendToTarget();
    }

    @Override
    public PlayerLoader getLoader() {
        return loader;
    }

    @Override
    public StreamController getMediaSource() {
        return mediaSource;
    }

    @Override
    public synchronized void release() {
        // Repeat calls return at once. The caller must be a thread other than handlerThread,
        // because it waits on the monitor until releaseInternal sets released. An interrupt during
        // the wait is remembered and re-asserted afterwards, not thrown.
        if (released) {
            return;
        }
        handler.sendEmptyMessage(10);
        boolean interrupted = false;
        while (!released) {
            try {
                wait();
            } catch (InterruptedException ex) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void setRenderMode(int renderMode) {
        // The render mode goes through message 9 to setLoaderParam, which sets a P2P loader's
        // playback speed.
        handler.obtainMessage(9, renderMode, 0).sendToTarget();
    }

    @Override
    public void setAudioStreamType(int audioStreamType) {
        this.audioStreamType = audioStreamType;
        if (audioOutput != null) {
            audioOutput.setStreamType(audioStreamType);
        }
    }

    @Override
    public void sendMessage(int operate, Object data) {
        // Message 12 carries operate as arg1 and data as obj to setLoaderOption.
        handler.obtainMessage(12, operate, 0, data).sendToTarget();
    }

    @Override
    public void seekTo(long position) {
        // The long is boxed to Long in obj; message 4 hands it to stopLoader as the close timeout,
        // not as a seek target.
        Message message = new Message();
        message.what = 4;
        message.obj = position;
        handler.sendMessage(message);
    }

    @Override
    public void setAspectRatio(int flag) {
        // flag reaches setLoaderFlag through message 8: a definition change for a P2P loader, a
        // playback speed for an RTSP loader.
        handler.obtainMessage(8, flag, 0).sendToTarget();
    }

    @Override
    public void setSurfaceTexture(@Nullable SurfaceTexture surface) {
        handler.obtainMessage(1, surface).sendToTarget();
    }

    @Override
    public void seekWith(SeekParameter seekParameter) {
        // The count is raised synchronously before posting, so position freezes at once; in mode 1
        // the target is shown immediately.
        beginSeek(seekParameter.getTimestamp());//addSeek
        Message message = handler.obtainMessage();
        message.what = 7;
        message.obj = seekParameter;
        if (playbackState == 1) {
            position = seekParameter.getTimestamp();
        }
        handler.sendMessage(message);
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public String getUrl() {
        return decoders.describe();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void start() {
        handler.sendEmptyMessage(3);
    }

    @Override
    public int getRotation() {
        // Returns fpsCounter's percent, the same value that renderLoop logs as smoothness.
        return fpsCounter.getPercent();
    }

    @Override
    public void stop() {
        // Posts message 4 with 2000, so the loader stops with that close timeout.
        seekTo(2000L);
    }

    @Override
    public boolean isPrepared() {
        return dropAllowed;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on handlerThread; each case maps a posted code to its handler.
        switch (msg.what) {

            //recieve release signal
            case 10: {
                releaseInternal();
            }
            break;

            case 11: {
                if (loader == null || !loader.isLoading()) {
                    flushDecoders();
                }
            }
            break;

            case 0: {
                prepareSource((String) msg.obj);

            }
            break;

            case 1: {
                setSurfaceInternal((SurfaceTexture) msg.obj);
            }
            break;

            //render count 帧正在渲染
            case 2: {
                renderLoop();
            }
            break;
            case 3: {
                startLoader();
            }
            break;
            case 4: {
                // Payloads that are not a Long fall back to 2000.
                long position = (msg.obj instanceof Long) ? (Long) msg.obj : 2000L;
                stopLoader(position);
            }
            break;
            case 5: {
                // Removing queued 2 messages first keeps a single chain of loop passes, then one
                // pass is posted immediately.
                firstFrame = true;
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);
            }
            break;
            case 6: {
                // Unreadable source: buffering is reported lost and, in modes 0 and 1, queued loop
                // passes are cancelled; mode 2 keeps its posts.
                setBuffering(false);
                if (playbackState == 1
                        || playbackState == 0) {
                    handler.removeMessages(2);
                }
            }
            break;
            case 7: {
                seekInternal((SeekParameter) msg.obj);
            }
            break;
            case 8: {
                setLoaderFlag(msg.arg1);
            }
            break;
            case 9: {
                setLoaderParam(msg.arg1);
            }
            break;
            case 12: {
                setLoaderOption(msg.arg1, msg.obj);
                break;
            }
            default: {
            }

        }
        // Returning false lets Handler call its own handleMessage after this callback.
        return false;
    }

    private void setLoaderParam(int code) {
        // Loaders that are not P2P ignore the code.
        if (loader instanceof P2pMediaSourceLoader) {
            P2pMediaSourceLoader cameraLoader = (P2pMediaSourceLoader) this.loader;
            cameraLoader.setPlaybackSpeed(code);
        }
    }

    private void setLoaderFlag(int code) {
        if (loader instanceof P2pMediaSourceLoader) {
            P2pMediaSourceLoader cameraLoader = (P2pMediaSourceLoader) this.loader;
            cameraLoader.changeDefinition(code);
        } else if (loader instanceof RtspMediaSourceLoader) {
            RtspMediaSourceLoader cameraLoader = (RtspMediaSourceLoader) this.loader;
            cameraLoader.changePlaybackSpeed(code);
        }
    }

    private void setLoaderOption(int operate, Object data) {
        if (loader instanceof P2pMediaSourceLoader) {
            P2pMediaSourceLoader cameraLoader = (P2pMediaSourceLoader) this.loader;
            cameraLoader.sendCommand(operate, data);
        } else if (loader instanceof RtspMediaSourceLoader) {
            RtspMediaSourceLoader cameraLoader = (RtspMediaSourceLoader) this.loader;
            cameraLoader.sendCommand(data);
        }
    }

    /**
     * Events fire only on a change: true sends 200/704 and false sends 200/705; repeated calls
     * with the same value send nothing.
     */
    public void setBuffering(boolean buffering) {
        boolean previousBuffering = this.buffering;
        this.buffering = buffering;
        if (buffering != previousBuffering && eventListener != null) {
            if (buffering) {
                eventListener.onEvent(200, 704, 0, null);
            } else {
                eventListener.onEvent(200, 705, 0, null);
            }
        }
    }

}
