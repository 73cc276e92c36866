package com.drabevan.module.lock.utils

import com.drabevan.module.lock.entity.LockCameraDataPacket
import java.nio.ByteBuffer

object LockCameraDataUtils {

    /** Splits bytes read from a session into the whole packets they hold; a cut-off tail is dropped. */
    fun getPacketList(bytes: ByteArray): List<LockCameraDataPacket> {
        val list = ArrayList<LockCameraDataPacket>()
        val buffer = ByteBuffer.wrap(bytes)
        while (buffer.remaining() >= LockCameraDataPacket.HEAD_SIZE) {
            val type = buffer.get().toInt()
            val size = buffer.int
            if (size < 0 || size > buffer.remaining()) {
                break
            }
            val body = ByteArray(size)
            buffer.get(body)
            list.add(LockCameraDataPacket(type, body))
        }
        return list
    }
}
