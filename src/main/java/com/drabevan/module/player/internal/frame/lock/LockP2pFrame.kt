package com.drabevan.module.player.internal.frame.lock

import com.drabevan.module.lock.entity.LockCameraFrameEntity
import media.frame.MediaFrame
import java.nio.ByteBuffer

internal open class LockP2pFrame(
    frameEntity: LockCameraFrameEntity
) : MediaFrame {
    var entity: LockCameraFrameEntity = frameEntity

    val frameEntity: LockCameraFrameEntity
        get() = entity

    /**
     * ByteBuffer.wrap shares entity.data without copying, so writes through the buffer change the
     * entity. Each read starts at position 0.
     */
    override val sampleData: ByteBuffer
        get() = ByteBuffer.wrap(entity.data)

    override val flag: Int
        get() = 0

    override val presentationTimeUs: Long
        get() = entity.header.presentationTimeUs

    override val frameNo: Int
        get() = entity.header.frmNo

    /**
     * Unknown codecs map to an empty string, never null.
     */
    override val mimeType: String
        get() = when (entity.header.codec) {
            "h264" -> "video/avc"

            "h265" -> "video/hevc"

            "aac" -> "audio/mp4a-latm"

            else -> ""
        }

    // 1 = video, 2 = audio, 0 = unknown
    override val type: Int
        get() = when {
            // Video is checked first, so an entity flagged as both counts as video.
            entity.isVideoFrame -> 1
            entity.isAudioFrame -> 2
            else -> 0
        }

    override fun recycle() {

    }

    /**
     * This returns a plain LockP2pFrame. Subclasses override it to keep their own type.
     */
    override fun duplicate(): MediaFrame {
        val cloned = entity.clone()
        return LockP2pFrame(cloned)
    }
}
