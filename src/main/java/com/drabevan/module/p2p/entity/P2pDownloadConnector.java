/*
 * Manages one P2P device session, keyed by a device id, through which recorded-video downloads and
 * other commands are requested. Public calls post numbered messages to a HandlerThread that is
 * created on demand. P2pHandler.handleMessage processes these messages one at a time. For each
 * one, it first opens a session through P2pCommandManager if none is open, blocking its thread
 * until the connect result arrives on the main thread. Connection and stream states live in the
 * handler and are pushed both to LiveData and to listener sets, all guarded by the connector's
 * monitor. An idle quit message closes the thread unless a connect is pending, and a failed
 * command closes both the session and the thread.
 */
package com.drabevan.module.p2p.entity;

import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.CmdEntity;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.PpcsIotType;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.P2pAuthParams;
import com.drabevan.module.p2p.P2pCommandManager;
import com.drabevan.module.p2p.P2pConnectorException;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import lumi.module.core.Constants2;

import app.player.ScaledClock;

import media.stream.BufferPool;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Each connector owns at most one handler thread at a time. Synchronized methods lock this
 * instance, which is the same lock P2pHandler takes when it walks the frame listener set.
 */
public class P2pDownloadConnector implements IP2pConnector {

    public static int INVALID_SESSION_ID = -1;
    private static final String TAG = "P2pDownloadConnector";
    private P2pAuthParams key;
    /**
     * Holds the handle returned by a successful connect. Every close resets it to
     * INVALID_SESSION_ID, and every command sent on the handler thread reads it.
     */
    private int handleSession = INVALID_SESSION_ID;
    private String did;
    /**
     * Stored by startConnect or startPwd, and read only when the handler opens a new session.
     */
    private String devPwd;
    /**
     * Built by getHandler and discarded by closeHandlerThread; this field and handler become null
     * together.
     */
    private HandlerThread handlerThread;
    private P2pHandler handler;
    /**
     * Capacity 3, and sendRecordVoiceData uses a non-blocking offer, so producers never wait on
     * this queue.
     */
    private final BlockingQueue<FrameEntity> audioFrameEntityQueue = new ArrayBlockingQueue<>(3);

    /**
     * The initial value 0 equals P2pHandler.NOT_CONNECTED, so getValue is not null when the
     * add-listener methods unbox it for their replay.
     */
    private MutableLiveData<Integer> netStateLiveData = new MutableLiveData<>(0);
    private MutableLiveData<Integer> streamStateLiveDate = new MutableLiveData<>(0);

    private MutableLiveData<List<RecordBeanDateWrapper>> recordDateWrapperList = new MutableLiveData<>();

    /**
     * These plain HashSets are guarded by this connector's monitor. A listener must not add or
     * remove listeners from inside its own callback, because changing a HashSet during the
     * for-each loops below throws ConcurrentModificationException.
     */
    private Set<StreamTypeListener> streamTypeStateListenerSet = new HashSet<>();
    private Set<ConnectionStateListener> connectionStateListenerSet = new HashSet<>();
    private Set<FrameEntityEventListener> frameEntityEventListenerSet = new HashSet<>();
    private Set<TimelineDataListener> timelineDataListenerSet = new HashSet<>();
    private Set<RespondListener> respondListenerSet = new HashSet<>();


    /**
     * Same as the three-argument form, with a null payload.
     */
    public synchronized void startConnect(String pwd, int mode) {
        startConnect(pwd, mode, null);
    }

    /**
     * Posts code 1 with the mode in arg1 and the payload in obj.
     */
    public synchronized void startConnect(String pwd, int mode, Object obj) {

        this.devPwd = pwd;
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = mode;
        msg.obj = obj;

        // cancel quit task and execute current task
        getHandler().removeMessages(20);

        // Code 1 passes through the connection step before the switch, so an unconnected handler
        // first opens a session and only then records the mode.
        getHandler().sendMessage(msg);


    }


