/*
 * Keeps one peer-to-peer camera session per device id and runs its network commands on a
 * background looper thread, one at a time. The public methods post numbered messages to
 * P2pHandler. handleMessage first opens the session if the connection state is NOT_CONNECTED,
 * blocking the looper on a latch until the asynchronous connect reports back, and then carries out
 * the command. Connection state, stream state and the record list are published through LiveData,
 * received frames go into a FrameQueue, and registered listeners hear about each success or
 * failure. getHandler creates the thread lazily and closeHandlerThread discards it, so the next
 * call that needs the handler starts a fresh thread that must reconnect.
 */
package com.drabevan.module.p2p.entity;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import schedulers.AppSchedulers;

import com.drabevan.module.p2p.P2pCameraApi;
import com.drabevan.module.p2p.P2pAuthParams;
import com.drabevan.module.p2p.P2pConnectorException;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import media.stream.FrameQueue;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import streamcmd.P2pStreamCmd;

import org.json.JSONException;
import org.json.JSONObject;

import app.aec.AecAudioEngine;
import schedulers.IoScheduler;

public class P2pConnector {
    /**
     * Value of handleSession when no session has been assigned; the one-argument constructor
     * leaves the field at this value.
     */
    public static int INVALID_SESSION_ID = -1;
    private HandlerThread handlerThread;
    private String did;
    /**
     * session id
     */
    private int handleSession = INVALID_SESSION_ID;

    /**
     * Only stored and returned by the accessors; handleMessage never reads it.
     */
    private P2pAuthParams key;

    private P2pHandler handler;

    /**
     * Posted from the record scheduler thread after each CMD 7 fetch, so observers receive it
     * asynchronously.
     */
    private MutableLiveData<List<RecordBeanDateWrapper>> recordDateWrapperList = new MutableLiveData<>();

    /**
     * Holds the P2pHandler connection constants; postValue lets the handler thread and the Rx
     * callback threads update it without touching the main thread.
     */
    private MutableLiveData<Integer> netStateLiveData = new MutableLiveData<>();
    /**
     * Mirrors P2pHandler.streamState: NOT_CONNECTED, 1 for live or 2 for playback.
     */
    private MutableLiveData<Integer> streamStateLiveDate = new MutableLiveData<>();

    /**
     * Cleared whenever a live or playback stream starts, the live channel changes, or CMD 6
     * disconnects, so stale frames from an earlier source are not played.
     */
    private FrameQueue p2pCameraMediaDataSource = new FrameQueue();

    /**
     * The notify methods iterate this list while holding the connector monitor; add and remove do
     * not take that lock.
     */
    private List<ConnectorListener> connectorListenerList = new ArrayList<>();

    /**
     * Read by the connect step on the handler thread; only startPullLiveStream(String) sets it.
     */
    private String devPwd;

    private static final String TAG = "P2pConnector";

    /**
     * Session handle delivered by a successful connect; every P2pCameraApi call in the handler and
     * getConnectInfo use this field, not handleSession.
     */
    private int mHandleSession;

    /**
     * Posting NOT_CONNECTED up front gives observers an initial value before any command runs.
     */
    public P2pConnector(String did) {
        this.did = did;
        netStateLiveData.postValue(P2pHandler.NOT_CONNECTED);
        streamStateLiveDate.postValue(P2pHandler.NOT_CONNECTED);
    }

    /**
     * Unlike the other constructor, this one posts no initial state, so both LiveData stay empty
     * until the handler first sets them.
     */
    public P2pConnector(String did, int handleSession, P2pAuthParams key) {
        this.did = did;
        this.handleSession = handleSession;
        this.key = key;
    }

    public void setKey(P2pAuthParams key) {
        this.key = key;
    }

    public P2pAuthParams getKey() {
        return key;
    }

    /**
     * The password must be stored before the start message is queued, because the connect step on
     * the handler thread reads it.
     */
    public synchronized  void startPullLiveStream(String devPwd) {
        this.devPwd = devPwd;
        startPullLiveStream();
    }

    /**
     * getHandler creates the thread if needed; if no session exists yet, the message first
     * triggers a connect.
     */
    public void startSendRecordAudio() {
        // CMD 9: 开启对讲
        getHandler().sendEmptyMessage(9);
    }

    /**
     * Does nothing when no handler exists, so stopping talk never starts a thread.
     */
    public void stopSendRecordAudio() {
        if (handler != null) {
            // CMD 10: 关闭对讲
            getHandler().sendEmptyMessage(10);
        }
    }

