/*
 * Bridges a lock camera's P2P session to IP2pConnector. Start and stop requests become numbered
 * messages posted to a LockCameraP2pHandler that runs on a dedicated HandlerThread. The connector
 * also implements the handler's three listener interfaces and relays each callback to its own
 * listener sets. Recorded audio is copied out of a pooled buffer and encrypted with the shared key
 * from key.extraBytes and a fresh nonce. It is then wrapped with a header and posted as message 8.
 * Only startVideo creates the handler, so every other request made before it, or after
 * forceCloseHandlerThread, is dropped by the null-safe calls.
 */
package com.drabevan.module.lock.entity

import android.media.AudioFormat
import android.media.AudioRecord
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drabevan.module.lock.LockCameraP2pHandler
import com.drabevan.module.lock.LockLogHelper.logLockD
import com.drabevan.module.lock.utils.LockDecryptUtils
import com.drabevan.module.p2p.IP2pConnector
import com.drabevan.module.p2p.P2pAuthParams
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper

import media.stream.BufferPool

/**
 * 描述：门锁摄像头相关p2p实现
 */

class LockCameraP2pConnector(
    var did: String = "",
    var devPwd: String = ""
) : LockCameraP2pHandler.ConnectStateListener,
    LockCameraP2pHandler.StreamStateListener,
    LockCameraP2pHandler.FrameDataListener, IP2pConnector {
    /**
     * Null until startVideo runs checkHandler, and set back to null by forceCloseHandlerThread.
     */
    private var handler: LockCameraP2pHandler? = null

    // 连接状态
    private val connectStateListener =
        HashSet<LockCameraP2pHandler.ConnectStateListener>()

    // 媒体状态
    private val streamStateListener =
        HashSet<LockCameraP2pHandler.StreamStateListener>()

    // 控制媒体数据回调
    private val frameStateListener =
        HashSet<LockCameraP2pHandler.FrameDataListener>()


    /**
     * Synchronized on this connector, so concurrent startVideo calls create at most one thread and
     * handler; a null handlerThread is the signal to build them.
     */
    @Synchronized
    private fun checkHandler() {
        if (handlerThread == null) {
            val handlerThreadName = "MediaCodecPlayer_$did"
            handlerThread = HandlerThread(handlerThreadName)
            handlerThread!!.start()
            val looper: Looper = handlerThread!!.looper
            handler = LockCameraP2pHandler(looper, this)
        }
    }

    // LockCameraP2pHandler 所在线程
    private var handlerThread: HandlerThread? = null
    /**
     * extraBytes of this object is the shared key used to encrypt outgoing audio; it is replaced
     * with a fresh P2pAuthParams on close.
     */
    var key: P2pAuthParams = P2pAuthParams()
    /**
     * Reset to INVALID_SESSION_ID (-1) by forceCloseHandlerThread.
     */
    var session: Int = -1

    /**
     * 发送录音数据给设备
     */
    override fun sendRecordVoiceData(buffer: BufferPool.PooledBuffer) {
        // Copies the bytes between position and limit; get advances the position to the limit, so
        // the pooled buffer is left fully read.
        val data = ByteArray(buffer.buffer.remaining())

        buffer.buffer.get(data)
        // 把录音数据加密
        val nonce = LockDecryptUtils.getEncryptNonce()
        // Encrypts through encryptAACData despite the name. The header records data.size, the
        // unencrypted length, as its size.
        val decryptData = createDecryptData(nonce, data)

        val frameEntity = LockCameraFrameEntity(
            createFrameHeader(nonce, data.size), decryptData
        )
        val msg = Message()
        // Message 8 carries the frame; if no handler exists yet, the frame is silently dropped.
        msg.what = 8
        msg.obj = frameEntity
        handler?.sendMessage(msg)
    }

    override fun startSendRecordAudio(callback: IP2pConnector.RespondCallback?) {
        // Sets the base for frame timestamps. currentThreadTimeMillis counts CPU time of the
        // calling thread, not wall-clock time.
        sTime = SystemClock.currentThreadTimeMillis()
        // Removes any queued stop (9) before posting start (7), so a stale stop cannot run after
        // this start; the other start/stop pairs follow the same pattern.
        handler?.removeMessages(9)
        handler?.sendEmptyMessage(7)
        // Success is reported immediately, before the handler processes message 7, and even when
        // no handler exists.
        callback?.onSuccess()
    }
    private var sTime = 0L

    override fun stopSendRecordAudio(callback: IP2pConnector.RespondCallback?) {
        handler?.removeMessages(7)
        handler?.sendEmptyMessage(9)
    }

    /**
     * Returns a new empty list on every call.
     */
    override fun getRecordDateWrapperList(): LiveData<List<RecordBeanDateWrapper>> {
        return MutableLiveData(arrayListOf())
    }

    companion object {
        private const val PCM_RATE = 2
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL_TYPE = AudioFormat.CHANNEL_IN_MONO
        private const val BIT_RATE = 32000
        private const val SAMPLE_RATE_INDEX = 8
        private const val CHANNEL_COUNT = 1
        private const val INVALID_SESSION_ID = -1
    }

    private fun createFrameHeader(
        nonce: ByteArray,
        encryptSize: Int
    ): LockCameraAudioFrameHeader {
        // Milliseconds since startSendRecordAudio set sTime, truncated to Int for the header.
        val timeStamp = SystemClock.currentThreadTimeMillis() - sTime
        // The buffer-size field is the platform minimum AudioRecord buffer for 16 kHz mono 16-bit
        // PCM, and the nonce is stored in string form.
        return LockCameraAudioFrameHeader(
            "aac",
            16,
            0,
            "mono",
            SAMPLE_RATE,
            AudioRecord.getMinBufferSize(
                SAMPLE_RATE, CHANNEL_TYPE,
                AudioFormat.ENCODING_PCM_16BIT
            ), timeStamp.toInt(), LockDecryptUtils.byteToString(nonce), encryptSize
        )
    }

    private fun createDecryptData(
        nonce: ByteArray,
        data: ByteArray
    ): ByteArray {
        return LockDecryptUtils.encryptAACData(
            getP2pShareKey(),
            nonce,
            data
        )
    }

    fun addConnectStateListener(
        listener: LockCameraP2pHandler.ConnectStateListener
    ) {
        // Each listener set is its own lock, so registering a connect listener never waits on
        // frame dispatch.
        synchronized(this.connectStateListener) {
            "addConnectStateListener".logLockD()
            this.connectStateListener.add(listener)
        }
    }

    fun removeConnectStateListener(
        listener: LockCameraP2pHandler.ConnectStateListener
    ) {
        synchronized(this.connectStateListener) {
            "removeConnectStateListener".logLockD()
            this.connectStateListener.remove(listener)
        }
    }


    fun addStreamStateListener(
        listener: LockCameraP2pHandler.StreamStateListener
    ) {
        synchronized(this.streamStateListener) {
            "addStreamStateListener".logLockD()
            this.streamStateListener.add(listener)
        }
    }

    fun removeStreamStateListener(
        listener: LockCameraP2pHandler.StreamStateListener
    ) {
        synchronized(this.streamStateListener) {
            "removeStreamStateListener".logLockD()
            this.streamStateListener.remove(listener)
        }
    }

    fun addFrameDataListener(
        listener: LockCameraP2pHandler.FrameDataListener
    ) {
        synchronized(this.frameStateListener) {
            "addFrameDataListener".logLockD()
            this.frameStateListener.add(listener)
        }
    }

    fun removeFrameDataListener(
        listener: LockCameraP2pHandler.FrameDataListener
    ) {
        synchronized(this.frameStateListener) {
            "removeFrameDataListener".logLockD()
            this.frameStateListener.remove(listener)
        }
    }

    override fun onConnectStateChange(state: Int) {
        synchronized(connectStateListener) {
            // The set's lock is held while callbacks run, and the lock is reentrant. A listener
            // that adds or removes itself from the same set inside its callback would change the
            // HashSet during iteration.
            for (listener in connectStateListener) {
                listener.onConnectStateChange(state)
            }
        }
    }

    override fun onError(state: Int) {
        synchronized(connectStateListener) {
            for (listener in connectStateListener) {
                listener.onError(state)
            }
        }
    }

    override fun onConnected() {
        synchronized(connectStateListener) {
            for (listener in connectStateListener) {
                listener.onConnected()
            }
        }
    }

    override fun onStreamStateChange(state: Int) {
        synchronized(streamStateListener) {
            for (listener in streamStateListener) {
                listener.onStreamStateChange(state)
            }
        }
    }

    override fun onDataAdd(frame: LockCameraFrameEntity) {
        synchronized(frameStateListener) {
            for (listener in frameStateListener) {
                listener.onDataAdd(frame)
            }
        }
    }

    override fun onDataClear() {
        synchronized(frameStateListener) {
            for (listener in frameStateListener) {
                listener.onDataClear()
            }
        }
    }

    /**
     * 关闭handler，同时退出handler所在线程
     */
    fun forceCloseHandlerThread() {
        "forceCloseHandlerThread()".logLockD()
        // Clears the session and key first, so getP2pShareKey returns an empty array from here on.
        session = INVALID_SESSION_ID
        key = P2pAuthParams()
        handler?.closeHandler()
        handler = null
        // Quitting the looper discards any messages still queued, so pending start or stop
        // requests never run.
        handlerThread?.quit()
        handlerThread = null
    }

    fun getP2pShareKey(): ByteArray {
        val shareKey: ByteArray? = key.extraBytes
        if (shareKey == null) {
            "shareKey is null".logLockD()
        }
        // Falls back to an empty array instead of null, so encryption is always given a non-null
        // key.
        return shareKey ?: ByteArray(0)
    }


    /**
     * 开启视频
     */
    fun startVideo(pwd: String) {
        checkHandler()
        // The password is stored before message 3 is posted.
        this.devPwd = pwd
        handler?.removeMessages(4)
        handler?.sendEmptyMessage(3)
    }

    /**
     * 停止开启视频
     */
    fun stopVideo(timeOut: Long) {
        // The timeout is handed to the handler before the stop message is queued.
        handler?.setStopAutoDisconnectTime(timeOut)

        handler?.removeMessages(3)
        handler?.sendEmptyMessage(4)
    }

    /**
     * 开启语音
     */
    fun startAudio(pwd: String) {
        // This does not call checkHandler, so audio can only start after startVideo has created
        // the handler.
        handler?.removeMessages(6)
        handler?.sendEmptyMessage(5)
    }

    /**
     * 停止开启语音
     */
    fun stopAudio() {
        handler?.removeMessages(5)
        handler?.sendEmptyMessage(6)
    }
}
