/*
 * Streams RTSP video and audio for one device and sends recorded voice back to it, serialising all
 * connection work on one background handler thread. Public methods post numbered messages to
 * ConnectionHandler. On any message other than a stop while idle, it opens an RtspStreamClient,
 * polls frames in a self-resending loop, and pushes state and frames to the listener sets and the
 * two LiveData values. Voice buffers pass through a three-slot queue to AudioSendThread. After a
 * stop, message 6 follows after disconnectDelay and message 20 ten seconds later; getHandler
 * starts a new thread when the old one has quit.
 */
package net.valroza;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.P2pAuthParams;
import com.drabevan.module.p2p.P2pConnectorException;
import com.drabevan.module.p2p.SwitchState;
import com.drabevan.module.p2p.entity.CmdRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.FrameRespond;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pFrameHeader;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.rtsp.RtspStreamClient;
import com.p2p.pppp_api.PPCS_APIs;

import app.player.ScaledClock;

import lumi.module.core.Constants2;

import media.stream.BufferPool;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.jetbrains.annotations.NotNull;

public class RtspConnector implements IP2pConnector {
    private static final boolean DEBUG = true;
    private static final String TAG = "d";
    /**
     * Bounded hand-off between sendRecordVoiceData, which offers without blocking, and
     * AudioSendThread, which blocks on take; when all three slots are full the incoming buffer is
     * recycled instead of queued.
     */
    private final BlockingQueue<FrameEntity> frameQueue = new ArrayBlockingQueue<>(3);
    /**
     * Created by message 9 and interrupted and set to null by message 10 or by the failure cleanup
     * at the end of handleMessage.
     */
    private AudioSendThread audioThread = null;
    private String lanIp;
    private String did;
    private P2pAuthParams connectionInfo;
    private ConnectionHandler handler;
    private HandlerThread handlerThread;
    private MutableLiveData<Integer> connectionState;
    private String sdUrl;
    private String hdUrl;
    private String fhdUrl;
    /**
     * Index read by urlForResolution and changed only by message 12 on the handler thread.
     */
    private int resolution = 0;
    /**
     * Wait between a stop (message 4) and the disconnect (message 6) it schedules; a start
     * arriving within this window cancels the disconnect and keeps the client.
     */
    private long disconnectDelay = 2000;
    /**
     * Only created here and handed out as read-only LiveData by getRecordDateWrapperList.
     */
    private MutableLiveData<List<RecordBeanDateWrapper>> recordDateList = new MutableLiveData<>();
    private RtspStreamClient rtspClient;
    private MutableLiveData<Integer> playState;
    private String streamPath;

    /**
     * Java runs the listener-set field initialisers before this body, so the notify calls below
     * find empty, non-null sets. Both postValue calls deliver asynchronously, after the LiveData
     * already holds 0.
     */
    public RtspConnector(String did, String sdUrl, String hdUrl, String fhdUrl, String lanIp) {
        connectionState = new MutableLiveData<>(0);
        playState = new MutableLiveData<>(0);
        Log.i(TAG, "RtspConnector(), did: " + did + ", sdUrl: " + sdUrl + ", hdUrl: " + hdUrl + ", fhdUrl: " + fhdUrl + ", lanIp: " + lanIp);
        this.did = did;
        this.sdUrl = sdUrl;
        this.hdUrl = hdUrl;
        this.fhdUrl = fhdUrl;
        this.lanIp = lanIp;
        connectionState.postValue(ConnectionHandler.STATE_IDLE);
        playState.postValue(ConnectionHandler.STATE_IDLE);
        notifyConnectionStateChange(0);
        notifyStreamType(0);
    }

    private Set<StreamTypeListener> streamTypeListeners = new HashSet<>();
    private Set<ConnectionListener> connectionListeners = new HashSet<>();
    private Set<FrameListener> frameListeners = new HashSet<>();

