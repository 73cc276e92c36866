/*
 * Wraps an audio frame entity as a media frame with flag 0, reusing LockP2pFrame for data, timing,
 * MIME and kind.
 */
package com.drabevan.module.player.internal.frame.lock

import com.drabevan.module.lock.entity.LockCameraAudioFrameHeader
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import media.frame.DefaultFlagMediaFrame
import media.frame.MediaFrame

internal class LockP2pAudioFrame(
    frameEntity: LockCameraFrameEntity
) : LockP2pFrame(frameEntity), DefaultFlagMediaFrame {
    /**
     * The cast runs at construction, so an entity whose header is not a LockCameraAudioFrameHeader
     * throws ClassCastException here.
     */
    private var header: LockCameraAudioFrameHeader = entity.header as LockCameraAudioFrameHeader

    override fun getFlag(): Int =
        0

    /**
     * Builds the copy from a clone of the entity, so the copy stays an audio frame.
     */
    override fun duplicate(): MediaFrame {
        return LockP2pAudioFrame(entity.clone())
    }
}
