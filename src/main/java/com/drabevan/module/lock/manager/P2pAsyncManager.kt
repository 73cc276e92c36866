/*
 * Reads a lock camera session's frame channels on one thread per channel. Each thread waits for a
 * packet head, reads the body it announces and hands that body to the shared delegate with the
 * channel's callback. A failed session check or read goes to delegate.onError and ends the thread.
 * Adding a channel again, or calling release, interrupts the old readers.
 */
package com.drabevan.module.lock.manager

import com.drabevan.module.lock.callback.LockCameraCallbackDelegate
import com.drabevan.module.lock.callback.LockCameraFrameCallback
import com.drabevan.module.lock.entity.LockCameraDataPacket
import com.drabevan.module.p2p.DeviceP2pImpl
import com.p2p.pppp_api.st_PPCS_Session
import java.nio.ByteBuffer

/**
 * Reads a lock camera session's frame channels on threads of their own, one packet at a time,
 * and hands each packet body (or the session's error) to the delegate with the channel's callback.
 */
class P2pAsyncManager private constructor() {

    var delegate: LockCameraCallbackDelegate? = null

    private val readers = HashMap<Int, Thread>()

    @Synchronized
    fun addReadCallback(session: Int, channel: Int, callback: LockCameraFrameCallback) {
        // The channel's earlier reader is interrupted and replaced, whichever session it was
        // reading.
        readers.remove(channel)?.interrupt()
        val reader = Thread({ read(session, channel, callback) }, "LockP2pRead_$channel")
        readers[channel] = reader
        reader.start()
    }

    private fun read(session: Int, channel: Int, callback: LockCameraFrameCallback) {
        val p2p = DeviceP2pImpl.instance
        val head = ByteArray(LockCameraDataPacket.HEAD_SIZE)
        while (!Thread.currentThread().isInterrupted) {
            val check = p2p.checkSession(session, st_PPCS_Session())
            if (check < 0) {
                delegate?.onError(check, callback)
                return
            }
            // While fewer than a head's 5 bytes are buffered, the loop sleeps 10 ms; an interrupt
            // during the sleep ends the thread.
            if (p2p.checkBufferSize(session, channel.toByte())[0] < head.size) {
                try {
                    Thread.sleep(10)
                } catch (e: InterruptedException) {
                    return
                }
                continue
            }
            var ret = p2p.read(session, channel.toByte(), head, READ_TIME_OUT)
            // The body length is the big-endian int in head bytes 1 to 4, and the type byte goes
            // unused. For example, head 01 00 00 00 20 gives a 32-byte body. A failed head read
            // leaves the body empty.
            val body = ByteArray(if (ret < 0) 0 else ByteBuffer.wrap(head, 1, 4).int)
            if (ret >= 0 && body.isNotEmpty()) {
                ret = p2p.read(session, channel.toByte(), body, READ_TIME_OUT)
            }
            // Checked after the reads, so a reader replaced or released in the meantime reports
            // neither data nor error.
            if (Thread.currentThread().isInterrupted) {
                return
            }
            if (ret < 0) {
                delegate?.onError(ret, callback)
                return
            }
            delegate?.onReceive(channel, body, callback)
        }
    }

    @Synchronized
    fun release() {
        for (reader in readers.values) {
            reader.interrupt()
        }
        readers.clear()
    }

    companion object {
        private const val READ_TIME_OUT = 10000

        val instance: P2pAsyncManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { P2pAsyncManager() }
    }
}
