/*
 * Runs one P2P camera session on a Handler looper. Each message first makes sure a connection
 * exists, blocking the looper thread until ConnectCallback releases the latch, and then runs its
 * command through LockCameraCmdImpl. Connect results, frame callbacks and command responses update
 * the volatile net and stream states, which are reported to the connector only when they change. A
 * failed command is re-posted when its response carries code -3; any other failure ends the
 * session through onError. closeHandler sets isForceClose first, so callbacks, retries and
 * reconnects stop, then it clears messages and releases the shared managers.
 */
package com.drabevan.module.lock

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.drabevan.module.lock.callback.LockCameraAudioFrameCallback
import com.drabevan.module.lock.callback.LockCameraVideoFrameCallback
import com.drabevan.module.lock.entity.LockCameraAudioFrameHeader
import com.drabevan.module.lock.entity.LockCameraCmdBody
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.entity.LockCameraP2pConnector
import com.drabevan.module.lock.entity.LockCameraVideoFrameHeader
import com.drabevan.module.lock.manager.P2pAsyncManager
import com.drabevan.module.lock.service.LockCameraCmdImpl
import com.drabevan.module.lock.utils.LockCameraTestUtils
import schedulers.IoScheduler
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

open class LockCameraP2pHandler internal constructor(
    looper: Looper,
    val connector: LockCameraP2pConnector
) : Handler(looper) {

    interface ConnectStateListener {
        fun onError(errorCode: Int)
        fun onConnected()
        fun onConnectStateChange(state: Int)
    }

    interface StreamStateListener {
        fun onStreamStateChange(state: Int)
    }

    interface FrameDataListener {
        fun onDataAdd(frame: LockCameraFrameEntity)
        fun onDataClear()
    }

    /**
     * Both result paths count down the latch that handleMessage waits on, and both return early
     * once closeHandler has run.
     */
    inner class ConnectCallback : LockCameraApi.Companion.P2pConnectCallback() {
        override fun onSuccess(session: Int) {
            if (isForceClose) {
                return
            }
            setNetState(3)
            // Starts the heartbeat loop: the first CMD_HEART runs 3000 ms after connecting.
            sendEmptyMessageDelayed(CMD_HEART, HEART_TIME)
            countDownLatch.countDown()
        }

        override fun onError(e: Throwable) {
            if (isForceClose) {
                return
            }
            setNetState(0)
            if (e is LockP2pException) {
                this@LockCameraP2pHandler.onError(e.errCode)
            } else {
                // Any throwable other than LockP2pException is reported with code 1007.
                this@LockCameraP2pHandler.onError(1007)
            }
            countDownLatch.countDown()
        }

        override fun onStateChange(state: Int) {
            if (state == 2) {
                // A state-2 report only moves netState from 0 to 2; a netState of 2 or 3 is kept
                // unchanged.
                setNetState(if (netState != 0) netState else 2)
            }
        }
    }

    private val videoCallback: LockCameraVideoFrameCallback = object : LockCameraVideoFrameCallback() {
        override fun onSuccess(rsp: LockCameraFrameEntity) {
            super.onSuccess(rsp)
            if (rsp.data.isNotEmpty()) {
                val header = rsp.header as LockCameraVideoFrameHeader
                LockCameraTestUtils.get().onVideoFrameReceive(header)
                if (isVideoCallback) {
                    connector.onDataAdd(rsp)
                } else if (header.isIFrame) {
                    LockLogHelper.logLockD("receive first I frame timestamp : " + header.timestamp)
                    setVideoCallback(true)
                    // the first I frame is handed on ten times
                    for (i in 0..9) {
                        connector.onDataAdd(rsp)
                    }
                } else if (!isVideoCallback) {
                    LockLogHelper.logLockD("before first I frame, receive P frame timestamp : " + header.timestamp)
                }
            }
        }

        override fun onP2pError(errCode: Int) {
            super.onP2pError(errCode)
            LockLogHelper.logLockD("p2p error ($errCode) from video callback")
            this@LockCameraP2pHandler.onError(errCode)
        }

        override fun getShareKey(): ByteArray {
            return connector.getP2pShareKey()
        }
    }
    private val audioCallback: LockCameraAudioFrameCallback = object : LockCameraAudioFrameCallback() {
        override fun onSuccess(rsp: LockCameraFrameEntity) {
            super.onSuccess(rsp)
            if (rsp.data.isNotEmpty()) {
                val header = rsp.header as LockCameraAudioFrameHeader
                if (!isAudioCallback) {
                    LockLogHelper.logLockD("receive first audio frame timestamp : " + header.timestamp)
                }
                // Every non-empty audio frame is forwarded; audio does not wait for a key frame
                // the way video does.
                setAudioCallback(true)
                connector.onDataAdd(rsp)
            }
        }

        override fun onP2pError(errCode: Int) {
            super.onP2pError(errCode)
            LockLogHelper.logLockD("p2p error ($errCode) from audio callback")
            this@LockCameraP2pHandler.onError(errCode)
        }

        override fun getShareKey(): ByteArray {
            return connector.getP2pShareKey()
        }
    }

    private val connectCallback = ConnectCallback()
    /**
     * Holds the last command response, which is checked after every message; the talk and
     * send-talk branches never reassign it, so those checks see the earlier response.
     */
    private var cmdRespond = LockCameraCmdBody()
    /**
     * A new latch of count 1 is created before each connect attempt, because an already
     * counted-down latch would let await return at once.
     */
    private var countDownLatch = CountDownLatch(1)
    private var timekeeper: Disposable? = null

    /**
     * 3000 - 500 * 2 = 2000 ms, the delay between CMD_STOP_VIDEO and its CMD_DISCONNECT; -1 turns
     * the auto-disconnect off.
     */
    private var noStreamAutoDisconnectTime = (HEART_TIME - HEART_TIME_ERROR * 2)
    @Volatile
    private var netState: Int = 0
    @Volatile
    private var streamState: Int = 0
    @Volatile
    private var isVideoCallback: Boolean = false
    @Volatile
    private var isAudioCallback: Boolean = false
    @Volatile
    private var isForceClose: Boolean = false

    init {
        isForceClose = false
        LockLogHelper.logLockD("new p2p handler : $this")
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Every message, whatever its what, first reconnects when the session is not connected; a
        // what with no branch below, such as CMD_CONNECT, does only this step.
        if (isP2pNotConnect && !isForceClose) {
            countDownLatch = CountDownLatch(1)
            resetData()
            startTimekeeper()
            LockCameraApi.instance.connect(connector, connectCallback)
            try {
                // Blocks the looper thread until ConnectCallback counts down; queued messages wait
                // until then.
                countDownLatch.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // Frame listeners are registered after every connect attempt, whether it succeeded or
            // failed.
            startWaitVideo(connector.session)
            startWaitAudio(connector.session)
        }

        // If the connect attempt failed or the handler was closed, the message is dropped and the
        // handler thread is closed.
        if (isP2pNotConnect || isForceClose) {
            connector.forceCloseHandlerThread()
            return
        }

        val session = connector.session

        when (msg.what) {
            CMD_START_VIDEO -> {
                // Cancels the auto-disconnect that an earlier CMD_STOP_VIDEO may have scheduled.
                removeMessages(CMD_DISCONNECT)
                cmdRespond = LockCameraCmdImpl.instance.startVideo(session)
                if (isP2pNetError(cmdRespond)) {
                    sendMessage(CMD_START_VIDEO)
                }
            }
            CMD_STOP_VIDEO -> {
                if (noStreamAutoDisconnectTime != -1L) {
                    // The disconnect is queued before the stop command is sent, and it still runs
                    // after the delay unless a CMD_START_VIDEO is queued when it fires.
                    sendMessage(CMD_DISCONNECT, noStreamAutoDisconnectTime)
                }
                cmdRespond = LockCameraCmdImpl.instance.stopVideo(session)
                if (isP2pNetError(cmdRespond)) {
                    sendMessage(CMD_STOP_VIDEO)
                }
            }
            CMD_START_AUDIO -> {
                cmdRespond = LockCameraCmdImpl.instance.startAudio(session)
                if (isP2pNetError(cmdRespond)) {
                    sendMessage(CMD_START_AUDIO)
                }
            }
            CMD_STOP_AUDIO -> {
                cmdRespond = LockCameraCmdImpl.instance.stopAudio(session)
                if (isP2pNetError(cmdRespond)) {
                    sendMessage(CMD_STOP_AUDIO)
                }
            }
            CMD_SEND_TALK -> LockCameraCmdImpl.instance.sendTalkToCamera(session, msg.obj as LockCameraFrameEntity)
            CMD_START_TALK -> {
                LockCameraCmdImpl.instance.startTalk(session)
                if (!cmdRespond.isSuccess) {
                    sendMessage(CMD_START_TALK)
                }
            }
            CMD_STOP_TALK -> {
                LockCameraCmdImpl.instance.stopTalk(session)
                if (!cmdRespond.isSuccess) {
                    sendMessage(CMD_STOP_TALK)
                }
            }
            CMD_HEART -> {
                cmdRespond = LockCameraCmdImpl.instance.sendHeartPkg(session)
                if (isP2pNetError(cmdRespond)) {
                    // After a -3 failure the heartbeat retries after 500 ms instead of 3000 ms.
                    sendMessage(CMD_HEART, HEART_TIME_ERROR)
                } else {
                    sendMessage(CMD_HEART, HEART_TIME)
                }
            }

            // A queued CMD_START_VIDEO overrides a pending disconnect.
            CMD_DISCONNECT -> if (!this.hasMessages(CMD_START_VIDEO)) {
                connector.forceCloseHandlerThread()
            }

            else -> {
            }
        }

        // Any failed response whose code is not -3, including a missing code, ends the session
        // with that response's result code.
        if (isP2pSessionError(cmdRespond)) {
            LockLogHelper.logLockD("p2p session error (" + cmdRespond.resultCode + ") from handler")
            onError(cmdRespond.resultCode)
        }
    }

    // net states 0 (disconnected) and 2 (connecting) count as not connected
    private val isP2pNotConnect: Boolean
        get() = netState == 0 || netState == 2

    /**
     * A null type or a successful response is never an error. Among failures, code -3 counts as a
     * network error, which is retried, and any other code or missing content counts as a session
     * error.
     */
    private fun isP2pNetError(body: LockCameraCmdBody): Boolean {
        if (body.type == null || body.isSuccess) {
            return false
        }
        val code = body.content?.code
        return code != null && code == -3
    }

    private fun isP2pSessionError(body: LockCameraCmdBody): Boolean {
        if (body.type == null || body.isSuccess) {
            return false
        }
        val code = body.content?.code
        return code == null || code != -3
    }

    /**
     * Reports the code to the connector first, then closes the handler thread.
     */
    private fun onError(errCode: Int) {
        connector.onError(errCode)
        connector.forceCloseHandlerThread()
    }

    fun setStopAutoDisconnectTime(time: Long) {
        noStreamAutoDisconnectTime = time
    }

    fun closeHandler() {
        isForceClose = true
        // isForceClose is already true at this point, so listeners still hear the change to state
        // 0 but no new retry can be queued.
        if (netState != 0) {
            setNetState(0)
        }
        if (streamState != 0) {
            setStreamState(0)
        }
        // A null token removes every pending message and callback, including heartbeats and
        // scheduled disconnects.
        removeCallbacksAndMessages(null)
        timekeeper?.dispose()
        P2pAsyncManager.instance.release()
        connector.onDataClear()
        LockCameraApi.instance.release()
    }

    private fun resetData() {
        setStreamState(0)
        setVideoCallback(false)
        setAudioCallback(false)
    }

    /**
     * The connector is told only on a real change, and onConnected only on a change to 3, so
     * repeated calls with 3 report once.
     */
    private fun setNetState(state: Int) {
        if (state != netState) {
            connector.onConnectStateChange(state)
            if (state == 3) {
                connector.onConnected()
            }
        }
        netState = state
    }

    private fun setStreamState(state: Int) {
        if (state != streamState) {
            // Stream state 1 is set only when both video and audio have delivered, and reaching it
            // stops the connect timekeeper.
            if (state == 1) {
                LockLogHelper.logLockD("video and audio callback success, close timekeeper")
                timekeeper?.dispose()
            }
            connector.onStreamStateChange(state)
        }
        streamState = state
    }

    private fun setVideoCallback(callback: Boolean) {
        if (callback && isAudioCallback) {
            setStreamState(1)
        }
        isVideoCallback = callback
    }

    private fun setAudioCallback(callback: Boolean) {
        if (callback && isVideoCallback) {
            setStreamState(1)
        }
        isAudioCallback = callback
    }

    private fun startTimekeeper() {
        // Ticks 0 to 29 arrive once per second. At tick 29, about 30 s after the attempt began,
        // the error is 1008 if the session is still unconnected, or 1009 if it is connected but
        // both streams have not yet arrived.
        timekeeper = Observable.interval(1, TimeUnit.SECONDS)
                .onTerminateDetach()
                .take(TIME_OUT_NORMAL)
                .observeOn(IoScheduler.scheduler())
                .subscribe { l ->
                    if (l >= TIME_OUT_NORMAL - 1) {
                        LockLogHelper.logLockD("timeout from time keeper")
                        if (isP2pNotConnect) {
                            onError(1008)
                        } else {
                            onError(1009)
                        }
                    }
                }
    }

    private fun startWaitVideo(camera_id: Int) {
        // A session id of 0 or below gets no listener. Otherwise the connector's frame data is
        // cleared before the listener is added.
        if (camera_id <= 0) {
            return
        }
        connector.onDataClear()
        LockCameraCmdImpl.instance.addVideoFrameListener(camera_id, videoCallback)
    }

    private fun startWaitAudio(camera_id: Int) {
        if (camera_id <= 0) {
            return
        }
        connector.onDataClear()
        LockCameraCmdImpl.instance.addAudioFrameListener(camera_id, audioCallback)
    }

    /**
     * Does nothing after closeHandler. Any pending copy of the same what is removed first, so each
     * command is queued at most once, with a default delay of 10 ms.
     */
    private fun sendMessage(what: Int, delay: Long = 10) {
        if (isForceClose) {
            return
        }
        removeMessages(what)
        sendEmptyMessageDelayed(what, delay)
    }

    companion object {
        const val CMD_CONNECT = 0x01
        const val CMD_DISCONNECT = 0x02
        const val CMD_START_VIDEO = 0x03
        const val CMD_STOP_VIDEO = 0x04
        const val CMD_START_AUDIO = 0x05
        const val CMD_STOP_AUDIO = 0x06
        const val CMD_START_TALK = 0x07
        const val CMD_SEND_TALK = 0x08
        const val CMD_STOP_TALK = 0x09
        const val CMD_HEART = 0x7d0

        /**
         * The number of one-second ticks the timekeeper counts before it reports a timeout.
         */
        private const val TIME_OUT_NORMAL = 30L
        private const val HEART_TIME: Long = 1000L * 3
        private const val HEART_TIME_ERROR: Long = 500
    }
}
