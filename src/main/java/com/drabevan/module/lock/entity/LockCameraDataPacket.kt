package com.drabevan.module.lock.entity

import java.nio.ByteBuffer

/**
 * One packet on a lock camera session: a type byte (0 command, 1 video, 2 audio and talk), a
 * 4-byte big-endian body length, then the body.
 */
class LockCameraDataPacket(val type: Int, val bodyBytes: ByteArray) {

    fun toByteArray(): ByteArray =
        ByteBuffer.allocate(HEAD_SIZE + bodyBytes.size).put(type.toByte()).putInt(bodyBytes.size).put(bodyBytes).array()

    companion object {
        const val HEAD_SIZE = 5
    }
}
