/*
 * Describes an AVC video frame that carries only a timestamp, a size and a key-frame flag, with a
 * fixed frame number of 0, 20 fps and no real payload. duplicate rebuilds the frame from the same
 * four values, and recycle holds nothing to release.
 */
package com.drabevan.module.player.transcoder

import android.media.MediaCodec
import android.media.MediaFormat
import media.frame.MediaFrame
import media.frame.VideoFrame
import java.nio.ByteBuffer

class SimpleVideoFrame(private val timestamp: Long,private val width:Int,private val height:Int,private val isKeyFrame:Boolean) : VideoFrame {
    override fun getPresentationTimeUs(): Long = timestamp

    override fun getFrameNo(): Int = 0

    override fun getFps(): Int = 20

    override fun getVideoWidth(): Int = width

    override fun getVideoHeight(): Int = height

    /**
     * Each call allocates a new zeroed 1 MiB buffer, so callers never share one or see written
     * data.
     */
    override fun getSampleData(): ByteBuffer {
        val buffer = ByteBuffer.allocate(1048576)
        return buffer
    }

    override fun getFlag(): Int = if (isKeyFrame) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0

    override fun isIFrame(): Boolean = isKeyFrame

    override fun getMimeType(): String = MediaFormat.MIMETYPE_VIDEO_AVC

    /**
     * Always false, so no two of these frames are treated as one GOP.
     */
    override fun isSameGop(other: VideoFrame?): Boolean {
        return false
    }

    override fun recycle() {

    }

    override fun duplicate(): MediaFrame {
        return SimpleVideoFrame(timestamp,width,height,isKeyFrame)
    }

    override fun getType(): Int = 1
}
