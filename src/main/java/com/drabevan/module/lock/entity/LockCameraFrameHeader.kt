package com.drabevan.module.lock.entity

import androidx.annotation.Keep

/**
 * The JSON head of a lock camera frame: its codec ("h264", "h265", "aac"), number, time in ms
 * since the stream began, the nonce its payload was encrypted with and the payload length.
 */
@Keep
open class LockCameraFrameHeader(
    var codec: String? = null,
    var frmNo: Int = 0,
    var timestamp: Int? = null,
    var nonce: String? = null,
    var length: Int = 0
) {
    val presentationTimeUs: Long
        get() = (timestamp ?: 0) * 1000L
}

/** A video frame's head: its size, whether it is a key frame and where its NAL units lie. */
@Keep
class LockCameraVideoFrameHeader(
    codec: String? = "h264",
    frmNo: Int = 0,
    timestamp: Int? = null,
    nonce: String? = null,
    length: Int = 0,
    var width: Int? = null,
    var height: Int? = null,
    var isIFrame: Boolean = false,
    var nalu: List<Nalu?>? = null
) : LockCameraFrameHeader(codec, frmNo, timestamp, nonce, length) {

    @Keep
    class Nalu(var pos: Int? = null, var size: Int? = null)
}

/** An audio frame's head: sample width, channel layout, sample rate and samples per frame. */
@Keep
class LockCameraAudioFrameHeader(
    codec: String? = "aac",
    var bit: Int = 16,
    frmNo: Int = 0,
    var channel: String? = "mono",
    var sampleRate: Int = 16000,
    var samples: Int = 0,
    timestamp: Int? = null,
    nonce: String? = null,
    length: Int = 0
) : LockCameraFrameHeader(codec, frmNo, timestamp, nonce, length)
