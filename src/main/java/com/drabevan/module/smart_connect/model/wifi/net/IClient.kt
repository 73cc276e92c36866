package com.drabevan.module.smart_connect.model.wifi.net

/**
 * A blocking byte connection to a device on the local network.
 */
interface IClient {

    fun connect(serverIp: String, port: Int)

    fun disconnect()

    fun isConnected(): Boolean

    /**
     * The next bytes received, or null when none came (timeout or closed).
     */
    fun receiver(): ByteArray?

    fun sender(data: ByteArray): Boolean
}
