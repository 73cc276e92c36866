package com.drabevan.module.player.transcoder

import java.io.File

/**
 * What a [VideoTranscoder] reports; every call but [onStart] comes on the main thread.
 */
interface VideoTranscoderCallback {
    fun onStart()

    /** Percent of the clip read so far. */
    fun onProgress(progress: Int)

    /** The watermarked clip, complete. */
    fun onSuccess(outputFile: File)

    fun onError(message: String, throwable: Throwable?)

    fun onCancelled()
}