    /**
     * The frame travels in msg.obj and case 8 sends it unchanged.
     */
    public void sendRecordVoiceData(FrameEntity row) {
        Message msg = Message.obtain();

        // CMD 8: 发送语音数据
        msg.what = 8;
        msg.obj = row;
        getHandler().sendMessage(msg);
    }

    /**
     * Setting the switching flag first keeps the frame loop from running its end-of-playback check
     * during the switch. Removing pending 4 and 20 messages stops a delayed stream stop or a
     * scheduled thread quit from tearing down the stream that is starting.
     */
    private synchronized void startPullLiveStream() {
        getHandler().setSwitchingSource(true);
        // 4: CMD_STOP_STREAM, 20: CMD_QUIT, 2: CMD_START_STREAM
        getHandler().removeMessages(4);
        getHandler().removeMessages(20);
        getHandler().sendEmptyMessage(2);
    }


    /**
     * startTime is boxed as a Long in msg.obj; case 5 unboxes it with a (long) cast both for the
     * request and for startRecordTs.
     */
    public synchronized void startPullRecordingStream(long startTime) {
        getHandler().setSwitchingSource(true);
        Message msg = Message.obtain();

        getHandler().removeMessages(4);
        getHandler().removeMessages(20);

        // CMD 5: CMD_START_RECORD
        msg.what = 5;
        msg.obj = startTime;
        getHandler().sendMessage(msg);

    }

    /**
     * The one-second delay gives a start call that follows soon after a chance to remove this stop
     * before it runs; without a handler there is nothing to stop.
     */
    public synchronized void stopPullStream() {
        Message msg = Message.obtain();

        // CMD 4: CMD_STOP_STREAM
        msg.what = 4;
        if (handler != null) {
            getHandler().sendMessageDelayed(msg, 1000);
        }
    }

    public LiveData<Integer> getStreamStateLiveDate() {
        return streamStateLiveDate;
    }

    public LiveData<List<RecordBeanDateWrapper>> getRecordDateWrapperList() {
        return recordDateWrapperList;
    }

    public LiveData<Integer> getNetStateLiveData() {
        return netStateLiveData;
    }

    public FrameQueue getP2pCameraMediaDataSource() {
        return p2pCameraMediaDataSource;
    }

    /**
     * Checking handler first avoids creating a thread just to answer a query.
     */
    public synchronized boolean isSwitchingSource() {
        if (handler != null) {
            return getHandler().isSwitchingSource();
        }
        return false;
    }

    /**
     * Returns NOT_CONNECTED, 1 (live) or 2 (playback), taken from the handler's volatile
     * streamState.
     */
    public synchronized int getPlayingSource() {
        if(handler != null) {
            return getHandler().getStreamState();
        }
        return P2pHandler.NOT_CONNECTED;
    }


    public String getDid() {
        return did;
    }

    public int getHandleSession() {
        return handleSession;
    }

    public void setHandleSession(int handleSession) {
        this.handleSession = handleSession;
    }

    /**
     * PPCS_Check fills sess for mHandleSession; any negative return yields null instead of a
     * partly filled object.
     */
    public st_PPCS_Session getConnectInfo() {
        st_PPCS_Session sess = new st_PPCS_Session();
        int ret = PPCS_APIs.PPCS_Check(mHandleSession, sess);
        if (ret >= 0) {
            return sess;
        }
        return null;
    }

    /**
     * Synchronized so that concurrent callers cannot start two threads; the thread name includes
     * the device id.
     */
    public synchronized P2pHandler  getHandler() {
        if (handler == null) {
            handlerThread = new HandlerThread("MediaCodecPlayer_" + did);
            handlerThread.start();
            handler = new P2pHandler(handlerThread.getLooper());
        }
        return handler;
    }