    /**
     * The listener sets are still empty here, so the two notify calls reach no one. The LiveData
     * posts carry the initial NOT_CONNECTED state.
     */
    public P2pDownloadConnector(String did) {
        this.did = did;
        netStateLiveData.postValue(0);
        streamStateLiveDate.postValue(0);
        notifyConnectionStateChange(0);
        notifyStreamTypeListener(0);
    }


    /**
     * HandlerThread.quit discards messages still queued, so commands posted just before this call
     * are never handled. Nulling handler makes the next getHandler build a fresh thread.
     */
    private synchronized void closeHandlerThread() {

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }

    }

    /**
     * Runs on whichever thread changed the state, either the handler thread or the main thread for
     * connect results, while holding this connector's lock.
     */
    private synchronized void notifyConnectionError(Exception e) {
        for (ConnectionStateListener connectionStateListener : connectionStateListenerSet) {
            connectionStateListener.onError(e);
        }
    }

    private synchronized void notifyConnectionStateChange(int val) {
        for (ConnectionStateListener connectionStateListener : connectionStateListenerSet) {
            connectionStateListener.onConnectionStateChange(val);
        }
    }


    private synchronized void notifyConnectionSuccess(P2pConnectorRespond p2pConnectorRespond) {
        for (ConnectionStateListener connectionStateListener : connectionStateListenerSet) {
            connectionStateListener.onSuccess(p2pConnectorRespond);
        }
    }

    private synchronized void notifyRespondListener(P2pConnectorRespond p2pConnectorRespond) {
        for (RespondListener respondListener : respondListenerSet) {
            respondListener.onRespond(p2pConnectorRespond);
        }
    }

    private synchronized void notifyStreamTypeListener(int val) {
        for (StreamTypeListener streamTypeListener : streamTypeStateListenerSet) {
            streamTypeListener.onStreamType(val);
        }
    }

    private synchronized void notifyTimelineDataListener(List<RecordBeanDateWrapper> recordBeanDateWrapperList) {
        for (TimelineDataListener timelineDataListener : timelineDataListenerSet) {
            timelineDataListener.onDataChanged(recordBeanDateWrapperList);
        }
    }


    /**
     * Marks a source switch, cancels any pending idle quit and posts code 14.
     */
    private synchronized void startPullImage() {
        getHandler().setSwitchingSource(true);
        getHandler().removeMessages(20);
        getHandler().sendEmptyMessage(14);
    }


    /**
     * Same pattern as startPullImage, but posts code 2.
     */
    private synchronized void startPullLiveStream() {
        getHandler().setSwitchingSource(true);
        getHandler().removeMessages(20);
        getHandler().sendEmptyMessage(2);
    }


    /**
     * Posts code 5 with the time boxed as a Long in obj.
     */
    private synchronized void startPullRecordingStream(long time) {
        getHandler().setSwitchingSource(true);
        Message message = Message.obtain();
        getHandler().removeMessages(20);
        message.what = 5;
        message.obj = time;
        getHandler().sendMessage(message);
    }


    /**
     * Posts nothing when no handler exists, so stopping never creates a thread just to stop.
     */
    private synchronized void stopPullImage() {
        if (handler != null) {
            getHandler().sendEmptyMessage(15);
        }
    }

    /**
     * Replays the current state to every registered listener, not only the new one. Values are
     * posted to the main thread, so getValue can lag behind the handler's own netState.
     */
    public synchronized void addConnectionStateListener(ConnectionStateListener connectionStateListener) {
        this.connectionStateListenerSet.add(connectionStateListener);
        notifyConnectionStateChange(getNetStateLiveData().getValue());
    }

    public synchronized void addFrameEntityEventListener(FrameEntityEventListener frameEntityEventListener) {
        this.frameEntityEventListenerSet.add(frameEntityEventListener);
    }

    public synchronized void addRespondListener(RespondListener respondListener) {
        this.respondListenerSet.add(respondListener);
    }


    /**
     * Adds the listener, then replays the current stream state to all stream type listeners.
     */
    public synchronized void addStreamTypeListener(StreamTypeListener streamTypeListener) {
        this.streamTypeStateListenerSet.add(streamTypeListener);
        notifyStreamTypeListener(getStreamStateLiveDate().getValue());
    }


    /**
     * Adds the timeline listener, then replays the current stream state to the stream type
     * listeners.
     */
    public synchronized void addTimelineDataListener(TimelineDataListener timelineDataListener) {
        this.timelineDataListenerSet.add(timelineDataListener);
        notifyStreamTypeListener(getStreamStateLiveDate().getValue());
    }


    /**
     * Delegates to P2pHandler.disconnect, which resets both states and quits the thread but leaves
     * handleSession unchanged.
     */
    public void forceCloseHandlerThread() {
        if (handlerThread != null) {
            handler.disconnect();
        }

    }


    /**
     * PPCS_Check fills a fresh session struct for the current handle. A negative return yields
     * null, so callers must check for it.
     */
    public st_PPCS_Session getConnectInfo() {
        st_PPCS_Session session = new st_PPCS_Session();
        if (PPCS_APIs.PPCS_Check(handleSession, session) < 0) {
            return null;
        }
        return session;
    }


    public String getDid() {
        return did;
    }


    public int getHandleSession() {
        return handleSession;
    }

    /**
     * Lazily starts a looper thread named after the device id. Because this is synchronized on the
     * connector, concurrent callers get the same handler.
     */
    synchronized public P2pHandler getHandler() {
        if (handler == null) {
            handlerThread = new HandlerThread("P2PHandlerThread_" + did);
            handlerThread.start();
            handler = new P2pHandler(handlerThread.getLooper());
        }
        return handler;
    }


    public P2pAuthParams getKey() {
        return key;
    }

    public LiveData<Integer> getNetStateLiveData() {
        return netStateLiveData;
    }

    @NonNull
    @Override
    public LiveData<List<RecordBeanDateWrapper>> getRecordDateWrapperList() {
        return recordDateWrapperList;
    }

    public LiveData<Integer> getStreamStateLiveDate() {
        return streamStateLiveDate;
    }


    /**
     * Wraps the respond in a P2pConnectorException and hands it to each connection listener's
     * onError.
     */
    public synchronized void notifyConnectorFailedResult(P2pConnectorRespond afterMessage) {
        notifyConnectionError(new P2pConnectorException(afterMessage));
    }

    public synchronized void notifyConnectorSuccessResult(P2pConnectorRespond afterMessage) {
        notifyConnectionSuccess(afterMessage);
    }

    public synchronized void removeConnectionStateListener(ConnectionStateListener connectionStateListener) {
        this.connectionStateListenerSet.remove(connectionStateListener);
    }

    public synchronized void removeFrameEntityEventListener(FrameEntityEventListener frameEntityEventListener) {
        this.frameEntityEventListenerSet.remove(frameEntityEventListener);
    }

    public synchronized void removeRespondListener(RespondListener respondListener) {
        this.respondListenerSet.remove(respondListener);
    }


    public synchronized void removeStreamTypeListener(StreamTypeListener streamTypeListener) {
        this.streamTypeStateListenerSet.remove(streamTypeListener);
    }

    public synchronized void removeTimelineListener(TimelineDataListener timelineDataListener) {
        this.timelineDataListenerSet.remove(timelineDataListener);
    }

    @Override
    public void sendRecordVoiceData(@NotNull BufferPool.PooledBuffer frame1) {
        // The header length is the number of bytes remaining in the pooled buffer at the moment of
        // the call.
        P2pFrameHeader frameHeader = new P2pFrameHeader();
        frameHeader.setLen(frame1.getBuffer().remaining());
        frameHeader.setCodec_id((short) 0x88);

        FrameEntity frameEntity = new FrameEntity();
        frameEntity.setFrameHeader(frameHeader);
        frameEntity.setFrame(frame1);
        Logs.dTag("VoiceCall", "frame length = " + frameHeader.getLen());
        // queue full: give the buffer back
        if (!audioFrameEntityQueue.offer(frameEntity)) {
            // For example, with three frames already waiting, offer returns false immediately and
            // this fourth buffer goes straight back to its pool.
            frameEntity.getFrame().recycle();
        }
    }


    public void setHandleSession(int handleSession) {
        this.handleSession = handleSession;
    }

    public void setKey(P2pAuthParams key) {
        this.key = key;
    }


    /**
     * Only stores the password. Nothing is posted, so it takes effect at the next connect attempt.
     */
    public void startPwd(String pwd) {
        this.devPwd = pwd;
    }

    @Override
    public void startSendRecordAudio(IP2pConnector.RespondCallback respondCallback){
        // Code 9 carries the callback in obj. handleMessage gives this code only the connection
        // step, opening a session if none exists.
        Message message = getHandler().obtainMessage(9, respondCallback);
        getHandler().sendMessage(message);
    }

    /**
     * Drops any queued connect (code 1) so it cannot reopen a session, stores the auto-disconnect
     * time and posts code 21. Nothing happens when no handler exists.
     */
    synchronized public void stopConnect(long stopAutoDisconnectTime) {
        Message msgQuit = Message.obtain();
        msgQuit.what = 21;
        if (handler != null) {
            getHandler().removeMessages(1);
            getHandler().setStopAutoDisconnectTime(stopAutoDisconnectTime);
            getHandler().sendMessage(msgQuit);
        }

    }

    /**
     * On an unconnected handler, code 4 is turned into a disconnect (code 6) rather than
     * triggering a connect.
     */
    public synchronized void stopPullStream() {
        Message msg = Message.obtain();
        msg.what = 4;
        if (handler != null) {
            getHandler().sendMessage(msg);
        }
    }

    /**
     * Posts code 10 only when a handler exists. Like code 4, it becomes a disconnect when no
     * session is open.
     */
    @Override
    public void stopSendRecordAudio(IP2pConnector.RespondCallback respondCallback) {
        if (handler != null) {
            getHandler().sendEmptyMessage(10);
        }
    }


    /**
     * Processes all connector messages serially on the connector's HandlerThread and owns the net
     * and stream state.
     */
    public class P2pHandler extends Handler implements Constants2 {


        /**
         * One scale shared by netState and streamState. LiveData and listeners receive these raw
         * ints.
         */
        public static final int CONNECTED = 3;
        public static final int CONNECTING = 2;
        public static final int CONNECTION_DISCONNECT = 5;
        public static final int NOT_CONNECTED = 0;
        public static final int PREPARING_CONNECT = 1;
        public static final int PULLING_STREAM = 4;

        /**
         * Set to true by the connector's private pull methods before they post their code.
         */
        private boolean isSwitchingSource;

        /**
         * Volatile because the connect callbacks write it on the main thread while handleMessage
         * reads it on the handler thread.
         */
        private volatile int netState = NOT_CONNECTED;
        private volatile int streamState = NOT_CONNECTED;
        private Disposable connectSubscribe;
        private boolean isConnected;
        private long startTime8;
        private long startTime6;
        private int playSpeed = 1;
        private int currentOnlineNum = 0;
        private boolean isAutoSwitchToLive = true;
        private boolean isForceClose = false;
        private volatile long startRecordTs;
        private volatile long lastRecordTs;
        private boolean newSequence = true;
        private int lastFrameTimestamp = 0;
        /**
         * Replaced on each connect attempt. The main-thread callbacks count it down to release the
         * waiting handler thread.
         */
        public CountDownLatch countDownLatch;
        private int lastVideoFrameNO = 0;
        private long lastVideoFramePTS = 0;
        private long lastAudioFramePTS = 0;
        private long lastShowFrameNo = 0;
        private int count = 0;
        private long sum = 0;
        private ScaledClock timeBase = new ScaledClock();
        private long firstFramePTS = 0;
        private BufferPool videoBufferPools = new BufferPool();
        /**
         * Replaced only by setStopAutoDisconnectTime, which stopConnect calls.
         */
        private long noStreamAutoDisconnectTime = 2000;
        /**
         * Holds the result of the command in the current message.
         */
        private CmdRespond cmdRespond;

        private boolean getFirstFrame = false;
        private boolean getFirstIdrFrame = false;
        private boolean getFirstAudioFrame = false;
        private int retryCount = 0;
        /**
         * Stays -1 until the first code 1 message is handled.
         */
        int currentMode = -1;

        /**
         * Takes the connector's lock so that delivery never overlaps an add or remove of a frame
         * listener.
         */
        private void addFrame(FrameEntity frameEntity) {
            synchronized (P2pDownloadConnector.this) {
                for (FrameEntityEventListener frameEntityEventListener :
                        frameEntityEventListenerSet) {
                    frameEntityEventListener.addFrame(frameEntity);
                }
            }

        }

        /**
         * Called on disconnect (code 6) so each frame listener can drop what it holds.
         */
        private void clearData() {
            synchronized (P2pDownloadConnector.this) {
                for (FrameEntityEventListener frameEntityEventListener :
                        frameEntityEventListenerSet) {
                    frameEntityEventListener.clearData();
                }
            }
        }

        private Disposable recordListSubscribe;


        public P2pHandler(Looper looper) {
            super(looper);
        }

        /**
         * Resets both states to NOT_CONNECTED and quits the thread. The session handle is left to
         * the caller.
         */
        private void disconnect() {
            // on disconnected
            setNetState(NOT_CONNECTED);
            setStreamState(NOT_CONNECTED);
            closeHandlerThread();
        }

        /**
         * Setting isForceClose first stops any message still running from reporting a command
         * failure. The session is closed and its handle reset after the thread is quit.
         */
        public synchronized void closeHandler() {
            this.isForceClose = true;
            closeHandlerThread();
            P2pCommandManager.getInstance().setCommandListener(null);
            P2pCommandManager.getInstance().close(handleSession);
            handleSession = INVALID_SESSION_ID;
        }


        public int getStreamState() {
            return streamState;
        }

        @Override
        public void handleMessage(Message msg) {

            // Reset each time so the failure check after the switch sees only this message's own
            // result.
            super.handleMessage(msg);
            String message = "";
            cmdRespond = null;

            // Code 20 is the idle quit.
            if (msg.what == 20) {
                Log.d(TAG, "CMD_QUIT, close thread");
                synchronized (P2pDownloadConnector.this) {
                    // A queued connect (code 1) keeps the thread alive, so a startConnect racing
                    // an idle quit is not lost.
                    if (!hasMessages(1)) {
                        setNetState(NOT_CONNECTED);
                        setStreamState(NOT_CONNECTED);
                        closeHandlerThread();
                    }
                }
                return;
            } else {
                // Any other message counts as activity and cancels a quit scheduled by an earlier
                // disconnect.
                removeMessages(20);
            }

            // Code 6 closes the session, clears frame data, drops queued codes 7 and 3 and
            // disposes of the record list subscription.
            if (msg.what == 6) {
                Log.d(TAG, "CMD_DISCONNECT");
                setNetState(NOT_CONNECTED);
                setStreamState(NOT_CONNECTED);
                P2pCommandManager.getInstance().close(handleSession);
                handleSession = INVALID_SESSION_ID;
                clearData();
                removeMessages(7);
                removeMessages(3);
                if (recordListSubscribe != null) {
                    recordListSubscribe.dispose();
                    recordListSubscribe = null;
                }


                Log.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|P2PDown|handleMessage()|msg.what == CMD_DISCONNECT");
                // Schedules this thread's own quit after 10000 ms. Any message arriving first
                // cancels it at the top of this method.
                sendEmptyMessageDelayed(20, 10000);
                return;
            }
            // Every message other than 20 and 6 first makes sure a session is open.
            if (netState == NOT_CONNECTED) {


                // A stop request with nothing open becomes a disconnect instead of opening a
                // session just to stop it.
                if (msg.what == 4 || msg.what == 15 || msg.what == 10) {
                    sendEmptyMessage(6);
                    return;
                }
                // A queued disconnect would tear down the session about to open, so it is dropped.
                removeMessages(6);
                long startTime;
                countDownLatch = new CountDownLatch(1);
                setNetState(PREPARING_CONNECT);
                startTime = System.currentTimeMillis();
                // connect runs on the io scheduler and delivers its result on the main thread.
                // Both callbacks below therefore run there while this handler thread waits on the
                // latch.
                this.connectSubscribe = P2pCommandManager.getInstance().connect(did,
                        devPwd,
                        P2pDownloadConnector.this,
                        this)
                        .toObservable().
                         subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {

                            // The emitted integer is the new session handle, which every later
                            // command uses.
                            handleSession = integer;
                            P2pCommandManager.getInstance().setCommandListener((entity, respond) -> {
                                Logs.e(new Object[]{"P2pDownloadConnector", "request = " + entity + ", respond = " + respond});
                            });
                            setNetState(CONNECTED);
                            notifyConnectorSuccessResult(new P2pConnectorRespond(
                                    "p2p_connect",
                                    new CmdRespond(0)
                            ));
                          Log.e(TAG, "p2p连接建立成功");

                            // When PPCS_Check succeeds, the session mode is stored in preferences
                            // under the device id plus "_p2p_mode".
                            st_PPCS_Session session
                                    = getConnectInfo();
                            if (session != null) {
                                int mode = session.getMode();
                                Prefer.INSTANCE.putInt(did + "_p2p_mode", mode, "camera_device_sp");
                            }


                            long endTime = System.currentTimeMillis();
                            P2pCommandManager.buildSpan("摄像头连接总耗时",startTime,endTime);



                            // Released only after handleSession and netState are set, so the
                            // handler thread resumes with both in place.
                            countDownLatch.countDown();
                        }, throwable -> {

                            // A P2pConnectorException passes on its own respond. Any other
                            // throwable is reported as code -1000.
                            if (throwable instanceof P2pConnectorException) {
                                notifyConnectorFailedResult(
                                        ((P2pConnectorException) throwable).getRespond()
                                );
                            } else {
                                notifyConnectorFailedResult(
                                        new P2pConnectorRespond(
                                                "p2p_connect",
                                                new CmdRespond(-1000)
                                        )
                                );
                            }
                            setNetState(NOT_CONNECTED);
                          Log.e(TAG, "p2p connect failed", throwable);
                            countDownLatch.countDown();
                        });

                // block the handler thread until the connect result arrives
                try {
                    // If the wait is interrupted, the trace is printed and processing continues
                    // with whatever netState holds at that point.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            }

            // Still NOT_CONNECTED here means the attempt failed. The thread is quit, so this
            // message and any others queued are dropped.
            if (netState == NOT_CONNECTED) {
                Log.e(TAG, "p2p连接建立失败！关闭线程");
                closeHandlerThread();
                return;
            }

            // Only codes 1, 22 and 23 have cases. Codes such as 2, 4, 5, 9, 10, 14, 15 and 21 get
            // only the connection step above.
            switch (msg.what) {


                case 1:
                    message = "CMD_SWITCH_MODE";
                    Log.d(TAG, "start mode: " + msg.arg1);
                    currentMode = msg.arg1;

                    break;
                case 22: {
                    // msg.obj must be a Long timestamp. The respond body is JSON giving the
                    // timestamps that downloadFile needs.
                    cmdRespond = P2pCommandManager.getInstance().startDownload(handleSession, (Long) msg.obj);
                    try {
                        String s = new String(((CmdEntity) cmdRespond.entity).getBody());
                        JSONObject jsonObject = new JSONObject(s);
                        long timestamp = jsonObject.getLong("timestamp");
                        long reqTimestamp = jsonObject.getLong("req_timestamp");
                        // Passes the device's req_timestamp and timestamp values as read from the
                        // body.
                        P2pCommandManager.getInstance().downloadFile(handleSession, did, reqTimestamp, timestamp);


                    } catch (Exception e) {
                        // Any failure in this block, including a null respond or a missing key, is
                        // only logged here. The success check below still decides what happens
                        // next.
                        Logs.e(  new Object[]{"CMD_START_DOWNLOAD_VIDEO:" + e.getMessage()});

                    }

                    // On success the download proceeds. Otherwise a download event carrying the
                    // requested timestamp is posted on the bus.
                    if (null != cmdRespond && cmdRespond.isSuccess()) {
                        break;
                    }
                    LiveEventBus.get("local_video_download_event").
                            post(new LocalVideoDownloadEvent(
                                    4,
                                    did,
                                    0,(Long) msg.obj,
                                    (Long) msg.obj,
                                    null
                            ));
                    break;
                }
                case 23:
                    // The body of the stop respond is logged as text.
                    cmdRespond = P2pCommandManager.getInstance().stopDownload(handleSession);
                    Logs.e(  new Object[]{"stop download response = " + new String(((CmdEntity) cmdRespond.entity).getBody())});
                    break;
            }

            // For example, a failed code 22 closes the session, reports with an empty command name
            // (only case 1 sets message) and quits the thread. After closeHandler, isForceClose
            // suppresses all of this.
            if (cmdRespond != null && !cmdRespond.isSuccess() && !isForceClose) {
                P2pCommandManager.getInstance().close(handleSession);
                handleSession = INVALID_SESSION_ID;
                Log.e(TAG,"P2p request failed: respond = " + cmdRespond);
                Log.e(TAG,"P2p request failed: " + PPCS_APIs.retToString(cmdRespond.getResultCode()));
                notifyConnectorFailedResult(
                        new P2pConnectorRespond(
                                message,
                                cmdRespond
                        )
                );
                disconnect();
            }

        }

        public boolean isSwitchingSource() {
            return isSwitchingSource;
        }

        /**
         * Updates the volatile field, posts to LiveData and calls the listeners directly on the
         * current thread.
         */
        public void setNetState(int netState) {
            this.netState = netState;
            netStateLiveData.postValue(netState);
            notifyConnectionStateChange(netState);
        }

        /**
         * Only stores the value. Nothing in this handler schedules a timer from it.
         */
        public void setStopAutoDisconnectTime(long stopAutoDisconnectTime) {
            this.noStreamAutoDisconnectTime = stopAutoDisconnectTime;
        }

        /**
         * Any state other than 2 resets playSpeed to 1. For example, moving to PULLING_STREAM (4)
         * or NOT_CONNECTED (0) resets it, while CONNECTING (2) keeps the current speed.
         */
        public void setStreamState(int streamState) {
            if (streamState != 2) {
                playSpeed = 1;
            }
            this.streamState = streamState;
            streamStateLiveDate.postValue(streamState);
            notifyStreamTypeListener(streamState);

        }

        public void setSwitchingSource(boolean switchingSource) {
            isSwitchingSource = switchingSource;
        }
    }

    /**
     * Receives responds passed to notifyRespondListener, with this connector's lock held.
     */
    public interface RespondListener {
        void onRespond(P2pConnectorRespond p2pConnectorRespond);
    }

    /**
     * Receives record lists through notifyTimelineDataListener, with this connector's lock held.
     */
    public interface TimelineDataListener {
        void onDataChanged(List<RecordBeanDateWrapper> recordBeanDateWrapperList);
    }

    /**
     * Receives the P2pHandler state constants whenever streamState changes, and on registration.
     */
    public interface StreamTypeListener {
        void onStreamType(int streamType);
    }

    /**
     * Receives P2pHandler state constants on each netState change. Errors arrive as
     * P2pConnectorException, and successful connects arrive as code 0 responds.
     */
    public interface ConnectionStateListener {
        void onConnectionStateChange(int connectionState);

        void onError(Exception e);

        void onSuccess(P2pConnectorRespond p2pConnectorRespond);

    }

    /**
     * Called by P2pHandler with the connector's lock held. clearData runs when a disconnect
     * message is handled.
     */
    public interface FrameEntityEventListener {
        void addFrame(FrameEntity frameEntity);

        void clearData();
    }


}
