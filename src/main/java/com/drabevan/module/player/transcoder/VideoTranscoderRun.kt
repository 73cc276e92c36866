package com.drabevan.module.player.transcoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * The transcode's work on the IO dispatcher ([scope]): read the clip's size and track, build the
 * decoder, renderer and encoder, run the loop. A run that fails or is cancelled leaves no output
 * file, so a later run doesn't take a partial clip for a finished one. Returns 0 when done.
 */
internal suspend fun VideoTranscoder.transcodeOnIo(config: TranscodeConfig, scope: CoroutineScope): Int {
    isTranscoding.set(true)
    try {
        currentState = TranscodeState.PREPARING
        config.outputFile.parentFile?.mkdirs()
        config.outputFile.delete()
        analyzeInputVideo(config.inputFile)
        scope.ensureActive()
        initializeComponents(config)
        currentState = TranscodeState.TRANSCODING
        executeTranscodeLoop(config)
        scope.ensureActive()
        currentState = TranscodeState.COMPLETED
        return 0
    } catch (e: Throwable) {
        config.outputFile.delete()
        throw e
    }
}

/** Reports [progress] percent (the clip read up to [currentTimeUs]) to the run's callback. */
internal fun VideoTranscoder.reportProgress(progress: Int, currentTimeUs: Long) {
    android.util.Log.v("VideoTranscoder", "progress $progress% at ${currentTimeUs}us")
    callback?.onProgress(progress)
}

/** Hands the finished clip to [callback]; the run is over. */
internal fun VideoTranscoder.notifyComplete(callback: VideoTranscoderCallback, config: TranscodeConfig) {
    callback.onProgress(100)
    callback.onSuccess(config.outputFile)
    this.callback = null
}
