package com.drabevan.module.player.transcoder

/**
 * Where a [VideoTranscoder] is in its run.
 */
enum class TranscodeState {
    IDLE,
    PREPARING,
    TRANSCODING,
    COMPLETED,
    CANCELLED,
    ERROR
}
