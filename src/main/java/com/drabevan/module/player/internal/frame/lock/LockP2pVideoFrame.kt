/*
 * Wraps a video frame entity, taking size and key-frame status from its video header, while sample
 * data and timing come from LockP2pFrame.
 */
package com.drabevan.module.player.internal.frame.lock

import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.entity.LockCameraVideoFrameHeader
import media.frame.MediaFrame
import media.frame.VideoFrame

internal class LockP2pVideoFrame(
    frameEntity: LockCameraFrameEntity
) : LockP2pFrame(frameEntity), VideoFrame {
    /**
     * The cast runs at construction, so a header of any other type throws ClassCastException.
     */
    private var header: LockCameraVideoFrameHeader = entity.header as LockCameraVideoFrameHeader

    override fun getFlag(): Int =
        0

    /**
     * A null width or height in the header is reported as 0.
     */
    override fun getVideoWidth(): Int =
        header.width ?: 0

    override fun getVideoHeight(): Int =
        header.height ?: 0

    override fun isIFrame(): Boolean =
        header.isIFrame

    /**
     * The frame rate is fixed at 20 and does not depend on the header.
     */
    override fun getFps(): Int =
        20

    /**
     * Any two frames are treated as the same GOP, whatever other is, including null.
     */
    override fun isSameGop(other: VideoFrame?): Boolean {
        return true
    }

    override fun duplicate(): MediaFrame {
        return LockP2pVideoFrame(entity.clone())
    }
}