    /**
     * Returns the live handler, or starts a new thread named after did when none exists or its
     * looper thread has died after quitHandlerThread. The lock stops two callers from each
     * creating a thread. Every send in this class goes through here, so messages never reach a
     * dead queue.
     */
    public synchronized ConnectionHandler getHandler() {
        if (handler == null || !handler.getLooper().getThread().isAlive()) {
            handlerThread = new HandlerThread("P2PHandlerThread_" + did);
            handlerThread.start();
            handler = new ConnectionHandler(handlerThread.getLooper());
        }
        return handler;
    }

    public P2pAuthParams getConnectionInfo() {
        return connectionInfo;
    }

    public LiveData<Integer> getConnectionStateLive() {
        return connectionState;
    }

    /**
     * Answers 0 without starting a thread when no handler exists; if the old thread has died,
     * getHandler starts a fresh one whose play state is 0.
     */
    public synchronized int getPlayState() {
        if (handler != null) {
            return getHandler().getPlayState();
        } else {
            return 0;
        }
    }

    public LiveData<Integer> getPlayStateLive() {
        return playState;
    }

    /**
     * Maps the stored index to a URL: 0 gives fhdUrl, 1 gives hdUrl, and any other value, for
     * example 2 or -1, gives sdUrl.
     */
    private String urlForResolution(int resolution) {
        String streamUrl;
        switch (resolution) {
            case 0:
                streamUrl = fhdUrl;
                break;
            case 1:
                streamUrl = hdUrl;
                break;
            default:
                streamUrl = sdUrl;
                break;
        }
        return streamUrl;
    }

    /**
     * Like getPlayState, this answers false without starting a thread when no handler exists yet.
     */
    public synchronized boolean isPlaying() {
        if (handler != null) {
            return getHandler().isPlaying();
        } else {
            return false;
        }
    }

    /**
     * Returns whether this url have same url with current.
     */
    public boolean isSameUrls(String sdUrl, String hdUrl, String fhdUrl, String lanIp) {
        // TextUtils.equals counts two nulls as equal, so a connector built with null URLs matches
        // a query with the same nulls.
        return TextUtils.equals(this.sdUrl, sdUrl) && TextUtils.equals(this.hdUrl, hdUrl) && TextUtils.equals(this.fhdUrl, fhdUrl) && TextUtils.equals(this.lanIp, lanIp);
    }

    /**
     * These notify helpers hold the connector lock while calling listeners, so callbacks run on
     * the calling thread (usually the handler thread) and cannot race with add or remove.
     */
    private synchronized void notifyError(Exception e) {
        for (ConnectionListener l : connectionListeners) {
            l.onError(e);
        }
    }

    private synchronized void notifyConnectionStateChange(int state) {
        for (ConnectionListener l : connectionListeners) {
            l.onConnectionStateChange(state);
        }
    }

    private synchronized void notifySuccess(P2pConnectorRespond result) {
        for (ConnectionListener l : connectionListeners) {
            l.onSuccess(result);
        }
    }

    /**
     * Wraps the failed response in a P2pConnectorException before passing it to each connection
     * listener's onError.
     */
    public synchronized void onRespondFailure(P2pConnectorRespond respond) {
        notifyError(new P2pConnectorException(respond));
    }

    public synchronized void onRespondSuccess(P2pConnectorRespond result) {
        notifySuccess(result);
    }

    private synchronized void notifyStreamType(int state) {
        for (StreamTypeListener l : streamTypeListeners) {
            l.onStreamType(state);
        }
    }

    public synchronized void removeConnectionListener(ConnectionListener l) {
        connectionListeners.remove(l);
    }

    public synchronized void removeFrameListener(FrameListener l) {
        frameListeners.remove(l);
    }

    public synchronized void removeStreamTypeListener(StreamTypeListener l) {
        streamTypeListeners.remove(l);
    }