    /**
     * Quitting the looper drops any queued messages. Nulling handler means the next getHandler
     * builds a new P2pHandler whose states start at NOT_CONNECTED, which forces a reconnect.
     */
    private synchronized void closeHandlerThread() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
    }

    /**
     * The check is on handlerThread, but the calls go through handler; closeHandler sets the
     * force-close flag and closes the session.
     */
    public void forceCloseHandlerThread() {
        if (handlerThread != null) {
            handler.setNetState(P2pHandler.NOT_CONNECTED);
            handler.setNetState(P2pHandler.NOT_CONNECTED);
            handler.closeHandler();
        }
    }

    /**
     * Null is ignored; the same listener can be added twice and would then be notified twice.
     */
    public void addConnectorListener(ConnectorListener connectorListener) {
        if (connectorListener != null) {
            connectorListenerList.add(connectorListener);
        }
    }

    public void removeConnectorListener(ConnectorListener connectorListener) {
        if (connectorListener != null) {
            connectorListenerList.remove(connectorListener);
        }
    }

    /**
     * Runs on the caller's thread; from the connect success callback that is the observe
     * scheduler, otherwise the handler thread.
     */
    public  synchronized void notifyConnectorSuccessResult(P2pConnectorRespond respond) {
        for (ConnectorListener connectorListener : connectorListenerList) {
            connectorListener.onSuccess(respond);
        }
    }

    public synchronized void notifyConnectorFailedResult(P2pConnectorRespond respond) {
        for (ConnectorListener connectorListener : connectorListenerList) {
            connectorListener.onFailed(respond);
        }
    }

    //视频播放速度changePlaybackSpeed
    public void changePlaybackSpeed(int playSpeed){
        // Only sent when a handler already exists; case 110 applies the speed only while
        // streamState is 2 (playback).
        if (handler != null){
            Message msg = Message.obtain();

            msg.what = 110;
            msg.obj = playSpeed;
            getHandler().sendMessage(msg);
        }
    }


    //切换子母码流changeVideoDefinition
    public void changeVideoDefinition(int videoChannel){
        // Case 120 applies the channel only during live streaming (state 1) and then clears the
        // frame queue.
        if (handler != null){
            Message msg = Message.obtain();

            msg.what = 120;
            msg.obj = videoChannel;
            getHandler().sendMessage(msg);
        }
    }

    /**
     * The states progress NOT_CONNECTED, then PREPARING_CONNECT, then CONNECTED; messages are
     * handled one at a time on the looper thread.
     */
    public class P2pHandler extends Handler implements P2pStreamCmd {
        /**
         * A new latch is made for each connect attempt, so the looper waits for that attempt's own
         * success or error callback.
         */
        CountDownLatch countDownLatch;
        private CmdRespond cmdRespond;
        public static final int NOT_CONNECTED = 0;
        public static final int PREPARING_CONNECT = 1;
        public static final int CONNECTING = 2;
        public static final int CONNECTED = 3;

        private  boolean isConnected = false;

        /**
         * Volatile because it is written on the handler and Rx callback threads and read from
         * other threads.
         */
        private   volatile int netState = NOT_CONNECTED;

        /**
         * 流状态： 直播(1)，回看(2)
         */
        private volatile int streamState = NOT_CONNECTED;

        /**
         * Used only to log the online count when it changes.
         */
        private int currentOnlineNum = 0;

        /**
         * 强制关闭流和线程
         */
        private boolean isForceClose = false;

        /**
         * Set by the start methods under the connector lock; cleared by cases 2 and 5 only when no
         * start message is left in the queue.
         */
        private boolean isSwitchingSource;

        /**
         * 是否是第一次拉取视频
         */
        private boolean getFirstFrame = false;

        // 录像最后一个视频的时间
        private volatile long lastRecordTs;

        // 录像起始时间,
        private volatile long startRecordTs;

        private int retryCount = 0;
        /**
         * The looper comes from the connector's HandlerThread, so handleMessage runs on that
         * thread.
         */
        public P2pHandler(Looper looper) {
            super(looper);
        }

        public boolean isSwitchingSource() {
            return isSwitchingSource;
        }



        public void setSwitchingSource(boolean switchingSource) {
            isSwitchingSource = switchingSource;
        }

        /**
         * Does not close the session itself; callers that need it closed call closeSession first.
         */
        private void disconnect() {
            setNetState(NOT_CONNECTED);
            setStreamState(NOT_CONNECTED);
            //退出本线程
            closeHandlerThread();
        }

        public void setNetState(int netState) {
            this.netState = netState;
            netStateLiveData.postValue(netState);
        }
        public void setStreamState(int streamState) {
            this.streamState = streamState;
            streamStateLiveDate.postValue(streamState);

        }

        public int getStreamState() {
            return streamState;
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            // Reset for each message so the failure check at the end sees only this message's
            // result.
            cmdRespond = null;

            // 关闭线程 (CMD_QUIT)
            if (msg.what == 20) {
                // The check runs under the connector monitor, which startPullLiveStream also
                // holds, so a start queued before this point keeps the thread alive; one queued
                // after it goes to a freshly created handler.
                Log.d(TAG, "CMD_QUIT, 关闭线程");
                synchronized (P2pConnector.this) {
                    if (!hasMessages(2)) {
                        // 当startPullLiveStream 在 quit执行之前执行时不走以下代码块
                        setNetState(NOT_CONNECTED);
                        setStreamState(NOT_CONNECTED);
                        closeHandlerThread();
                    }
                }
                return;
            }

            // 移除其他CMD_QUIT消息
            removeMessages(20);

            // CMD 6 closes the session, stops the frame loop and record polling, and schedules a
            // quit in 10 s. Any other message handled before then removes that quit, sees
            // NOT_CONNECTED and reconnects.
            if (msg.what == 6) {
                Log.d(TAG, "CMD_DISCONNECT");
                setNetState(NOT_CONNECTED);
                setStreamState(NOT_CONNECTED);
                P2pCameraApi.getInstance().closeSession(mHandleSession);
                p2pCameraMediaDataSource.clear();
                removeMessages(3);
                removeMessages(7);
                // 10s后退出线程
                sendEmptyMessageDelayed(20, 10 * 1000);
                return;
            }

            //创建连接
            if (netState == NOT_CONNECTED) {
                // Cancels a disconnect scheduled by a stream stop, since a command is reconnecting
                // anyway.
                removeMessages(6);
                countDownLatch = new CountDownLatch(1);
                setNetState(PREPARING_CONNECT);
                // The connect runs on the connect scheduler. On success the callback stores the
                // session, queues the AEC key request (13) and puts the record list request (7) at
                // the front of the queue, so it runs before other queued commands.
                P2pCameraApi.getInstance().connect(did, devPwd, P2pConnector.this, this).toObservable()
                        .subscribeOn(IoScheduler.connectScheduler()).observeOn(AppSchedulers.observeScheduler()).subscribe(o -> {
                            mHandleSession = o;
                            setNetState(CONNECTED);
                            sendEmptyMessage(13);
                            notifyConnectorSuccessResult(new P2pConnectorRespond("p2p_connect", new CmdRespond(0)));
                            Log.e(TAG, "p2p连接建立成功");
                            if (!hasMessages(7)) {
                                sendMessageAtFrontOfQueue(obtainMessage(7));
                            }
                            countDownLatch.countDown();
                        }, throwable -> {
                            // A P2pConnectorException carries its own response; any other error is
                            // reported as code -1000.
                            if(throwable instanceof P2pConnectorException) {
                                notifyConnectorFailedResult(((P2pConnectorException)throwable).getRespond());
                            } else {
                                notifyConnectorFailedResult(new P2pConnectorRespond("p2p_connect", new CmdRespond(-1000)));
                            }
                            setNetState(NOT_CONNECTED);
                            Log.e(TAG, "p2p connect failed", throwable);
                            countDownLatch.countDown();

                        });
                // The looper blocks here until one of the two callbacks counts down, so the
                // command below always sees the outcome of the connect.
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // A failed connect ends the thread and drops queued commands; the next public call
            // creates a new thread and tries again.
            if (netState == NOT_CONNECTED) {
                Log.e(TAG, "p2p连接建立失败！关闭线程");
                closeHandlerThread();
                // 连接失败退出线程
                return;
            }

            switch (msg.what) {
                // 开始推流
                case 2:
                    // On success: state 1 (live), stale frames cleared, any pending disconnect
                    // cancelled and the first-frame request re-armed. The frame loop is started
                    // only if no 3 message is queued, so at most one loop runs.
                    Log.d(TAG, "CMD_START_STREAM");
                    cmdRespond = P2pCameraApi.getInstance().requestStreamStart(mHandleSession);
                    if (cmdRespond.isSuccess()){
                        setStreamState(1);
                        p2pCameraMediaDataSource.clear();
                        removeMessages(6);
                        getFirstFrame = false;
                        if(!hasMessages(3)) {
                            sendEmptyMessage(3);
                        }
                        notifyConnectorSuccessResult(new P2pConnectorRespond("p2p_start_live", cmdRespond));

                    } else {
                        notifyConnectorFailedResult(new P2pConnectorRespond("p2p_start_live", cmdRespond));
                    }
                    // With two quick switches queued, the flag stays set until the last start
                    // message has been handled.
                    synchronized (P2pConnector.this) {
                        if (!hasMessages(2) && !hasMessages(5)) {
                            setSwitchingSource(false);
                        }
                    }

                    break;

                // 停止视频流
                case 4:
                    // A successful stop ends the frame loop and schedules CMD 6 two seconds later;
                    // a start in that window cancels it through removeMessages(6).
                    Log.d(TAG, "CMD_STOP_STREAM");
                    cmdRespond = P2pCameraApi.getInstance().requestStreamStop(mHandleSession);
                    if (cmdRespond.isSuccess()) {
                        setStreamState(NOT_CONNECTED);
                        getHandler().removeMessages(3);
                        Message emptyMsg = Message.obtain();
                        emptyMsg.what = 6;
                        sendMessageDelayed(emptyMsg, 2000);
                    }

                    break;
                // Each successful fetch queues another 3, so the loop runs until it is removed, a
                // fetch fails or an exception escapes.
                case 3:
                    Log.d(TAG, "CMD_GET_FRAME");
                    try {
                        FrameRespond respond = P2pCameraApi.getInstance().fetchFrame(mHandleSession, did);
                        if (respond.isSuccess()){
                            // Playback end detection: while startRecordTs is nonzero, frames are
                            // awaited near the requested start. For example, start 1000 and frame
                            // 1001 give a difference of 1, which clears startRecordTs.
                            int timestamp = respond.getEntity().getFrameHeader().getTimestamp();
                            if (!isSwitchingSource && streamState == 2) { // 回看视频
                                if (startRecordTs != 0) {
                                    if (Math.abs(startRecordTs - timestamp) <= 1) {
                                        startRecordTs = 0;
                                    }
                                } else {
                                    // After that, for example, lastRecordTs 5000 and a frame at
                                    // 4999 give a difference of 1, so once the frame number
                                    // exceeds 20 the connector switches back to live.
                                    if ((lastRecordTs - timestamp <= 1) && (lastRecordTs != 0) && respond.getEntity().getFrameHeader().getFrmNo() > 20) {
                                        Log.d(TAG, "lastRecordTs = " + lastRecordTs + " timestamp = " + timestamp);
                                        startPullLiveStream();
                                    }
                                }
                            }
                            // Only frames with a payload are queued; header-only responses still
                            // continue the loop.
                            if(respond.getEntity().getFrame() != null) {
                                p2pCameraMediaDataSource.enqueue(respond.getEntity());
                                byte onlineNum = respond.getEntity().getFrameHeader().getOnlineNum();
                                if(currentOnlineNum != onlineNum) {
                                    Log.d(TAG, "OnlineNum : " + onlineNum);
                                    currentOnlineNum = onlineNum;
                                }
                            }

                            // requestGetFrame is sent once, after the first successful fetch since
                            // getFirstFrame was last reset.
                            if(!getFirstFrame) {
                                getFirstFrame = true;
                                P2pCameraApi.getInstance().requestGetFrame(mHandleSession);
                            }
                            sendEmptyMessage(3);
                        } else if (!isForceClose){
                            Log.e(TAG, "P2p frame request failed: " + " p2p result code = " + respond.getP2pResultCode() + ", error msg = " + PPCS_APIs.retToString(respond.getP2pResultCode()));
                            if (respond.getResultCode() == -11) {
                                P2pCameraApi.getInstance().closeSession(mHandleSession);
                            }
                            notifyConnectorFailedResult(new P2pConnectorRespond("p2p_get_frame", respond));
                            disconnect();
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, "", e);
                    }

                    break;
                case 5:
                    Log.d(TAG, "CMD_START_RECORD");
                    // On success: state 2 (playback), the queue is cleared, and startRecordTs is
                    // set to the requested time for the start detection in case 3.
                    cmdRespond = P2pCameraApi.getInstance().requestPlaybackStart(mHandleSession, (long)msg.obj);
                    if (cmdRespond.isSuccess()) {
                        setStreamState(2);
                        p2pCameraMediaDataSource.clear();
                        startRecordTs = (long) msg.obj;
                        removeMessages(6);
                        if (streamState == NOT_CONNECTED) { // 第一次的录像
                            getFirstFrame = false;
                        }
                        if(!hasMessages(3)) {
                            sendEmptyMessage(3);
                        }
                    }

                    synchronized (P2pConnector.this) {
                        if (!hasMessages(2) && !hasMessages(5)) {
                            setSwitchingSource(false);
                        }
                    }
                    break;

                case 7:
                    // The fetch runs on the record scheduler, off the looper thread. Walking from
                    // the last wrapper backwards, it takes the end time of the last record in the
                    // newest non-empty wrapper as lastRecordTs.
                    Log.d(TAG, "CMD_GET_RECORD_LIST");
                    Single.defer(() -> {
                        List<RecordBeanDateWrapper> list = P2pCameraApi.getInstance().getRecordList(mHandleSession);
                        for (int i = list.size() - 1; i >= 0; i --) {
                            RecordBeanDateWrapper wrapper = list.get(i);
                            if (wrapper.getRecordBeans() != null && wrapper.getRecordBeans().size() > 0) {
                                lastRecordTs = wrapper.getRecordBeans().get(wrapper.getRecordBeans().size() - 1).getEndTimeSecond();
                                break;
                            }
                        }
                        recordDateWrapperList.postValue(list);
                        // The list is fetched again every 60 s while connected; CMD 6 removes the
                        // pending repeat.
                        if (netState == CONNECTED) {
                            sendEmptyMessageDelayed(7, 60 * 1000);
                        }

                        return Single.just(list);
                    }).subscribeOn(IoScheduler.recordScheduler())
                            .subscribe();
                    break;
                case 9:
                    // The results of cases 9 and 10 go through the failure check at the end; case
                    // 8's result is not checked.
                    cmdRespond = P2pCameraApi.getInstance().requestSpeakerStart(mHandleSession);
                    break;
                case 10:
                    cmdRespond = P2pCameraApi.getInstance().requestSpeakerStop(mHandleSession);
                    break;
                case 8:
                    FrameEntity frameEntity = (FrameEntity) msg.obj;
                    P2pCameraApi.getInstance().sendFrame(mHandleSession, frameEntity);
                    break;
                case 13:
                    // The response body is parsed as JSON, and the bytes of its "aec" string go to
                    // AecAudioEngine.verifyKey; a parse error is only printed.
                    cmdRespond = P2pCameraApi.getInstance().requestAecKey(mHandleSession);
                    if (cmdRespond.getEntity() != null) {
                        String jsonStr = new String(cmdRespond.getEntity().getBody());

                        try {
                            final JSONObject entity = new JSONObject(jsonStr);
                            String aec = entity.getString("aec");
                            AecAudioEngine.verifyKey(aec.getBytes(), 0, aec.getBytes().length);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 110:
                    // 仅回看时可调整播放速度
                    if (streamState == 2) {
                        cmdRespond = P2pCameraApi.getInstance().setVideoSpeed(mHandleSession, (int) msg.obj);
                    }
                    break;
                case 120:
                    if (streamState == 1) {
                        cmdRespond = P2pCameraApi.getInstance().setStreamChannel(mHandleSession, (int) msg.obj);
                        p2pCameraMediaDataSource.clear();
                    }
                    break;
            }
            // Any failed command result, outside a forced close, is reported and disconnects,
            // except talk start with body code -3. A result code of -3 also closes the session
            // first.
            if (cmdRespond != null && !cmdRespond.isSuccess() && !isForceClose) {
                if (msg.what == 9 && cmdRespond.getEntity().getCmdRespondBody().getCode() == -3) {
                    // 开启对讲返回 -3 时不处理
                    return;
                }
                if (cmdRespond.getResultCode() == -3) {
                    P2pCameraApi.getInstance().closeSession(mHandleSession);
                }
                Log.e(TAG, "P2p request failed: " + PPCS_APIs.retToString(cmdRespond.getResultCode()));
                notifyConnectorFailedResult(new P2pConnectorRespond("p2p_send_request", cmdRespond));
                disconnect();
            }

        }

        /**
         * isForceClose silences the failure reports of a command already running; closing the
         * thread drops queued commands before the session is closed.
         */
        public synchronized void closeHandler() {
            isForceClose = true;
            //退出线程
            closeHandlerThread();
            //关闭session
            P2pCameraApi.getInstance().closeSession(mHandleSession);
        }
    }

    /**
     * Called on whichever thread runs the notify method, with a response named after the step,
     * such as "p2p_connect" or "p2p_get_frame".
     */
    public interface ConnectorListener {
        void onSuccess(P2pConnectorRespond connectorRespond);
        void onFailed(P2pConnectorRespond connectorRespond);
    }
}
