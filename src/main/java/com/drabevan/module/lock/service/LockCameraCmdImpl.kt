/*
 * Sends JSON commands and talk audio to a lock camera over a P2P channel and registers listeners
 * for its audio and video frames. Each command is wrapped by LockCameraCmdBody.getReqBody,
 * serialized with Gson into a type 0 LockCameraDataPacket, and written through DeviceP2pImpl. The
 * reply is then awaited by polling the channel buffer until data arrives or the timeout passes.
 * The send helpers are @Synchronized on the single shared instance, so only one of them runs at a
 * time.
 */
package com.drabevan.module.lock.service

import com.google.gson.Gson
import com.drabevan.module.lock.LockLogHelper
import com.drabevan.module.lock.callback.LockCameraAudioFrameCallback
import com.drabevan.module.lock.callback.LockCameraVideoFrameCallback
import com.drabevan.module.lock.entity.BaseCmdContent
import com.drabevan.module.lock.entity.LockCameraCmdBody
import com.drabevan.module.lock.entity.LockCameraDataPacket
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.manager.P2pAsyncManager
import com.drabevan.module.lock.utils.LockCameraDataUtils
import com.drabevan.module.lock.utils.LockDecryptUtils
import com.drabevan.module.p2p.DeviceP2pImpl
import com.drabevan.module.p2p.P2pAuthParams

class LockCameraCmdImpl private constructor() {

    companion object {
        /**
         * Polling budget in ms for a command reply, and at 100 ms per pass this allows up to 30
         * buffer checks.
         */
        private const val TIME_OUT = 3000L
        /**
         * Passed to DeviceP2pImpl.read once the waiting byte count is known.
         */
        private const val P2P_READ_TIME_OUT = 10000
        val instance: LockCameraCmdImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {LockCameraCmdImpl()}
    }

    @Synchronized
    private fun cmdRequest(channel: Int, cmd: String, content: BaseCmdContent?): LockCameraCmdBody {
        val reqBody = LockCameraCmdBody.getReqBody(cmd, content)
        val packet = LockCameraDataPacket(0, Gson().toJson(reqBody).toByteArray())
        val rspArray = sendRequestSync(channel, 0, packet.toByteArray(), TIME_OUT)
        // A one-byte array is taken as a status code from sendRequestSync, such as a negative
        // write or read result or -3 on timeout, and is put into the response body.
        return if (rspArray.size == 1) {
            LockCameraCmdBody.getRspBody(reqBody, rspArray[0].toInt())
        } else {
            val packetList = LockCameraDataUtils.getPacketList(rspArray)
            // Only the first parsed packet is used, and when none parse the response gets code -1.
            if(packetList.isNotEmpty()) {
                val p = packetList[0]
                LockCameraCmdBody.convert(p.bodyBytes)
            } else {
                LockCameraCmdBody.getRspBody(reqBody, -1)
            }
        }
    }

    @Synchronized
    private fun sendRequestSync(channel: Int, type: Byte, content: ByteArray, timeOut: Long): ByteArray {
        val writeResult = DeviceP2pImpl.instance.write(channel, type, content)
        // A negative write result is returned as a single byte so that cmdRequest can tell it
        // apart from reply data.
        if(writeResult < 0 ) return byteArrayOf(writeResult.toByte())
        //轮询
        var bufferSize = 0
        var timeCount = 0
        // Each pass checks the buffer, sleeps 100 ms if it is empty and adds 100 to the count.
        // With a 3000 ms budget, the loop stops after the 30th empty check.
        do {
            bufferSize = DeviceP2pImpl.instance.checkBufferSize(channel, type)[0]
            if(bufferSize == 0) Thread.sleep(100)
            timeCount += 100
        } while (bufferSize == 0 && timeCount < timeOut)
        if(bufferSize == 0) {
            // no data arrived before the timeout
            return byteArrayOf(-3)
        }
        // Reads exactly the number of bytes reported waiting, and if the read fails its negative
        // code is returned as one byte.
        val bytes = ByteArray(bufferSize)
        val readResult = DeviceP2pImpl.instance.read(channel, type, bytes, P2P_READ_TIME_OUT)
        if(readResult < 0) return byteArrayOf(readResult.toByte())
        return bytes
    }

    @Synchronized
    private fun sendTalkData(channel: Int, data: LockCameraFrameEntity):Int {
        // Talk frames go as type 2 packets on type 2, the type audio listeners register on, and
        // the raw write result is returned without waiting for any reply.
        val content = LockCameraDataPacket(2, data.toByteArray())
        return DeviceP2pImpl.instance.write(channel, 2, content.toByteArray())
    }

    fun addAudioFrameListener(channel: Int, callback: LockCameraAudioFrameCallback) {
        LockLogHelper.logLockD("addAudioFrameListener : $channel")
        // Registers on type 2, the same type that talk data is written on.
        P2pAsyncManager.instance.addReadCallback(channel, 2, callback)
    }

    fun addVideoFrameListener(channel: Int, callback: LockCameraVideoFrameCallback) {
        LockLogHelper.logLockD("addVideoFrameListener : $channel")
        P2pAsyncManager.instance.addReadCallback(channel, 1, callback)
    }

    fun requestDG1Auth(channel: Int, pwdKey: P2pAuthParams): LockCameraCmdBody {
        // This needs timestamp, publicKey and appSign from the same P2pAuthParams that the sign
        // request filled in.
        val requestContent = BaseCmdContent.getAuthReqContent(pwdKey.timestamp, LockDecryptUtils.byteToString(pwdKey.publicKey), pwdKey.appSign)
        return cmdRequest(channel, "p2p_auth", requestContent)
    }

    fun sendHeartPkg(channel: Int): LockCameraCmdBody = cmdRequest(channel, "heartbeat", null)

    fun sendTalkToCamera(channel: Int, data: LockCameraFrameEntity): Int = sendTalkData(channel, data)

    /**
     * The 2 here matches the type that addAudioFrameListener reads audio on.
     */
    fun startAudio(channel: Int): LockCameraCmdBody = cmdRequest(channel, "start_audio", BaseCmdContent.getStartAudioContent(2, "aac"))

    fun startTalk(channel: Int): LockCameraCmdBody = cmdRequest(channel, "start_talk", BaseCmdContent.getStartTalkContent(2, "aac"))

    fun startVideo(channel: Int): LockCameraCmdBody = cmdRequest(channel, "start_video", BaseCmdContent.getStartVideoContent(1))


    /**
     * The stop commands and the heartbeat send no content and still wait for a reply through
     * cmdRequest.
     */
    fun stopAudio(channel: Int): LockCameraCmdBody = cmdRequest(channel, "stop_audio", null)

    fun stopTalk(channel: Int): LockCameraCmdBody = cmdRequest(channel, "stop_talk", null)

    fun stopVideo(channel: Int): LockCameraCmdBody = cmdRequest(channel, "stop_video", null)
}