    public void setConnectionInfo(P2pAuthParams connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    /**
     * Set the delay to close rtsp connection after stop it pulling stream. <strong>Unit is milliseconds.</strong>
     */
    public void setDisconnectDelay(long disconnectDelay) {
        this.disconnectDelay = disconnectDelay;
    }

    /**
     * Running streams are not restarted; the new URLs take effect the next time startClient2 reads
     * them through urlForResolution.
     */
    public void setUrls(String sdUrl, String hdUrl, String fhdUrl, String lanIp) {
        Log.i(TAG, "setUrl(), did: " + did + ", sdUrl: " + sdUrl + ", hdUrl: " + hdUrl + ", fhdUrl: " + fhdUrl + ", lanIp: " + lanIp);
        this.did = did;
        this.sdUrl = sdUrl;
        this.hdUrl = hdUrl;
        this.fhdUrl = fhdUrl;
        this.lanIp = lanIp;
    }

    /**
     * Sets the playing flag and cancels a pending quit before queueing message 5. In the handler,
     * message 5 runs the shared steps (opening a connection if idle) and then only logs, so the
     * timestamp in obj is not read there.
     */
    public synchronized void seekTo(long timestamp) {
        getHandler().setPlaying(true);
        Message msg = Message.obtain();
        getHandler().removeMessages(20);
        msg.what = 5;
        msg.obj = timestamp;
        getHandler().sendMessage(msg);
    }

    /**
     * Setting playing first lets the end of case 2 keep the flag, and removing message 20 stops a
     * scheduled quit from ending the thread before message 2 runs. The handler also calls this on
     * itself after a successful connect.
     */
    public synchronized void requestStartStream() {
        getHandler().setPlaying(true);
        getHandler().removeMessages(20);
        getHandler().sendEmptyMessage(2);
    }

    /**
     * Stores the path, then starts exactly as requestStartStream does.
     */
    public synchronized void startPullStream2(String streamPath) {
        Log.i(TAG, "startPullStream()");
        this.streamPath = streamPath;
        requestStartStream();
    }

    /**
     * Sends only when a handler exists, so stopping an unused connector does not start a thread.
     */
    public synchronized void stopPullStream2() {
        Log.i(TAG, "stopPullStream()");
        Message msg = Message.obtain();
        msg.what = 4;
        if (handler != null) {
            getHandler().sendMessage(msg);
        }
    }

    @NotNull
    @Override
    public LiveData<List<RecordBeanDateWrapper>> getRecordDateWrapperList() {
        return recordDateList;
    }

    /**
     * Replays the current connection state to every registered listener, not only the new one. The
     * LiveData starts at 0 and only receives ints, so the unboxing has a value.
     */
    public synchronized void addConnectionListener(ConnectionListener l) {
        connectionListeners.add(l);
        notifyConnectionStateChange(getConnectionStateLive().getValue());
    }

    public synchronized void addFrameListener(FrameListener l) {
        frameListeners.add(l);
    }

    @Override
    public void sendRecordVoiceData(@NotNull BufferPool.PooledBuffer pooledBuffer) {
        P2pFrameHeader frameHeader = new P2pFrameHeader();
        frameHeader.setLen(pooledBuffer.getBuffer().remaining());
        frameHeader.setCodec_id((short) 136);

        FrameEntity entity = new FrameEntity();
        entity.setFrameHeader(frameHeader);
        entity.setFrame(pooledBuffer);

        Log.i("VoiceCall", "frame length = " + frameHeader.getLen());
        if (!frameQueue.offer(entity)) {
            entity.getFrame().recycle();
        }
    }

    @Override
    public void startSendRecordAudio(RespondCallback respond) {
        Log.i(TAG, "startSendRecordAudio()");
        getHandler().sendEmptyMessage(9);
    }

    @Override
    public void stopSendRecordAudio(RespondCallback respond) {
        Log.i(TAG, "stopSendRecordAudio()");
        // Skipped when no handler exists; in the handler, message 10 while idle does not open a
        // connection.
        if (handler != null) {
            getHandler().sendEmptyMessage(10);
        }
    }

    /**
     * Replays the current play state (not a separate stream type) to every registered stream-type
     * listener.
     */
    public synchronized void addStreamTypeListener(StreamTypeListener l) {
        streamTypeListeners.add(l);
        notifyStreamType((Integer) getPlayStateLive().getValue());
    }

    /**
     * Message 44 matches no case in the handler's switch, so it only has the shared effects: a
     * pending quit is cancelled and, when idle, a connection is opened.
     */
    public void sendControlMessage(Object data) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 44;
            msg.obj = data;
            getHandler().sendMessage(msg);
        }
    }

    public void changePlaybackSpeed2(int playbackSpeed) {
        Log.i(TAG, "do not support changePlaybackSpeed()");
    }

    /**
     * The resolution is boxed into obj, and case 12 unboxes it with an int cast.
     */
    public void switchResolution(int resolution) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 12;
            msg.obj = resolution;
            getHandler().sendMessage(msg);
        }
    }

    /**
     * HandlerThread.quit drops the messages still queued, so pending polls, disconnects or quits
     * are lost. Nulling both fields makes the next getHandler build a new thread.
     */
    public synchronized void quitHandlerThread() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
    }

    /**
     * Only sets the flag; the teardown happens on the handler thread when the next message is
     * handled, or in case 3 when a poll fails.
     */
    public void forceClose() {
        ConnectionHandler handler = this.handler;
        if (handler != null) {
            handler.forceClose = true;
        }
    }

    public String getDid() {
        return did;
    }

    public interface ConnectionListener {

        void onSuccess(P2pConnectorRespond result);

        void onError(Exception e);

        void onConnectionStateChange(int state);
    }

    public interface StreamTypeListener {

        void onStreamType(int streamType);
    }

    public interface FrameListener {

        void addFrame(FrameEntity frame);

        void clearData();
    }

    /**
     * Runs on the per-device thread. Each message passes shared steps in order: force-close
     * teardown, quit handling, cancelling a pending quit, disconnect, connect-if-idle, and the
     * idle bail-out. Then comes the per-command switch and a final failure cleanup.
     */
    public class ConnectionHandler extends Handler implements Constants2 {
        /**
         * In the shown code the connection state is set only to 0, 1 and 3 and the play state only
         * to 0 and 1; case 3 compares the play state with STATE_CONNECTED.
         */
        private static final int STATE_IDLE = 0;
        private static final int STATE_CONNECTING = 1;
        private static final int STATE_CONNECTED = 2;
        private static final int STATE_PLAYING = 3;
        private static final int STATE_STOPPED = 4;
        private static final int STATE_SWITCHING = 5;
        /**
         * Volatile because getPlayState and the LiveData callers read these from other threads
         * while the handler thread writes them.
         */
        private volatile int connectionState = 0;
        private volatile int playState = 0;
        private boolean playing;
        private int onlineNum = 0;
        private io.reactivex.disposables.Disposable streamRecorder;
        /**
         * Set from other threads by forceClose() or closeStream and read at the start of every
         * message and in case 3.
         */
        private boolean forceClose = false;
        /**
         * The last frame's header timestamp, cut to int, compared with targetTimestamp in case 3.
         */
        private int frameTimestamp = 0;
        private int lastFrameNo = 0;
        private long retryStartTime = 0;
        private long retryDeadline = 0;
        private long lastAttemptTime = 0;
        private long firstFrameStartTime;
        private boolean pending;
        private CmdRespond lastRespond;
        private int frameCount = 0;
        private long lastRetryTime = 0;
        private volatile long lastSeenTime;
        private ScaledClock jitterBuffer = new ScaledClock();
        private long lastCheckTime = 0;
        /**
         * Counts consecutive disconnected heartbeat checks; only a connected check resets it, so
         * the count carries into the next voice session.
         */
        private int retryCount = 0;
        private volatile long targetTimestamp;
        private BufferPool videoBuffer = new BufferPool();
        private BufferPool audioBuffer = new BufferPool();
        private boolean firstVideoSeen = false;
        private boolean firstAudioSeen = false;
        private int sequence = 0;

        public ConnectionHandler(Looper looper) {
            super(looper);
        }

        /**
         * Holds the connector lock so add/removeFrameListener cannot change the set during the
         * loop.
         */
        private void clearFrameData() {
            synchronized (RtspConnector.this) {
                for (FrameListener l : frameListeners) {
                    l.clearData();
                }
            }
        }

        private void dispatchFrame(FrameEntity frame) {
            synchronized (RtspConnector.this) {
                for (FrameListener l : frameListeners) {
                    l.addFrame(frame);
                }
            }
        }

        /**
         * Runs on the caller's thread: the flag makes any message that still runs tear down,
         * quitting drops queued messages, and the client is stopped and released here.
         */
        public synchronized void closeStream() {
            forceClose = true;
            quitHandlerThread();
            if (rtspClient != null) {
                rtspClient.stopClient2();
                rtspClient.release3();
                rtspClient = null;
            }
        }

        private void resetState() {
            setConnectionState(STATE_IDLE);
            setPlayState(STATE_IDLE);
            quitHandlerThread();
        }

        public int getPlayState() {
            return playState;
        }

        public boolean isPlaying() {
            return playing;
        }

        /**
         * The field changes at once, LiveData observers get the value later through postValue, and
         * listeners are called at once on the current thread.
         */
        public void setConnectionState(int state) {
            connectionState = state;
            RtspConnector.this.connectionState.postValue(state);
            notifyConnectionStateChange(state);
        }

        public void setPlayState(int state) {
            playState = state;
            RtspConnector.this.playState.postValue(state);
            notifyStreamType(state);
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared per message so the final failure check only sees the response produced by
            // this message.
            lastRespond = null;
            // Once the flag is set, every message tears down the client, resets both states and
            // quits the thread without running its command.
            if (forceClose) {
                Log.d(TAG, "force close in handler");
                setConnectionState(STATE_IDLE);
                setPlayState(STATE_IDLE);
                if (rtspClient != null) {
                    rtspClient.stopClient2();
                    rtspClient.release3();
                    rtspClient = null;
                }
                quitHandlerThread();
                return;
            }

            // Message 20 quits only when no start (message 2) is queued. Holding the connector
            // lock stops the synchronized requestStartStream from queueing one between the check
            // and the quit.
            if (msg.what == 20) {
                Log.d(TAG, "CMD_QUIT, close thread");
                synchronized (RtspConnector.this) {
                    if (!hasMessages(2)) {
                        setConnectionState(STATE_IDLE);
                        setPlayState(STATE_IDLE);
                        quitHandlerThread();
                    }
                }
                return;
            }

            // Any other message cancels a scheduled quit, so activity keeps the thread alive.
            this.removeMessages(20);

            // Releases the client, clears listener data, cancels polling and message 7, then
            // schedules a quit. With the default delay a stop leads to this after 2000 ms and the
            // thread quits about 10 s later, unless a start is queued.
            if (msg.what == 6) {
                Log.d(TAG, "CMD_DISCONNECT, " + Thread.currentThread());
                setConnectionState(STATE_IDLE);
                setPlayState(STATE_IDLE);
                if (rtspClient != null) {
                    rtspClient.stopClient2();
                    rtspClient.release3();
                    rtspClient = null;
                }
                clearFrameData();
                this.removeMessages(7);
                this.removeMessages(3);
                this.sendEmptyMessageDelayed(20, 10 * 1000);
                return;
            }

            // Every message except stop-stream (4) and stop-audio (10) opens a connection when
            // idle. A leftover client is released first, so at most one exists.
            if (connectionState == STATE_IDLE && msg.what != 4 && msg.what != 10) {
                Log.d(TAG, "netState: NOT_CONNECTED");
                this.removeMessages(6);

                setConnectionState(STATE_CONNECTING);

                long time = System.currentTimeMillis();
                if (rtspClient != null) {
                    rtspClient.stopClient2();
                    rtspClient.release3();
                    rtspClient = null;
                }
                rtspClient = new RtspStreamClient(RtspConnector.this);
                String url = urlForResolution(resolution);
                lastRespond = rtspClient.startClient2(url, lanIp);
                // On success requestStartStream queues message 2 on this same handler, and the
                // connection state jumps from CONNECTING to PLAYING.
                if (lastRespond.isSuccess()) {
                    frameTimestamp = 0;
                    this.removeMessages(3);
                    requestStartStream();
                    setConnectionState(STATE_PLAYING);
                    onRespondSuccess(new P2pConnectorRespond("p2p_connect", lastRespond));
                    Log.i(TAG, "rtsp 连接建立成功");
                    // Put at the front so message 7 runs before the message 2 just queued by
                    // requestStartStream.
                    if (!hasMessages(7)) {
                        this.sendMessageAtFrontOfQueue(this.obtainMessage(7));
                    }
                    long time2 = System.currentTimeMillis();
                    Log.i(TAG, "rtsp 连接总耗时: " + (time2 - time));
                } else {
                    if (rtspClient != null) {
                        rtspClient.stopClient2();
                        rtspClient.release3();
                        rtspClient = null;
                    }
                    onRespondFailure(new P2pConnectorRespond("p2p_connect", lastRespond));
                    setConnectionState(STATE_IDLE);
                    Log.e(TAG, "rtsp connect failed");
                }
            }

            // Reached after a failed connect, or when message 4 or 10 arrives while idle; for
            // example, stopPullStream2 on an idle connector only schedules a quit.
            if (connectionState == STATE_IDLE) {
                Log.e(TAG, "p2p连接建立失败！关闭线程");
                this.sendEmptyMessageDelayed(20, 10 * 1000);
                return;
            }

            switch (msg.what) {
                // Calls startClient2 again on the current client, or on a new one if case 4 or 12
                // left none.
                case 2:
                    Log.d(TAG, "CMD_START_STREAM");
                    long currentTime = System.currentTimeMillis();
                    if (rtspClient == null) {
                        rtspClient = new RtspStreamClient(RtspConnector.this);
                    }
                    String url = urlForResolution(resolution);
                    lastRespond = rtspClient.startClient2(url, lanIp);
                    if (lastRespond.isSuccess()) {
                        long endTime = System.currentTimeMillis();

                        Log.i(TAG, "p2p_sendStartStream cost time: " + (endTime - currentTime));
                        setPlayState(STATE_CONNECTING);
                        clearFrameData();
                        // Cancels a disconnect scheduled by an earlier stop, so a restart within
                        // disconnectDelay reuses the client.
                        this.removeMessages(6);
                        this.firstVideoSeen = false;
                        // Starts the poll chain only if one is not already queued, so at most one
                        // chain runs.
                        if (!hasMessages(3)) {
                            this.sendEmptyMessage(3);
                        }
                        onRespondSuccess(new P2pConnectorRespond("p2p_start_live", lastRespond));

                    } else {
                        Log.i(TAG, "start stream failed. result code: " + lastRespond.getResultCode());
                        // On failure the client is stopped but kept, and the connection state is
                        // left unchanged.
                        if (rtspClient != null) {
                            rtspClient.stopClient2();
                        }
                        onRespondFailure(new P2pConnectorRespond("p2p_start_live", lastRespond));
                    }
                    // Clears playing unless another start or seek is queued; the lock keeps
                    // requestStartStream and seekTo from setting the flag between the check and
                    // the reset.
                    synchronized (RtspConnector.this) {
                        if (!hasMessages(2) && !hasMessages(5)) {
                            setPlaying(false);
                        }
                    }
                    break;
                // Each pass polls one frame and queues message 3 at the back of the queue, so
                // other commands run between frames and the loop keeps pulling without a timer.
                case 3:
                    // pull the next frame and hand it to the frame listeners
                    removeMessages(3);
                    try {
                        firstFrameStartTime = System.currentTimeMillis();
                        FrameRespond frameRes = rtspClient.pollFrame();

                        if (frameRes.isSuccess()) {
                            frameTimestamp = (int) frameRes.getEntity().getFrameHeader().getTimestamp();
                            if (frameRes.getEntity().getFrame() != null) {
                                if (frameRes.getEntity().isVideoFrame()) {
                                    dispatchFrame(frameRes.getEntity());
                                    lastFrameNo = frameRes.getEntity().getFrameHeader().getFrmNo();

                                } else {
                                    dispatchFrame(frameRes.getEntity());
                                }
                                // onlineNum changes only when a frame header carries a different
                                // count, which keeps the log to changes.
                                byte framePlayCount = frameRes.getEntity().getFrameHeader().getOnlineNum();
                                if (onlineNum != framePlayCount) {
                                    onlineNum = framePlayCount;
                                    if (DEBUG) {
                                        Log.d(TAG, "OnlineNum : " + onlineNum);
                                    }
                                }
                            }
                            if (!firstVideoSeen) {
                                firstVideoSeen = true;
                            }

                            if (frameRes.getEntity().isAudioFrame() && !firstAudioSeen) {
                                firstAudioSeen = true;
                                long time = System.currentTimeMillis();
                                Log.i(TAG, "p2p_getFirstAudioFrame cost time: " + (time - firstFrameStartTime));
                            }
                            // Ends the poll chain and asks for a start when not playing, play
                            // state is 2, a target is set, and the frame is 0 or 1 below it. For
                            // example, target 1000 and frame 999 gives 1, so message 2 restarts
                            // polling; frame 1001 gives -1 and polling goes on.
                            if (!playing && this.playState == STATE_CONNECTED && targetTimestamp != 0 && targetTimestamp - frameTimestamp <= 1 && targetTimestamp - frameTimestamp >= 0) {
                                requestStartStream();
                                return;
                            }
                            this.sendEmptyMessage(3);
                        } else {
                            // A failed poll is retried at once, unless forceClose is set, in which
                            // case the client is released and both states reset.
                            if (forceClose) {
                                if (rtspClient != null) {
                                    rtspClient.stopClient2();
                                    rtspClient.release3();
                                    rtspClient = null;
                                }
                                onRespondFailure(new P2pConnectorRespond("p2p_get_frame", frameRes));
                                resetState();
                            } else {
                                this.sendEmptyMessage(3);
                            }
                        }
                    } catch (Throwable thr) {
                        Log.e(TAG, "", thr);
                    }
                    break;
                case 7:
                    Log.d(TAG, "CMD_GET_RECORD_LIST");
                    break;
                // Equal indexes do nothing. Otherwise the stream is stopped and cleared, polling
                // cancelled, the index stored, and message 2 reconnects; for example, switching
                // from 0 to 1 restarts with hdUrl.
                case 12:
                    Log.i(TAG, "switch video resolution: " + msg.obj);
                    // do not switch to the same resolution
                    int newResolution = (int) msg.obj;
                    if (resolution == newResolution) {
                        break;
                    }
                    // do switch resolution
                    setPlayState(STATE_IDLE);
                    if (rtspClient != null) {
                        rtspClient.stopClient2();
                    }
                    clearFrameData();
                    this.removeMessages(7);
                    this.removeMessages(3);
                    resolution = newResolution;
                    this.sendEmptyMessage(2);

                    break;
                // Stops pulling but keeps the client; message 6, queued after disconnectDelay,
                // does the release. getHandler() returns this handler while its thread is alive.
                case 4:
                    Log.d(TAG, "CMD_STOP_STREAM");
                    if (rtspClient != null) {
                        rtspClient.stopClient2();
                    }
                    setPlayState(STATE_IDLE);
                    getHandler().removeMessages(3);
                    Message offlineMessage = Message.obtain();
                    offlineMessage.what = 6;
                    this.sendMessageDelayed(offlineMessage, disconnectDelay);
                    break;
                case 5:
                    Log.d(TAG, "CMD_START_RECORD");
                    break;
                // When the command status succeeds, the sender thread starts, a connection check
                // (message 140) is scheduled in 5 s, and SwitchState(true) is posted on the
                // EventBus; otherwise SwitchState(false) is posted.
                case 9:
                    Log.i(TAG, "CMD_START_SEND_AUDIO");
                    lastRespond = rtspClient.checkCmdStatus();
                    if (lastRespond.isSuccess()) {
                        if (audioThread == null) {
                            audioThread = new AudioSendThread();
                        }
                        audioThread.start();
                        //创建心跳包消息的定时发送
                        sendEmptyMessageDelayed(140, 5 * 1000);
                        Log.i(TAG, "CMD_START_SEND_AUDIO CameraVoiceChannelEvent true");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchState(true));
                    } else {
                        Log.i(TAG, "CMD_START_SEND_AUDIO CameraVoiceChannelEvent false");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchState(false));
                    }
                    break;
                // Sends the frame carried in obj on the handler thread and then recycles its
                // pooled buffer.
                case 8:
                    // send one queued audio frame
                    rtspClient.sendAudio((FrameEntity) msg.obj);
                    ((FrameEntity) msg.obj).getFrame().recycle();
                    break;
                // lastRespond is set here, so a failed stopCmd can reach the final cleanup;
                // interrupting the sender wakes it from take.
                case 10:
                    Log.i(TAG, "CMD_STOP_SEND_AUDIO");
                    lastRespond = rtspClient.stopCmd();
                    if (audioThread != null) {
                        audioThread.interrupt();
                        audioThread = null;
                    }
                    removeMessages(140);
                    Log.i(TAG, "CMD_STOP_SEND_AUDIO CameraVoiceChannelEvent false");
                    break;
                case 13:
                    Log.i(TAG, "audio aec request.");
                    break;
                // Checks the link every 5 s while voice is active. Six disconnected checks in a
                // row (retryCount 6 > 5) post SwitchState(false) and end the checks; a connected
                // check resets the count.
                case 140:
                    // periodic connection check while audio is being sent
                    removeMessages(140);
                    if (!rtspClient.isConnected()) {
                        retryCount++;
                    } else {
                        retryCount = 0;
                    }
                    if (retryCount > 5) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchState(false));
                    } else {
                        sendEmptyMessageDelayed(140, 5 * 1000);
                    }
                    break;
                default:
                    break;
            }
            // forceClose was false at the start of this message, so this cleanup runs only when
            // another thread sets it while the message is being handled and the response failed.
            if (lastRespond != null && !lastRespond.isSuccess() && forceClose) {
                // For message 9 with body code -3, only SwitchState(false) is posted and the
                // connection is left as it is.
                if (msg.what == 9 && (lastRespond.getEntity() != null && lastRespond.getEntity().getCmdRespondBody() != null && lastRespond.getEntity().getCmdRespondBody().getCode() == -3)) {
                    Log.i(TAG, "end CameraVoiceChannelEvent false");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchState(false));
                    return;
                }
                if (audioThread != null) {
                    audioThread.interrupt();
                    audioThread = null;
                }
                if (rtspClient != null) {
                    rtspClient.stopClient2();
                    rtspClient.release3();
                    rtspClient = null;
                }
                // retToString turns the numeric result code into text for the log.
                Log.e(TAG, "P2p request failed: " + PPCS_APIs.retToString(lastRespond.getResultCode()));
                onRespondFailure(new P2pConnectorRespond("p2p_send_request", lastRespond));
                resetState();
            }
        }
    }

    /**
     * Drains frameQueue on its own thread so sendRecordVoiceData never waits on the network;
     * message 10 or the failure cleanup interrupts it.
     */
    public class AudioSendThread extends Thread {
        public AudioSendThread() {
            super(TAG);
        }

        @Override
        public void run() {
            // Drops frames queued before this session began.
            frameQueue.clear();
            while (!isInterrupted()) {
                try {
                    // take blocks until a frame arrives; an interrupt wakes it with
                    // InterruptedException.
                    FrameEntity entity = frameQueue.take();
                    rtspClient.sendAudio(entity);
                    entity.getFrame().recycle();
                } catch (InterruptedException e) {
                    // Throwing the exception clears the interrupt flag, so setting it again is
                    // what ends the while loop.
                    this.interrupt();
                } finally {
                    // Runs after every pass, so frames queued while one was being sent are removed
                    // and only frames offered after a send finishes go out.
                    frameQueue.clear();
                }
            }
        }
    }
}
