package com.drabevan.module.lock.callback

import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.utils.LockDecryptUtils

/**
 * Receives the frames read from one channel of a lock camera session. onSuccess decrypts the
 * payload in place with the session's share key; a payload that can't be decrypted is emptied.
 */
abstract class LockCameraFrameCallback {

    open fun onSuccess(rsp: LockCameraFrameEntity) {
        rsp.data = decrypt(rsp) ?: ByteArray(0)
    }

    open fun onP2pError(errCode: Int) {}

    abstract fun getShareKey(): ByteArray

    protected abstract fun decrypt(rsp: LockCameraFrameEntity): ByteArray?
}

abstract class LockCameraVideoFrameCallback : LockCameraFrameCallback() {
    override fun decrypt(rsp: LockCameraFrameEntity) = LockDecryptUtils.decryptVideo(rsp, getShareKey())
}

abstract class LockCameraAudioFrameCallback : LockCameraFrameCallback() {
    override fun decrypt(rsp: LockCameraFrameEntity) = LockDecryptUtils.decryptAudio(rsp, getShareKey())
}

/** Hands what the reader got to a channel's callback: a frame body (channel 1 video) or an error. */
class LockCameraCallbackDelegate {

    fun onReceive(channel: Int, body: ByteArray, callback: LockCameraFrameCallback) {
        callback.onSuccess(LockCameraFrameEntity.parse(body, channel == 1))
    }

    fun onError(errCode: Int, callback: LockCameraFrameCallback) {
        callback.onP2pError(errCode)
    }
}
