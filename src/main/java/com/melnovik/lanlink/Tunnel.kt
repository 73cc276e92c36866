/*
 * Bridges callers to the lanlink native library: each public method queues its external call on
 * one executor and prints any Throwable rather than rethrowing it. Results are asynchronous, so a
 * handle from start exists only after its callback has run.
 */
package com.melnovik.lanlink

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The default single-thread executor runs native calls one at a time in submission order; a
 * supplied executor may not.
 */
class Tunnel(private val executor: Executor = Executors.newSingleThreadExecutor()) {

    companion object {

        /**
         * 16 KiB; e.g. 40000 bytes are split into 16384, 16384 and 7232.
         */
        const val TUNNEL_DEFAULT_SIZE = 1024 * 16

        const val TUNNEL_READY = 0x00
        const val TUNNEL_ERROR = 0x01

        /**
         * Loads the native library on class initialization, before any external function can be
         * called.
         */
        init {
            System.loadLibrary("lanlink")
        }

    }

    /**
     * Null input does nothing; a failure partway stops the remaining chunks, while earlier ones
     * were already passed to native code.
     */
    fun incoming(handle: Long, bs: ByteArray?) {
        executor.execute {
            try {
                // The native side takes the data in chunks of at most TUNNEL_DEFAULT_SIZE bytes
                bs?.toMutableList()?.chunked(TUNNEL_DEFAULT_SIZE)?.forEach { chunk ->
                    Incoming(handle, chunk.toByteArray())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun outgoing(handle: Long, bs: ByteArray?) {
        executor.execute {
            try {
                // The native side takes the data in chunks of at most TUNNEL_DEFAULT_SIZE bytes
                bs?.toMutableList()?.chunked(TUNNEL_DEFAULT_SIZE)?.forEach { chunk ->
                    Outgoing(handle, chunk.toByteArray())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The callback runs on the executor thread, and if Start throws it is never invoked.
     */
    fun start(o: Any?, callback: (handle: Long) -> Unit) {
        executor.execute {
            try {
                callback(Start(o))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun stop(handle: Long) {
        executor.execute {
            try {
                Stop(handle)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun talk(handle: Long, message: String?) {
        executor.execute {
            try {
                Talk(handle, message)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private external fun Incoming(handle: Long, data: ByteArray)

    private external fun Outgoing(handle: Long, data: ByteArray)

    private external fun Start(o: Any?): Long

    private external fun Stop(handle: Long)

    private external fun Talk(handle: Long, message: String?)

}
