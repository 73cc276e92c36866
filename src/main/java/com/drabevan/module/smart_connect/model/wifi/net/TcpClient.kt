/*
 * Wraps one blocking TCP socket: connect opens it with keep-alive, no-delay and a 5-second read
 * timeout, receiver reads into a reused 8192-byte buffer, sender writes to the socket's output
 * stream, and disconnect closes and clears both fields. I/O errors are printed and swallowed, so a
 * failed connect shows only through isConnected, while receiver and sender answer null or false.
 */
package com.drabevan.module.smart_connect.model.wifi.net

import java.io.BufferedInputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException

class TcpClient : IClient {
    private var clientSocket: Socket? = null
    private var bufferedInput: BufferedInputStream? = null
    private val recvBuffer = ByteArray(BUFFER_SIZE)

    override fun connect(serverIp: String, port: Int) {
        try {
            clientSocket = Socket().apply {
                keepAlive = true
                // Bounds each read to 5000 ms; the connect below has no timeout and blocks until
                // it succeeds or fails.
                soTimeout = 5000
                tcpNoDelay = true
                connect(InetSocketAddress(serverIp, port))
            }
            bufferedInput = BufferedInputStream(clientSocket?.getInputStream(), BUFFER_SIZE)
        } catch (e: IOException) {
            e.printStackTrace()
            // Both fields are cleared on failure so isConnected reports false and receiver returns
            // null.
            clientSocket = null
            bufferedInput = null
        }
    }

    override fun disconnect() {
        try {
            bufferedInput?.close()
            clientSocket?.takeIf { !it.isClosed }?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            clientSocket = null
            bufferedInput = null
        }
    }

    override fun isConnected(): Boolean {
        // 可读写状态验证：连接存在且未关闭
        // One read of the socket: disconnect() on the channel's thread may clear it between checks.
        val socket = clientSocket
        // Socket.isConnected stays true after close, so the closed check is what detects a
        // disconnect.
        return socket != null && socket.isConnected && !socket.isClosed
    }

    override fun receiver(): ByteArray? {
        if (bufferedInput == null) return null
        return try {
            val len = bufferedInput!!.read(recvBuffer)
            if (len > 0) {
                // Copies only the bytes read, because recvBuffer is reused by the next call; a
                // timeout, end of stream (read gives -1) or I/O error all give null.
                recvBuffer.copyOf(len)
            } else {
                null
            }
        } catch (_: SocketTimeoutException) {
            null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    override fun sender(data: ByteArray): Boolean {
        return try {
            clientSocket?.getOutputStream()?.apply {
                write(data)
                flush()
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        private const val BUFFER_SIZE = 8192
    }
}
