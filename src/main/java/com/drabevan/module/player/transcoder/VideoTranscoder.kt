/*
 * Re-encodes a video file at a chosen or source bitrate, optionally drawing a bitmap watermark
 * over every frame, and reports start, progress, completion, errors and cancellation through a
 * VideoTranscoderCallback. startTranscode launches a coroutine on the main thread, and
 * performTranscode moves the work to the IO dispatcher through transcodeOnIo. analyzeInputVideo
 * must run before initializeComponents, because it fills the size, bitrate, track index and shared
 * MediaExtractor that the encoder, renderer and decoder are built from. initializeComponents must
 * run before executeTranscodeLoop, which throws if any component is missing. Decoded frames go to
 * the renderer's SurfaceTexture, the renderer draws them onto the encoder's input surface, and
 * cleanup releases all components and nulls the fields they share.
 */
package com.drabevan.module.player.transcoder

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.util.Log
import codec.SwitchingCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import media.SampleExtractor
import media.TrackInfo
import media.frame.MediaFrame
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * 视频转码器
 * 
 * 功能：
 * 1. 视频转码压缩
 * 2. 自定义水印叠加
 * 3. 实时进度回调
 * 4. 支持取消操作
 * 
 * 架构：
 * 1. 解码：使用 SwitchingCodec + PlayerMediaExtractor 进行视频解码
 * 2. 渲染：使用 WatermarkRenderer 渲染视频+水印
 * 3. 编码：使用 VideoEncoder 进行编码输出
 */
class VideoTranscoder : CoroutineScope {

    /**
     * TAG labels every log line; DEFAULT_BITRATE (2,000,000 bps) is used only when the file's
     * metadata has no bitrate entry.
     */
    companion object {
        private const val TAG = "VideoTranscoder"
        private const val DEFAULT_BITRATE = 2000_000
    }

    /**
     * Coroutines launched from this scope run on the main thread, so callback calls made directly
     * in startTranscode's coroutine happen there; with SupervisorJob, one failed child does not
     * cancel the scope.
     */
    override val coroutineContext: CoroutineContext =
            SupervisorJob() + Dispatchers.Main

    // 状态管理
    @JvmField
    internal val isTranscoding = AtomicBoolean(false)
    /**
     * Set only by cancel; the transcode loops poll it, and release returns at once after it is
     * set, so release can take effect just once.
     */
    private val isCancelled = AtomicBoolean(false)

    // 当前状态
    internal var currentState = TranscodeState.IDLE

    // 回调
    internal var callback: VideoTranscoderCallback? = null

    // 组件
    private var videoDecoder: SwitchingCodec? = null
    /**
     * Component fields are set by analyzeInputVideo and initializeComponents and set back to null
     * by cleanup.
     */
    private var watermarkRenderer: WatermarkRenderer? = null
    /**
     * Assigned as soon as the encoder initializes, before the renderer is built, so cleanup can
     * still release it if a later setup step throws.
     */
    private var videoEncoder: VideoEncoder? = null
    /**
     * Adapter over systemMediaExtractor; both fields point at the same underlying MediaExtractor.
     */
    private var mediaExtractor: SampleExtractor? = null
    /**
     * The extractor, with the video track selected; executeTranscodeLoop reads its sampleTime for
     * progress and end-of-stream.
     */
    private var systemMediaExtractor: MediaExtractor? = null

    // 视频参数
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Microseconds, or 0 when the metadata has no duration; progress then stays at 0.
     */
    internal var videoDurationUs = 0L
    /**
     * Used for encoding whenever config.videoBitrate is 0 or negative.
     */
    private var videoBitrate = 0
    /**
     * Format of the chosen video track, handed to the encoder with the source extractor.
     */
    private var originalVideoFormat: MediaFormat? = null
    /**
     * Stays -1 until a track whose MIME starts with "video/" is found.
     */
    private var videoTrackIndex = -1

    // 跟踪当前帧的PTS
    internal var currentFramePts: Long = 0L

    // 转码任务
    private var transcodeJob: Job? = null

    /**
     * 获取当前状态
     */
    fun getState(): TranscodeState = currentState

    /**
     * 是否正在转码
     */
    fun isTranscoding(): Boolean = isTranscoding.get()

