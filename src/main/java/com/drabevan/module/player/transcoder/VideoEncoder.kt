package com.drabevan.module.player.transcoder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import android.view.Surface
import java.io.File
import java.nio.ByteBuffer

/**
 * The transcode's output: an H.264 encoder fed through its input surface (the renderer draws
 * there) and an MP4 muxer that takes the encoded video and, when asked, the source clip's sound
 * copied as it is. The muxer starts once the encoder gives its format (with the sound track
 * beside it) and is finished in [release].
 */
class VideoEncoder {

    companion object {
        private const val TAG = "VideoEncoder"
        private const val DEFAULT_FRAME_RATE = 20
        private const val I_FRAME_INTERVAL = 1
        private const val EOS_TIMEOUT_US = 10_000L
        private const val EOS_MAX_TRIES = 500
    }

    var inputSurface: Surface? = null
        private set

    private var encoder: MediaCodec? = null
    private var muxer: MediaMuxer? = null
    private var muxerStarted = false
    private var videoTrack = -1

    private var audioExtractor: MediaExtractor? = null
    private var audioFormat: MediaFormat? = null
    private var audioTrack = -1

    private val bufferInfo = MediaCodec.BufferInfo()

    /**
     * Builds the encoder for a [width] x [height] clip at [bitrate] and the muxer writing
     * [outputFile]; the frame rate and rotation are the source's ([originalVideoFormat]). With
     * [enableAudio], the source's first sound track (found through [originalExtractor]) is read
     * again from [inputFile] for [copyAllAudioData]. Returns null when any of it fails.
     */
    fun initialize(
        width: Int,
        height: Int,
        bitrate: Int,
        outputFile: File,
        inputFile: File,
        originalExtractor: MediaExtractor?,
        originalVideoFormat: MediaFormat?,
        enableAudio: Boolean
    ): VideoEncoder? {
        return try {
            val frameRate = originalVideoFormat?.takeIf { it.containsKey(MediaFormat.KEY_FRAME_RATE) }
                ?.getInteger(MediaFormat.KEY_FRAME_RATE)?.takeIf { it > 0 } ?: DEFAULT_FRAME_RATE
            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
                setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
                setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL)
            }
            val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            encoder = codec
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            inputSurface = codec.createInputSurface()
            codec.start()

            val mux = MediaMuxer(outputFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxer = mux
            if (originalVideoFormat?.containsKey(MediaFormat.KEY_ROTATION) == true) {
                mux.setOrientationHint(originalVideoFormat.getInteger(MediaFormat.KEY_ROTATION))
            }
            if (enableAudio) {
                openAudio(inputFile, originalExtractor)
            }
            this
        } catch (e: Exception) {
            Log.e(TAG, "encoder setup failed", e)
            release()
            null
        }
    }

    private fun openAudio(inputFile: File, originalExtractor: MediaExtractor?) {
        val probe = originalExtractor ?: MediaExtractor().apply { setDataSource(inputFile.absolutePath) }
        val index = (0 until probe.trackCount).firstOrNull {
            probe.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
        }
        if (index == null) {
            Log.d(TAG, "source has no sound track")
        } else {
            audioFormat = probe.getTrackFormat(index)
            audioExtractor = MediaExtractor().apply {
                setDataSource(inputFile.absolutePath)
                selectTrack(index)
            }
        }
        if (probe !== originalExtractor) probe.release()
    }

    /**
     * Moves what the encoder has written into the muxer. With [endOfStream] the input is closed
     * first and the output read until the encoder's end; returns whether that end was seen.
     */
    fun drainEncoder(endOfStream: Boolean): Boolean {
        val codec = encoder ?: return false
        if (endOfStream) {
            codec.signalEndOfInputStream()
        }
        var idleTries = 0
        while (true) {
            val index = codec.dequeueOutputBuffer(bufferInfo, if (endOfStream) EOS_TIMEOUT_US else 0L)
            when {
                index == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    if (!endOfStream || ++idleTries > EOS_MAX_TRIES) return false
                }
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> startMuxer(codec.outputFormat)
                index >= 0 -> {
                    val data = codec.getOutputBuffer(index)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        // The codec config is in the format the muxer got.
                        bufferInfo.size = 0
                    }
                    if (bufferInfo.size > 0 && data != null && muxerStarted) {
                        data.position(bufferInfo.offset)
                        data.limit(bufferInfo.offset + bufferInfo.size)
                        muxer?.writeSampleData(videoTrack, data, bufferInfo)
                    }
                    codec.releaseOutputBuffer(index, false)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        return true
                    }
                }
            }
        }
    }

    private fun startMuxer(videoFormat: MediaFormat) {
        val mux = muxer ?: return
        if (muxerStarted) {
            Log.w(TAG, "encoder format changed twice")
            return
        }
        videoTrack = mux.addTrack(videoFormat)
        audioFormat?.let { audioTrack = mux.addTrack(it) }
        mux.start()
        muxerStarted = true
    }

    /** Closes the video: true when the encoder reached its end with the muxer writing. */
    fun finishEncoding(): Boolean {
        return try {
            drainEncoder(true) && muxerStarted
        } catch (e: Exception) {
            Log.e(TAG, "finishing the encoder failed", e)
            false
        }
    }

    /** Copies the source's sound samples into the output; false when there is no sound to copy. */
    fun copyAllAudioData(): Boolean {
        val extractor = audioExtractor ?: return false
        val mux = muxer ?: return false
        if (!muxerStarted || audioTrack < 0) return false
        val format = audioFormat
        val size = if (format?.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) == true) {
            format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
        } else {
            256 * 1024
        }
        val buffer = ByteBuffer.allocate(size)
        val info = MediaCodec.BufferInfo()
        extractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        while (true) {
            val read = extractor.readSampleData(buffer, 0)
            if (read < 0) break
            val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                MediaCodec.BUFFER_FLAG_KEY_FRAME
            } else {
                0
            }
            info.set(0, read, extractor.sampleTime, flags)
            mux.writeSampleData(audioTrack, buffer, info)
            extractor.advance()
        }
        return true
    }

    /** Stops the encoder and finishes the file (the muxer writes its index on stop). */
    fun release() {
        try {
            encoder?.stop()
        } catch (e: Exception) {
            Log.w(TAG, "encoder stop", e)
        }
        encoder?.release()
        encoder = null
        inputSurface?.release()
        inputSurface = null
        try {
            if (muxerStarted) muxer?.stop()
        } catch (e: Exception) {
            Log.w(TAG, "muxer stop", e)
        }
        muxer?.release()
        muxer = null
        muxerStarted = false
        audioExtractor?.release()
        audioExtractor = null
    }
}
