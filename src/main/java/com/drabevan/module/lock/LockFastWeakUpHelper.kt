/*
 * Wakes a device by sending a short UDP packet three times to the IP address last cached for it in
 * SharedPreferences. The cache is keyed per device ID, so saveRemoteIp must have run for a device
 * before fastWeakUp can send anything. Sending runs on a new background thread. On any exception
 * it retries on another thread with a different local port.
 */
package com.drabevan.module.lock

import android.content.Context
import android.util.Log

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

object LockFastWeakUpHelper {

    private const val TAG = "LockFastWeakUpHelper"
    private const val WEAK_UP_PORT = 12307

    private const val SP_FILE_NAME = "lock_camera_cache"

    // 缓存远端ip的key后缀
    private const val SP_KEY_LAST_REMOTE_IP = "_last_remote_ip"

    /**
     * Starts with the local port equal to WEAK_UP_PORT and a retry count of zero.
     */
    fun fastWeakUp(context: Context, deviceId: String) {
        fastWeakUp(context, deviceId, WEAK_UP_PORT, 0)
    }

    fun fastWeakUp(context: Context, deviceId: String, port: Int, retry: Int) {
        val remoteIp = getRemoteIp(context, deviceId)
        Log.d(TAG, "get remote ip : $remoteIp:$port")
        // The address is empty when no IP was ever saved for this device ID, and nothing is sent.
        if (remoteIp.isEmpty()) {
            return
        }
        Thread {
            try {
                val address = InetAddress.getByName(remoteIp)
                //建立的是UDP的socket服务
                val udpSocket = DatagramSocket(port)
                //创建数据包
                val value = "abcdef"
                val data = value.toByteArray()
                // The destination port is always WEAK_UP_PORT; only the local bind port changes
                // between retries.
                val packet = DatagramPacket(data, data.size, address, WEAK_UP_PORT)
                Log.d(TAG, "fast weak up $remoteIp")
                //连续发送三次唤醒包
                for (i in 0 until 3) {
                    udpSocket.send(packet)
                }
                udpSocket.close()
                Log.d(TAG, "fast weak up finished")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "fast weak up error: ${e.message}")
                // Starting from 12307, the local ports tried are 12308, 12310, 12313 and so on,
                // each adding retry+1. Retries stop once retry reaches 16, so there are at most 17
                // attempts.
                if (retry + 1 > 16) {
                    return@Thread
                }
                fastWeakUp(context, deviceId, port + retry + 1, retry + 1)
            }
        }.start()
    }

    private fun getRemoteIpKey(deviceId: String): String {
        // For a device ID "cam1" the key is "cam1_last_remote_ip".
        return "$deviceId$SP_KEY_LAST_REMOTE_IP"
    }

    fun getRemoteIp(context: Context, deviceId: String): String {
        val key: String = getRemoteIpKey(deviceId)
        val sharedPreferences =
            context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
        // Returns an empty string when the key is absent, which fastWeakUp treats as "do not
        // send".
        return sharedPreferences.getString(key, "") ?: ""
    }

    fun saveRemoteIp(context: Context, deviceId: String, remoteIp: String) {
        val key: String = getRemoteIpKey(deviceId)
        val sharedPreferences =
            context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
        // apply updates the in-memory map at once and writes to disk asynchronously, so a later
        // getRemoteIp in this process sees the new value.
        sharedPreferences
            .edit()
            .putString(key, remoteIp)
            .apply()
        Log.d(TAG, "save remote ip : $remoteIp")
    }
}