    /**
     * 分析输入视频参数
     */
    internal fun analyzeInputVideo(inputFile: File) {
        // The retriever is released in the finally block even when a metadata value fails to
        // parse; a non-numeric value makes toInt or toLong throw, and that exception reaches the
        // caller.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(inputFile.absolutePath)

            videoWidth = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )?.toInt() ?: 0

            videoHeight = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )?.toInt() ?: 0

            // Duration metadata is in milliseconds, so "12500" becomes 12,500,000 us.
            videoDurationUs = (retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
            )?.toLong() ?: 0L) * 1000 // 转换为微秒

            videoBitrate = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_BITRATE
            )?.toInt() ?: DEFAULT_BITRATE

            Log.d(TAG, "输入视频参数: ${videoWidth}x${videoHeight}, ${videoBitrate}bps, ${videoDurationUs}us")

        } finally {
            retriever.release()
        }

        // 获取视频轨道索引
        val extractor = MediaExtractor()
        extractor.setDataSource(inputFile.absolutePath)

        // Picks the first video track and selects it so only its samples are read, e.g. tracks
        // [audio/mp4a-latm, video/avc] give index 1.
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            val mime = format.getString(MediaFormat.KEY_MIME)
            if (mime?.startsWith("video/") == true) {
                videoTrackIndex = i
                originalVideoFormat = format
                extractor.selectTrack(i)
                break
            }
        }

        // Stored before the track check, so the extractor is held in the field for cleanup even
        // when the next line throws.
        systemMediaExtractor = extractor

        if (videoTrackIndex == -1) {
            throw RuntimeException("未找到视频轨道")
        }
    }

    /**
     * 开始转码
     */
    fun startTranscode(
            config: TranscodeConfig,
            callback: VideoTranscoderCallback
    ) {
        // A second start while busy is refused through onError with a null throwable, and the
        // current state is left unchanged.
        if (isTranscoding.get()) {
            callback.onError("转码正在进行中", null)
            return
        }

        this.callback = callback
        currentState = TranscodeState.PREPARING

        // onStart runs synchronously on the caller's thread, before the coroutine starts.
        callback.onStart()

        // kotlinx's CancellationException is an alias of the java.util.concurrent class caught
        // below, so coroutine cancellation goes to onCancelled and not to onError.
        transcodeJob =
                launch {
                    try {
                        performTranscode(config)
                    } catch (e: CancellationException) {
                        Log.e(TAG, "转码被取消", e)
                        currentState = TranscodeState.CANCELLED
                        callback.onCancelled()
                    } catch (e: Exception) {
                        Log.e(TAG, "转码失败", e)
                        currentState = TranscodeState.ERROR
                        callback.onError("转码失败: ${e.message}", e)
                    } finally {
                        // cleanup runs for every outcome; notifyComplete is called only if the
                        // transcode set the state to COMPLETED.
                        cleanup()
                        if (currentState == TranscodeState.COMPLETED) {
                            withContext(Dispatchers.Main) { notifyComplete(callback, config) }
                        }
                    }
                }
    }

    /**
     * 取消转码
     */
    private fun cancel() {
        // The flag is set before the job is cancelled so the loops stop at their next check;
        // cleanup also runs here, and the same call from the coroutine's finally block then
        // returns early on the isTranscoding guard.
        isCancelled.set(true)
        transcodeJob?.cancel()
        cleanup()
    }

    /**
     * 清理资源
     */
    private fun cleanup() {
        // Makes cleanup a no-op unless isTranscoding is set, and clearing the flag first makes any
        // repeat call return here.
        if (!isTranscoding.get()) return

        isTranscoding.set(false)

        // If one release throws, it is logged and the remaining releases in this block are
        // skipped, but all references below are still set to null.
        try {
            // 按顺序释放资源
            videoDecoder?.release()

            watermarkRenderer?.release()

            videoEncoder?.release()

            systemMediaExtractor?.release()

            mediaExtractor?.release()

            Log.d(TAG, "所有组件已释放")
        } catch (e: Exception) {
            Log.e(TAG, "清理资源时发生错误", e)
        }

        // 清空引用
        videoDecoder = null
        watermarkRenderer = null
        videoEncoder = null
        systemMediaExtractor = null
        mediaExtractor = null

        Log.d(TAG, "资源清理完成")
    }

    /**
     * 执行转码 - 委托给扩展函数
     */
    private suspend fun performTranscode(config: TranscodeConfig): Int {
        // 使用 IO 协程进行后台处理
        return withContext(Dispatchers.IO) { transcodeOnIo(config, this) }
    }

    /**
     * 初始化各个组件
     */
    internal suspend fun initializeComponents(config: TranscodeConfig) {
        // 选择视频码率
        val bitrate = if (config.videoBitrate > 0) config.videoBitrate else videoBitrate

        // 初始化编码器
        val videoEncoder = VideoEncoder()
        // The encoder also gets the source extractor and track format so it can handle audio when
        // enableAudio is set; a null result from initialize aborts setup.
        videoEncoder
                .initialize(
                        width = videoWidth,
                        height = videoHeight,
                        bitrate = bitrate,
                        outputFile = config.outputFile,
                        inputFile = config.inputFile,
                        originalExtractor = this@VideoTranscoder.systemMediaExtractor,
                        originalVideoFormat = this@VideoTranscoder.originalVideoFormat,
                        enableAudio = config.enableAudio
                )
                ?: throw IllegalArgumentException("编码器初始化失败")

        // Stored before the renderer is built so cleanup can release it if a later step throws.
        this@VideoTranscoder.videoEncoder = videoEncoder

        // 初始化渲染器
        val renderer = WatermarkRenderer()
        // The renderer draws into the encoder's input surface, so whatever it draws becomes
        // encoder input.
        val inputSurface = videoEncoder.inputSurface ?: throw IllegalArgumentException("无法获取编码器Surface")

        renderer.initialize(videoWidth, videoHeight, inputSurface)
                ?: throw IllegalArgumentException("渲染器初始化失败")

        // 设置水印
        config.watermarkBitmap?.let { bitmap ->
            renderer.setWatermark(
                    bitmap,
                    config.watermarkX,
                    config.watermarkY,
                    config.watermarkAlpha
            )
        }

        // 设置帧可用回调（使用跟踪当前PTS的方式）
        renderer.setOnFrameAvailableCallback { surfaceTexture ->
            // 从 SurfaceTexture 获取时间戳
            val timestamp = surfaceTexture.timestamp

            // 调试信息
            if (timestamp != 0L) {
                Log.v(TAG, "SurfaceTexture timestamp: ${timestamp}ns (${timestamp/1000}us)")
            } else {
                Log.w(TAG, "SurfaceTexture timestamp is 0, using fallback")
            }

            // 如果SurfaceTexture时间戳有效，使用它；否则使用视频时间戳作为后备
            val presentationTime = if (timestamp != 0L) {
                timestamp // 纳秒
            } else {
                // 后备时间戳：基于当前视频解码的PTS
                if (currentFramePts != 0L) {
                    // currentFramePts is in microseconds and is set by the loop before each
                    // render, so 40,000 us becomes 40,000,000 ns.
                    currentFramePts * 1000 // 转换为纳秒
                } else {
                    // 最后的后备方案：使用帧计数 × 帧持续时间
                    val frameDurationNs = 33_333_333L // 30fps的帧持续时间（纳秒）
                    // Last resort when both timestamps are 0: a frame count of 3 gives 99,999,999
                    // ns, about 0.1 s at 30 fps.
                    renderer.getFrameCount() * frameDurationNs
                }
            }
            
            // Draws the frame and watermark with the chosen presentation time in nanoseconds.
            renderer.drawFrame(surfaceTexture, presentationTime)
        }

        this@VideoTranscoder.watermarkRenderer = renderer

        // 初始化解码器
        val playerExtractor = createPlayerMediaExtractor()
        // Stored so cleanup releases it along with the other components.
        this@VideoTranscoder.mediaExtractor = playerExtractor

        // 解码器输出到渲染器的 SurfaceTexture
        renderer.videoSurface
            ?: throw IllegalArgumentException("无法获取渲染器Surface")

        // The renderer's SurfaceTexture becomes the decoder's output target; setup fails if the
        // renderer has no Surface or no SurfaceTexture.
        val decoderInitSurfaceTexture =
            renderer.surfaceTexture ?: throw RuntimeException("无法获取SurfaceTexture")

        // The decoder reads samples through the adapter from the chosen video track.
        this@VideoTranscoder.videoDecoder = SwitchingCodec(
            playerExtractor,
            videoTrackIndex,
            decoderInitSurfaceTexture,
            null,
        )

        Log.d(TAG, "所有组件初始化完成")
    }

    /**
     * 创建PlayerMediaExtractor包装器
     */
    private fun createPlayerMediaExtractor(): SampleExtractor {
        // Adapts the shared MediaExtractor to SampleExtractor, with calls going straight through
        // to it.
        return object : SampleExtractor {
            /**
             * Throws NullPointerException if analyzeInputVideo has not set the extractor.
             */
            private val extractor = systemMediaExtractor!!
            /**
             * Starts at the video track and changes only through selectTrack; the format queries
             * below all read this index.
             */
            private var currentTrackIndex = videoTrackIndex
            
            override fun getTrackCount(): Int {
                val count = extractor.trackCount
                return count
            }
            
            override fun getTrackFormat(index: Int): MediaFormat {
                val format = extractor.getTrackFormat(index)
                return format
            }
            
            override fun selectTrack(index: Int) {
                currentTrackIndex = index
                extractor.selectTrack(index)
            }
            
            /**
             * The format queries catch any exception, print it and return null.
             */
            override fun getCurrentMediaFormat(): MediaFormat? {
                return try {
                    extractor.getTrackFormat(currentTrackIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            
            /**
             * Only video tracks get a size, e.g. video/avc at 1920×1080; other tracks carry just
             * the MIME type.
             */
            override fun getCurrentMediaFormatInfo(): TrackInfo? {
                return try {
                    val format = extractor.getTrackFormat(currentTrackIndex)
                    val mimeType = format.getString(MediaFormat.KEY_MIME) ?: ""
                    
                    if (mimeType.startsWith("video/")) {
                        val width = format.getInteger(MediaFormat.KEY_WIDTH)
                        val height = format.getInteger(MediaFormat.KEY_HEIGHT)
                        TrackInfo(mimeType, width, height)
                    } else {
                        TrackInfo(mimeType)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            
            override fun getCurrentMediaMimeType(): String? {
                return try {
                    extractor.getTrackFormat(currentTrackIndex)
                        .getString(MediaFormat.KEY_MIME)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            
            /**
             * At the end of the stream sampleTime is -1, so null is returned; the SYNC sample flag
             * marks key frames.
             */
            override fun peekCurrentFrame(): MediaFrame? {
                return try {
                    val sampleTime = extractor.sampleTime
                    if (sampleTime >= 0) {
                        // 简单的帧实现
                        SimpleVideoFrame(
                            timestamp = extractor.sampleTime,
                            width = videoWidth,
                            height = videoHeight,
                            isKeyFrame = (extractor.sampleFlags and android.media.MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            
            override fun readSampleData(codecData: ByteBuffer, offset: Int): Int {
                return extractor.readSampleData(codecData, offset)
            }
            
            override fun advance() {
                extractor.advance()
            }
            
            /**
             * Rewinds to the sync sample at or before time 0 instead of clearing buffered data.
             */
            override fun flush() {
                // 回到起始位置
                extractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            }
            
            override fun getSampleTime(): Long {
                return extractor.sampleTime
            }
            
            override fun getSampleFlags(): Int {
                return extractor.sampleFlags
            }
            
            /**
             * Returns the remembered index, not the extractor's own sample track index.
             */
            override fun getSampleTrackIndex(): Int {
                return currentTrackIndex
            }
            
            /**
             * Releases the shared MediaExtractor that systemMediaExtractor also points to.
             */
            override fun release() {
                extractor.release()
            }
        }
    }

    /**
     * 执行转码循环
     */
    internal suspend fun executeTranscodeLoop(config: TranscodeConfig) {
        // 启动组件
        val decoder = videoDecoder ?: throw RuntimeException("解码器未初始化")
        // Only checked here; the renderer is used below through the field.
        watermarkRenderer ?: throw RuntimeException("渲染器未初始化")
        val encoder = videoEncoder ?: throw RuntimeException("编码器未初始化")
        // Used only for its sampleTime, which drives progress and end-of-stream detection.
        val extractor = systemMediaExtractor ?: throw RuntimeException("媒体提取器未初始化")

        // The decoder must be started before feedInput and readOutput are called.
        decoder.start()

        var frameCount = 0
        var lastProgressTime = 0L

        // 主循环
        var isInputDone = false
        // Runs until cancel sets the flag or the end of the input is detected.
        while (!isCancelled.get() && !isInputDone) {
            // Throws CancellationException as soon as the coroutine is cancelled, even if the flag
            // is not set yet.
            ensureActive()

            // 填充输入（尽可能多）
            var hasInput = true
            // Feeds samples until the decoder reports it accepted no more.
            while (hasInput && !isCancelled.get()) {
                hasInput = decoder.feedInput()
            }

            // 渲染输出
            val decodeResult = decoder.readOutput()
            // A null result means no decoded frame was ready on this pass.
            if (decodeResult != null) {
                // 更新当前帧的PTS
                currentFramePts = decodeResult.getTimestamp()
                
                Log.v(TAG, "解码帧PTS: ${currentFramePts}us")
                
                    // 渲染帧
                    decoder.render(decodeResult, 0)
                    // The renderer is awaited between rendering the decoded buffer and draining
                    // the encoder, so each drawn frame is processed in order.
                    watermarkRenderer?.awaitFrame()
                    
                    // 然后排空编码器
                    encoder.drainEncoder(false)

                    // Counts rendered frames; it is used only in the end-of-stream log.
                    frameCount++

                    // 报告进度
                    val currentTime = extractor.sampleTime

                    // Progress uses the extractor's next sample time and is sent only after more
                    // than 500,000 us of media time has passed, e.g. 6,000,000 of 12,000,000 us
                    // gives 50.
                    if (currentTime - lastProgressTime > 500_000) { // 每500ms更新一次
                        val progress =
                                if (videoDurationUs > 0) {
                                    ((currentTime * 100 / videoDurationUs).toInt())
                                            .coerceIn(0, 100)
                                } else {
                                    0
                                }
                        // reportProgress is called on the main thread, while the loop itself runs
                        // on IO.
                        withContext(Dispatchers.Main) { reportProgress(progress, currentTime) }
                        lastProgressTime = currentTime
                    }
            } else if (!hasInput) {
                // 没有更多输入，检查是否到达文件末尾
                if (extractor.sampleTime < 0) {
                    // Input is finished only when no output was ready, no input was accepted and
                    // the extractor has no sample left (sampleTime below 0).
                    Log.d(TAG, "视频解码完成，共处理 $frameCount 帧")
                    isInputDone = true // 跳出解码循环
                    break
                } else {
                    // 继续等待
                    yield()
                }
            }
        }

        // 完成编码
        try {
            // The decoder is stopped before the encoder is finished.
            decoder.stop()
            Log.d(TAG, "解码器已停止")

            // 确保编码完成
            val finishSuccess = encoder.finishEncoding()
            // A false result becomes an exception, so startTranscode reports ERROR instead of
            // completion.
            if (finishSuccess) {
                Log.d(TAG, "编码器安全完成")
            } else {
                Log.e(TAG, "编码完成失败")
                throw RuntimeException("编码完成失败")
            }

            // 复制音频数据
            if (config.enableAudio) {
                Log.d(TAG, "开始复制音频数据")
                try {
                    // A false result only logs a warning and keeps the video output, while an
                    // exception from the copy stops the transcode.
                    val audioSuccess = encoder.copyAllAudioData()
                    if (audioSuccess) {
                        Log.d(TAG, "音频数据复制完成")
                    } else {
                        Log.w(TAG, "音频数据复制失败，但继续处理视频")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "复制音频数据时发生错误", e)
                    throw e
                }
            } else {
                Log.d(TAG, "音频轨道已禁用，跳过音频数据复制")
            }
        } catch (e: Exception) {
            // Rethrown after logging so startTranscode's catch sets the state and calls the
            // callback.
            Log.e(TAG, "完成编码时发生错误", e)
            throw e
        }

        Log.d(TAG, "转码循环完成，音视频处理完毕")
    }

    /**
     * 释放组件资源
     */
    fun release() {
        // Works only once: later calls return early because cancel sets isCancelled. It also
        // cancels any other coroutines launched in this scope.
        if (isCancelled.get()) return
        cancel()
        coroutineContext.cancelChildren()
    }
}
