/*
 * Adapts a LockCameraFrameEntity to the MediaFrame interface, reading sample data, timing, frame
 * number, codec and kind directly from the entity and its header. Subclasses cast the header to
 * their own type and add audio or video details.
 */
package com.drabevan.module.player.internal.frame.lock

import com.drabevan.module.lock.entity.LockCameraFrameEntity
import media.frame.MediaFrame
import java.nio.ByteBuffer

internal open class LockP2pFrame(
    frameEntity: LockCameraFrameEntity
) : MediaFrame {
    /**
     * entity is public and reassignable, and frameEntity is a read-only view of the same value.
     */
    var entity: LockCameraFrameEntity = frameEntity

    val frameEntity: LockCameraFrameEntity
        get() = entity

    /**
     * wrap shares the entity's byte array instead of copying it, so writes through the buffer
     * change the entity data.
     */
    override fun getSampleData(): ByteBuffer =
        ByteBuffer.wrap(entity.data)

    override fun getFlag(): Int =
        0

    override fun getPresentationTimeUs(): Long =
        entity.header.presentationTimeUs

    override fun getFrameNo(): Int =
        entity.header.frmNo

    /**
     * Maps codec names to MIME types: for example, "h265" becomes "video/hevc". Any other name,
     * including a different letter case, yields an empty string.
     */
    override fun getMimeType(): String =
        when (entity.header.codec) {
            "h264" -> "video/avc"

            "h265" -> "video/hevc"

            "aac" -> "audio/mp4a-latm"

            else -> ""
        }

    // 1 = video, 2 = audio, 0 = unknown
    override fun getType(): Int =
        when {
            // Video is checked first, so an entity flagged as both video and audio reports 1.
            entity.isVideoFrame -> 1
            entity.isAudioFrame -> 2
            else -> 0
        }

    override fun recycle() {

    }

    /**
     * Cloning the entity keeps the copy apart from this frame's entity object.
     */
    override fun duplicate(): MediaFrame {
        val cloned = entity.clone()
        return LockP2pFrame(cloned)
    }
}
