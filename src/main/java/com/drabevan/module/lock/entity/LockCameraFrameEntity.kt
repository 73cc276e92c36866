package com.drabevan.module.lock.entity

import com.google.gson.Gson
import java.nio.ByteBuffer

/**
 * A lock camera frame as it travels in a packet body: a 4-byte big-endian head length, the head
 * as JSON, then the payload.
 */
class LockCameraFrameEntity(var header: LockCameraFrameHeader, var data: ByteArray) {

    val isVideoFrame: Boolean
        get() = header is LockCameraVideoFrameHeader

    val isAudioFrame: Boolean
        get() = header is LockCameraAudioFrameHeader

    fun clone(): LockCameraFrameEntity = LockCameraFrameEntity(header, data.copyOf())

    fun toByteArray(): ByteArray {
        val head = Gson().toJson(header).toByteArray()
        return ByteBuffer.allocate(4 + head.size + data.size).putInt(head.size).put(head).put(data).array()
    }

    companion object {
        /** Reads a frame body; video tells which head it carries. */
        fun parse(body: ByteArray, video: Boolean): LockCameraFrameEntity {
            val buffer = ByteBuffer.wrap(body)
            val head = String(body, 4, buffer.int)
            val type = if (video) LockCameraVideoFrameHeader::class.java else LockCameraAudioFrameHeader::class.java
            return LockCameraFrameEntity(Gson().fromJson(head, type), body.copyOfRange(4 + head.toByteArray().size, body.size))
        }
    }
}
