/*
 * Feeds a lock camera's peer-to-peer audio and video into a StreamController and reports
 * connection, stream-type and buffering changes to a DelegatingPlayer.EventHandler. startLoading
 * attaches three listeners to the connector. The frame listener wraps each incoming entity as a
 * video or audio frame for the media source, and the other two turn status codes into onEvent
 * calls. Set the media source before startLoading, because frames that arrive while it is null are
 * dropped. release only detaches the listeners, so the streams are stopped through stopLoading.
 */
package com.drabevan.module.player.internal.loader

import com.drabevan.module.lock.LockCameraApi
import com.drabevan.module.lock.LockCameraP2pHandler
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.entity.LockCameraP2pConnector
import com.drabevan.module.p2p.IP2pConnector
import com.drabevan.module.p2p.entity.SeekParameter
import com.drabevan.module.player.DelegatingPlayer
import com.drabevan.module.player.internal.frame.lock.LockP2pAudioFrame
import com.drabevan.module.player.internal.frame.lock.LockP2pFrame
import com.drabevan.module.player.internal.frame.lock.LockP2pVideoFrame
import media.stream.StreamController
import java.util.LinkedList
import java.util.Queue
import kotlin.math.abs

class LockP2pMediaSourceLoader(val did:String?,val pwd:String?):PlayerLoader{

    private var eventHandler: DelegatingPlayer.EventHandler? = null

    override fun isLoading(): Boolean =
        false

    // 播放器状态
    override fun getLoaderState(): Int =
        loadState

    // 当前播放码流类型
    override fun getStreamType(): Int =
        currentStreamType

    override fun getConnector(): IP2pConnector =
        p2pConnector

    private var mediaSource: StreamController? = null

    override fun getMediaSource(): StreamController? = mediaSource

    /**
     * Each non-null source gets its capacity set to 50 and 50 when attached, and passing null just
     * detaches it.
     */
    override fun setMediaSource(value: StreamController?) {
        mediaSource = value
        value?.setCapacity(50,50)
    }

    private val p2pConnector:LockCameraP2pConnector = LockCameraApi.instance.getP2pConnector(did?:"")
    /**
     * Seek positions waiting for a matching video frame. While the queue holds anything, incoming
     * frames are dropped instead of being added to the media source.
     */
    private val pendingPositionQueue: Queue<Long> = LinkedList<Long>()
    private var currentStreamType = -1
    /**
     * p2p套接字链接回调
     */
    private val connectStateListener = object:LockCameraP2pHandler.ConnectStateListener{
        override fun onError(errorCode: Int) {
            eventHandler!!.onEvent(100,-2000,errorCode,null)
        }

        // Status 0 to 3 passes through unchanged and any other value is reported as 0, so the
        // event argument stays within 0..3.
        override fun onConnectStateChange(status: Int) {
            val stateInfo = when(status){
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
            eventHandler?.onEvent(200,701,stateInfo,null)
        }

        override fun onConnected() {

        }
    }
    /**
     * 传输码流类型回调
     */
    private val streamStateListener = object :LockCameraP2pHandler.StreamStateListener{
        override fun onStreamStateChange(streamState: Int) {
            eventHandler?.run {
                // Stream state 1 is reported as type 2, while 0 and every other value become type
                // 0. The type is stored before the event fires, so getStreamType already returns
                // it when the handler runs.
                val typeInfo = when(streamState){
                    0 -> StreamTypeInfo(0)
                    1 -> StreamTypeInfo(2)
                    else -> StreamTypeInfo(0)
                }
                currentStreamType = typeInfo.type
                onEvent(200,702,typeInfo.type,null)
            }
        }
    }
    /**
     * p2p 数据接收回调
     */
    private val frameDataListener = object:LockCameraP2pHandler.FrameDataListener{
        override fun onDataAdd(data: LockCameraFrameEntity) {
            // 如果有待处理的Seek对准的视频帧了，则先去对一下
            if (data.isVideoFrame &&data.header.frmNo == 0) {
                var pendingPosition:Long? = null
                while (!pendingPositionQueue.isEmpty()) {
                    pendingPosition = pendingPositionQueue.poll()
                    pendingPosition ?: break
                    if (abs(data.header.timestamp?.toLong() ?: -pendingPosition) == 0L) {
                        break
                    }
                }
            }


            // A frame arriving while the queue is empty ends buffering, which emits 708 only on
            // the first such frame. If a source is attached, the frame is wrapped by kind and
            // added to it.
            if (pendingPositionQueue.isEmpty()) {
                setBuffering(false)
                if(mediaSource != null) {
                    val frame: LockP2pFrame = if (data.isVideoFrame) LockP2pVideoFrame(data) else LockP2pAudioFrame(data)
                    mediaSource?.addFrame(frame)
                }
            }
        }

        override fun onDataClear() {
            mediaSource?.clearData()
        }

    }

    override fun setEventHandler(eventHandler: DelegatingPlayer.EventHandler?) {
        this.eventHandler = eventHandler
    }

    /**
     * The listeners are registered before video and audio start, so callbacks triggered by
     * starting are received. Buffering is switched on first, so the first delivered frame switches
     * it off. Both streams use the same password.
     */
    override fun startLoading() {
        p2pConnector.addConnectStateListener(connectStateListener) //监听socket状态变化
        p2pConnector.addStreamStateListener(streamStateListener)    //监听码流变化
        p2pConnector.addFrameDataListener(frameDataListener)
        setBuffering(true)
        p2pConnector.startVideo(pwd?:"")
        p2pConnector.startAudio(pwd?:"")
        mediaSource?.setState(2)
    }

    private var buffering = false
    /**
     * The flag check and update run under one lock. 707 or 708 is emitted only when the value
     * actually changes, so repeated calls with the same value do nothing.
     */
    @Synchronized
    fun setBuffering(buffering: Boolean) {
        if (this.buffering != buffering) {
            if (buffering) {
                eventHandler?.onEvent(200, 707, 0, null)
            } else {
                eventHandler?.onEvent(200, 708, 0, null)
            }
            this.buffering = buffering
        }
    }

    override fun stopLoading() {
        stopLoading(2000L)
    }

    override fun stopLoading(delay: Long?) {

        p2pConnector.stopVideo(delay!!)
        p2pConnector.stopAudio()
        mediaSource?.setState(2)
    }

    private var loadState = 2

    /**
     * Only removes the three listeners. Video and audio started by startLoading are not stopped
     * here.
     */
    override fun release() {
        p2pConnector.removeConnectStateListener(connectStateListener)
        p2pConnector.removeStreamStateListener(streamStateListener)
        p2pConnector.removeFrameDataListener(frameDataListener)
    }

    override fun setPosition(position: SeekParameter) {

    }

}
