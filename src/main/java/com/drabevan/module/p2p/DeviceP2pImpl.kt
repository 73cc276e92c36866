package com.drabevan.module.p2p

import com.p2p.pppp_api.PPCS_APIs
import com.p2p.pppp_api.st_PPCS_Session

/**
 * The P2P SDK's calls as the camera and lock code use them: one SDK initialisation per init
 * string, sessions opened through the server, and reads and writes on a session's channels.
 */
class DeviceP2pImpl private constructor() {

    private var initString: String? = null

    /**
     * Initialises the SDK for initString. A different init string shuts the SDK down first; the
     * same one again returns 0 without a second initialisation.
     */
    @Synchronized
    fun init(initString: String): Int {
        if (this.initString == initString) {
            return 0
        }
        if (this.initString != null) {
            PPCS_APIs.PPCS_DeInitialize()
            this.initString = null
        }
        var ret = PPCS_APIs.PPCS_Initialize(initString.toByteArray())
        if (ret == PPCS_APIs.ERROR_PPCS_ALREADY_INITIALIZED) {
            PPCS_APIs.PPCS_DeInitialize()
            ret = PPCS_APIs.PPCS_Initialize(initString.toByteArray())
        }
        if (ret >= 0) {
            this.initString = initString
        }
        return ret
    }

    /** Opens a session to p2pId, initialising the SDK for initString first. */
    fun fastConnect(p2pId: String, initString: String): Int {
        val ret = init(initString)
        if (ret < 0) {
            return ret
        }
        return PPCS_APIs.PPCS_ConnectByServer(p2pId, 122.toByte(), 0, initString)
    }

    fun checkSession(session: Int, info: st_PPCS_Session): Int = PPCS_APIs.PPCS_Check(session, info)

    /** Closes the session; force also closes one whose peer has already gone. */
    fun disConnect(session: Int, force: Boolean) {
        if (session > 0 && (force || PPCS_APIs.PPCS_Check(session, null) >= 0)) {
            PPCS_APIs.PPCS_Close(session)
        }
    }

    fun write(session: Int, channel: Byte, content: ByteArray): Int =
        PPCS_APIs.PPCS_Write(session, channel, content, content.size)

    /** The bytes waiting to be read on the channel, in element 0. */
    fun checkBufferSize(session: Int, channel: Byte): IntArray {
        val writeSize = IntArray(1)
        val readSize = IntArray(1)
        PPCS_APIs.PPCS_Check_Buffer(session, channel, writeSize, readSize)
        return readSize
    }

    fun read(session: Int, channel: Byte, bytes: ByteArray, timeout: Int): Int =
        PPCS_APIs.PPCS_Read(session, channel, bytes, intArrayOf(bytes.size), timeout)

    companion object {
        val instance: DeviceP2pImpl by lazy { DeviceP2pImpl() }
    }
}
