package com.drabevan.module.smart_connect.model.wifi

import com.drabevan.module.smart_connect.model.wifi.net.IClient
import java.util.concurrent.Executors

/**
 * Keeps one connection of the client: connects and sends on a worker thread, and hands every
 * received chunk to the receiver set with [receiverData] from a reading thread while connected.
 */
class MelnovikChannelManager(private val client: IClient) {

    private val worker = Executors.newSingleThreadExecutor()
    @Volatile
    private var receiver: ((ByteArray) -> Unit)? = null
    @Volatile
    private var reading: Thread? = null

    val isConnected: Boolean
        get() = client.isConnected()

    fun connect(address: String?, port: Int, onSuccess: () -> Unit, onFail: () -> Unit) {
        worker.execute {
            disconnectClient()
            if (!address.isNullOrBlank()) client.connect(address, port)
            if (client.isConnected()) {
                startReading()
                onSuccess()
            } else {
                onFail()
            }
        }
    }

    fun receiverData(block: (ByteArray) -> Unit) {
        receiver = block
    }

    fun sentData(data: ByteArray, onSuccess: () -> Unit, onError: () -> Unit) {
        worker.execute {
            if (client.isConnected() && client.sender(data)) onSuccess() else onError()
        }
    }

    fun disconnected() {
        worker.execute { disconnectClient() }
    }

    private fun disconnectClient() {
        reading?.interrupt()
        reading = null
        client.disconnect()
    }

    private fun startReading() {
        reading = Thread {
            val self = Thread.currentThread()
            // A disconnect on the worker thread may close the client under this loop; that ends it.
            runCatching {
                while (reading === self && client.isConnected()) {
                    client.receiver()?.let { receiver?.invoke(it) }
                }
            }
        }.apply { isDaemon = true }
        // The loop reads only while it is the current reader, so it starts once it is recorded as one.
        reading?.start()
    }
}
