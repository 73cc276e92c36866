package com.drabevan.module.player.transcoder

/**
 * The app's one watermark transcode at a time: a start while one runs is refused through its
 * callback; a start after it gets a fresh [VideoTranscoder].
 */
class VideoTranscoderManager private constructor() {

    companion object {
        @JvmStatic
        val instance: VideoTranscoderManager by lazy { VideoTranscoderManager() }
    }

    private var current: VideoTranscoder? = null

    @Synchronized
    fun startTranscode(config: TranscodeConfig, callback: VideoTranscoderCallback) {
        val running = current?.takeIf { it.isTranscoding() }
        val transcoder = running ?: VideoTranscoder().also { current = it }
        transcoder.startTranscode(config, callback)
    }
}
