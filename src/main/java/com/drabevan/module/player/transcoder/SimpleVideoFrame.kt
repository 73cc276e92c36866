package com.drabevan.module.player.transcoder

import android.media.MediaCodec
import android.media.MediaFormat
import media.frame.MediaFrame
import media.frame.VideoFrame
import java.nio.ByteBuffer

/**
 * Frame with metadata but no encoded payload. frameNo is always 0, fps is always 20 and the MIME
 * type is AVC.
 */
class SimpleVideoFrame(override val presentationTimeUs: Long,private val width:Int,private val height:Int,private val isKeyFrame:Boolean) : VideoFrame {
    override val frameNo: Int
        get() = 0
    override val fps: Int
        get() = 20
    override val videoWidth: Int
        get() = width
    override val videoHeight: Int
        get() = height
    override val sampleData: ByteBuffer
        get() {
            // Each access allocates a new zero-filled 1 MiB buffer, so callers never share one.
            val buffer = ByteBuffer.allocate(1048576)
            return buffer
        }
    override val flag: Int
        get() = if (isKeyFrame) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
    override val isIFrame: Boolean
        get() = isKeyFrame

    override val mimeType: String
        get() = MediaFormat.MIMETYPE_VIDEO_AVC
    /**
     * Never treated as the same GOP as any other frame.
     */
    override fun isSameGop(other: VideoFrame?): Boolean {
        return false
    }

    override fun recycle() {

    }

    override fun duplicate(): MediaFrame {
        return SimpleVideoFrame(presentationTimeUs,width,height,isKeyFrame)
    }

    override val type: Int
        get() = 1
}
