/*
 * Drives one peer-to-peer camera session for a single device id, doing every network step on its
 * own handler thread. Public methods only post messages. P2pHandler.handleMessage connects when
 * needed, blocking its thread until the async connect finishes, then starts live, playback or
 * image streams. Frames are read in a CMD_GET_FRAME loop that reposts itself and are handed to
 * FrameEntityEventListener instances. Connection and stream state are mirrored into LiveData and
 * into listener sets guarded by the connector's lock. A failed command normally closes the
 * session, reports the error and ends the thread; the next call builds a fresh handler.
 */
package com.drabevan.module.p2p.entity;

import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.CmdEntity;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.PpcsIotType;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import schedulers.AppSchedulers;

import com.drabevan.camera.log.AppLog;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.P2pAuthParams;
import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.p2p.P2pConnectorException;
import com.drabevan.module.p2p.SwitchState;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import app.aec.AecAudioEngine;
import app.player.ScaledClock;

import schedulers.IoScheduler;

import media.stream.BufferPool;

import io.reactivex.disposables.Disposable;

import io.reactivex.Single;

import lumi.module.core.Constants2;
import lumi.module.core.DebugFlags;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class P2pConnectorV2 implements IP2pConnector {

  /**
   * Marks that no session is open; each path that closes a session writes this back into
   * handleSession.
   */
  public static int INVALID_SESSION_ID = -1;
  /**
   * p2p连接成功返回的handleSession
   */
  private int handleSession = INVALID_SESSION_ID;

  /**
   * Holds at most three outgoing microphone frames. sendRecordVoiceData drops and recycles a frame
   * when all three slots are taken, and AudioSendThread drains the queue.
   */
  private final BlockingQueue<FrameEntity> audioFrameEntityQueue = new ArrayBlockingQueue<>(3);
  /**
   * Created and started by CMD_START_SEND_AUDIO, then interrupted and nulled by
   * CMD_STOP_SEND_AUDIO or by a failed command. A Thread cannot be started twice, so each new talk
   * session gets a new instance.
   */
  private AudioSendThread audioSendThread = null;

  private final static String LOG_TAG = "P2pVideoStream";
  private static final String TAG = "P2pCameraV2";

  /**
   * 记录日期列表
   */
  private MutableLiveData<List<RecordBeanDateWrapper>> recordDateWrapperList = new MutableLiveData<>();

  /**
   * devPwd is stored by startConnect and startPullLiveStream and is read when the handler has to
   * connect.
   */
  private String did, devPwd;

  /**
   * Supplies the extra bytes passed to every frame read; CMD_GET_FRAME dereferences getKey(), so
   * it must be set before frames are read.
   */
  private P2pAuthParams key;

  /**
   * Mirrors P2pHandler.netState. postValue is used because updates come from both the handler
   * thread and the main thread.
   */
  private MutableLiveData<Integer> netStateLiveData = new MutableLiveData<>(0);
  /**
   * Mirrors P2pHandler.streamState, which is 0, PLAYING_REALTIME_STREAM or PLAYING_RECORD_STREAM.
   */
  private MutableLiveData<Integer> streamStateLiveDate = new MutableLiveData<>(0);

  /**
   * These sets are plain HashSets. Every add, remove and notify method synchronizes on this
   * connector, so iteration never overlaps a change to a set.
   */
  private Set<ConnectionStateListener> connectionStateListenerSet = new HashSet<>();
  private Set<StreamTypeListener> streamTypeStateListenerSet = new HashSet<>();
  private Set<FrameEntityEventListener> frameEntityEventListenerSet = new HashSet<>();
  private Set<TimelineDataListener> timelineDataListenerSet = new HashSet<>();
  private Set<RespondListener> respondListenerSet = new HashSet<>();
  /**
   * Created lazily by getHandler together with handlerThread and nulled by closeHandlerThread.
   * Methods that must not start a thread test this field instead of calling getHandler.
   */
  private P2pHandler handler;
  private HandlerThread handlerThread;

  /**
   * Overload with no seek parameter, so mode 0 starts the live stream and mode 1 is dropped by the
   * handler.
   */
  public synchronized void startConnect(String pwd, int mode) {

    Log.i("GROUP_CAMERA_PLAYER_P2pCameraTAG", "startConnect(2)  mode=" + mode);
    startConnect(pwd, mode, null);
  }

  /**
   * Stores the password in case the handler still has to connect, then queues CMD_START_STREAM.
   */
  public synchronized void startPullLiveStream(String pwd) {
    this.devPwd = pwd;
    startPullLiveStream();
  }

  /**
   * Sets the switching flag before queuing, so the frame loop skips its end-of-playback check
   * until CMD_START_STREAM has run. Removing CMD_QUIT stops a pending shutdown from ending the
   * thread that must handle the start.
   */
  private synchronized void startPullLiveStream() {
    getHandler().setSwitchingSource(true);
    getHandler().removeMessages(P2pHandler.CMD_QUIT);
    getHandler().sendEmptyMessage(P2pHandler.CMD_START_STREAM);
  }


  /**
   * Queues CMD_START_MODE with the mode in arg1 and an optional SeekParameter in obj. The handler
   * connects first if needed, then turns the mode into a second queued command: 0 is live or seek
   * playback, 1 is seek playback, 2 is image, 3 is the record list only, and any other value stops
   * the current mode.
   */
  public synchronized void startConnect(String pwd, int mode, Object extraData) {
    Log.i("GROUP_CAMERA_PLAYER_P2pCameraTAG", "startConnect(3)  mode=" + mode);
    this.devPwd = pwd;
    Message msg = Message.obtain();
    msg.what = P2pHandler.CMD_START_MODE;
    msg.arg1 = mode;
    msg.obj = extraData;
    getHandler().removeMessages(P2pHandler.CMD_QUIT);
    getHandler().sendMessage(msg);
  }

  public String getDid() {
    return did;
  }

  public void setKey(P2pAuthParams key) {
    this.key = key;
  }

  public P2pAuthParams getKey() {
    return key;
  }

  public LiveData<Integer> getNetStateLiveData() {
    return netStateLiveData;
  }

  public LiveData<Integer> getStreamStateLiveDate() {
    return streamStateLiveDate;
  }


  public void setHandleSession(int handleSession) {
    this.handleSession = handleSession;
  }

  public int getHandleSession() {
    return handleSession;
  }


  /**
   * Quits the looper and drops both thread and handler, which discards queued messages. The next
   * getHandler call builds a new thread and a new P2pHandler, so every per-stream field starts
   * again from its initial value.
   */
  private synchronized void closeHandlerThread() {
    if (handlerThread != null) {
      handlerThread.quit();
      handlerThread = null;
      handler = null;
    }
  }

  /**
   * Runs the handler's disconnect on the caller's thread: both states become NOT_CONNECTED and the
   * thread is shut down, but the session handle is not closed here.
   */
  public void forceCloseHandlerThread() {
    if (handlerThread != null) {
      handler.disconnect();
    }
  }


  public P2pConnectorV2(String did) {
    this.did = did;
    netStateLiveData.postValue(0);
    streamStateLiveDate.postValue(0);
    notifyConnectionStateChange(P2pHandler.NOT_CONNECTED);
    notifyStreamTypeListener(P2pHandler.NOT_CONNECTED);
  }


  /**
   * Synchronized so that two callers cannot create two threads for the same connector; the thread
   * name carries the device id.
   */
  public synchronized P2pHandler getHandler() {
    if (handler == null) {
      handlerThread = new HandlerThread("P2PHandlerThread_" + did);
      handlerThread.start();
      handler = new P2pHandler(handlerThread.getLooper());
    }
    return handler;
  }

  /**
   * Fills a session-info object through PPCS_Check and returns it, or returns null when the check
   * gives a negative code.
   */
  public st_PPCS_Session getConnectInfo() {
    st_PPCS_Session sts = new st_PPCS_Session();

    if (PPCS_APIs.PPCS_Check(handleSession, sts) >= 0) {
      return sts;
    } else {
      return null;
    }
  }

  /**
   * Returns the handler's streamState, or 0 when no handler exists, without creating a handler
   * just to answer.
   */
  public synchronized int getPlayingSource() {

    if (handler != null) {
      return getHandler().getStreamState();
    } else {
      return 0;
    }

  }

  /**
   * Reads the handler's switching flag, or returns false when no handler exists.
   */
  public synchronized boolean isSwitchingSource() {
    if (handler != null) {
      return getHandler().isSwitchingSource();
    } else {
      return false;
    }
  }

  @Override
  @NonNull
  public LiveData<List<RecordBeanDateWrapper>> getRecordDateWrapperList() {
    return recordDateWrapperList;
  }

  /**
   * Posts only when a handler exists. The handler applies the value to the live channel or the
   * playback channel, depending on the current stream, and drops it in any other state.
   */
  public void changeVideoDefinition(int videoStream) {
    if (handler != null) {
      Message msg = Message.obtain();
      msg.what = P2pHandler.CMD_SWITCH_VIDEO_RESOLUTION;
      msg.obj = videoStream;
      getHandler().sendMessage(msg);
    }
  }


  /**
   * is_fast is passed unchanged to setVideoSpeed, and only while a recording is playing.
   */
  public void changePlaybackSpeed(int is_fast) {
    if (handler != null) {
      Message msg = Message.obtain();
      msg.what = P2pHandler.CMD_SWITCH_PLAYBACK_SPEED;
      msg.obj = is_fast;
      getHandler().sendMessage(msg);
    }
  }

  /**
   * Sends any command, with the iotype in arg1 and the payload in obj, through sendCmdRequest2;
   * the handler drops it unless the live stream is playing.
   */
  public void changeCommonCmd(int iotype, Object obj) {
    if (handler != null) {
      Message msg = Message.obtain();
      msg.what = P2pHandler.CMD_COMMON_SEND_KEY_URL;
      msg.arg1 = iotype;
      msg.obj = obj;
      getHandler().sendMessage(msg);
    }
  }


  /**
   * Both wrappers route handler results to ConnectionStateListener callbacks; a failure is first
   * wrapped in a P2pConnectorException.
   */
  public synchronized void notifyConnectorFailedResult(P2pConnectorRespond respond) {
    notifyConnectionError(new P2pConnectorException(respond));
  }

  public synchronized void notifyConnectorSuccessResult(P2pConnectorRespond respond) {
    notifyConnectionSuccess(respond);
  }

  /**
   * State machine for the session, run on one looper. The connect callback and the record-list
   * task run on other threads and still read or write some fields, such as handleSession,
   * lastRecordTs and currentMode.
   */
  public class P2pHandler extends Handler implements Constants2 {


    /**
     * Net-state values. streamState reuses NOT_CONNECTED (0) next to PLAYING_REALTIME_STREAM (1)
     * and PLAYING_RECORD_STREAM (2), which share their numbers with PREPARING_CONNECT and
     * CONNECTING.
     */
    public static final int NOT_CONNECTED = 0; // 未连接
    public static final int PREPARING_CONNECT = 1;
    public static final int CONNECTING = 2;
    public static final int CONNECTED = 3;
    public static final int PULLING_STREAM = 4;
    public static final int CONNECTION_DISCONNECT = 5;

    // handler消息
    public static final int CMD_START_MODE = 1;
    /**
     * Message codes, posted by the outer class and consumed by handleMessage. CMD_START_MODE
     * carries the mode in arg1 and becomes CMD_START_STREAM, CMD_START_RECORD, CMD_START_IMAGE or
     * CMD_GET_RECORD_LIST.
     */
    public static final int CMD_START_STREAM = 2;
    public static final int CMD_STOP_STREAM = 4;
    public static final int CMD_GET_FRAME = 3;
    public static final int CMD_START_RECORD = 5;
    public static final int CMD_DISCONNECT = 6;
    public static final int CMD_GET_RECORD_LIST = 7;

    public static final int CMD_START_IMAGE = 14;
    public static final int CMD_STOP_IMAGE = 15;

    /**
     * Posted 10 s after CMD_DISCONNECT; it ends the thread unless a CMD_START_MODE is waiting.
     */
    public static final int CMD_QUIT = 20;

    /**
     * Stops the current mode and schedules CMD_DISCONNECT after noStreamAutoDisconnectTime.
     */
    public static final int CMD_STOP_MODE = 21;

    // audio
    public static final int CMD_START_SEND_AUDIO = 9;
    /**
     * Carries one FrameEntity in obj; its pooled buffer is recycled once the send call returns.
     */
    public static final int CMD_SEND_AUDIO = 8;
    public static final int CMD_STOP_SEND_AUDIO = 10;

    public static final int CMD_SWITCH_PLAYBACK_SPEED = 11;
    public static final int CMD_SWITCH_VIDEO_RESOLUTION = 12;

    /**
     * Sends a generic command through sendCmdRequest2, with the iotype in arg1.
     */
    public static final int CMD_COMMON_SEND_KEY_URL = 44;

    /**
     * Fetches a key from the device and passes it to AecAudioEngine.verifyKey.
     */
    public static final int CMD_SEND_AEC_REQ = 13;

    /**
     * Volatile because the connect callback writes netState on the main thread, and the handler
     * thread reads it right after the latch opens.
     */
    private volatile int netState = NOT_CONNECTED;
    private volatile int streamState = NOT_CONNECTED;
    /**
     * 正在发送监控流
     */
    public static final int PLAYING_REALTIME_STREAM = 1;
    /**
     * 正在发送录像流
     */
    public static final int PLAYING_RECORD_STREAM = 2;

    /**
     * Set by the outer start methods before they post. It is cleared after a start command when no
     * other start is queued, and while it is set the playback-end checks in CMD_GET_FRAME are
     * skipped.
     */
    private boolean isSwitchingSource;
    private boolean isConnected;

    /**
     * End second of the newest recorded slot, written by the record-list task; 0 means unknown and
     * turns off end-of-playback detection.
     */
    private volatile long lastRecordTs;
    private volatile long startRecordTs;
    /**
     * Result of the command now being handled. It is reset to null at the top of each message, so
     * the failure check after the switch sees only this message's result.
     */
    private CmdRespond cmdRespond;
    private int playSpeed = 1;

    /**
     * startTime8 is when the last live start succeeded and is the base for the first-IDR delay;
     * startTime6 is when the current frame read began.
     */
    private long startTime8;
    private long startTime6;

    /**
     * A new latch is created before each connect and is counted down by either connect callback;
     * startP2PConnect waits on it.
     */
    public CountDownLatch countDownLatch;
    /**
     * Readable names for the command codes, filled in by the constructor.
     */
    private Map<Integer, String> COMMAND_MAP = new HashMap<>();

    private Disposable recordListSubscribe;
    private Disposable connectSubscribe;

    /**
     * Online count from the last frame header that carried a frame; a change is only logged.
     */
    private int currentOnlineNum = 0;

    private boolean isAutoSwitchToLive = true;

    private boolean isForceClose = false;

    /**
     * True after CMD_STOP_STREAM and at start. Video frames are dropped until the frame number
     * restarts below lastVideoFrameNO (raised to at least 15), which marks the device's new
     * sequence.
     */
    private boolean newSequence = true;
    /**
     * Device timestamp of the last frame read, compared with lastRecordTs to detect the end of
     * playback.
     */
    private int lastFrameTimestamp = 0;

    private int lastVideoFrameNO = 0;
    /**
     * Debug-only timing: the PTS of the last video and audio frames, the first video PTS, and a
     * running average of offsets from timeBase.
     */
    private long lastVideoFramePTS = 0;
    private long lastAudioFramePTS = 0;

    private long lastShowFrameNo = 0;
    private int count = 0;
    private long sum = 0;
    private ScaledClock timeBase = new ScaledClock();
    private long firstFramePTS = 0;

    /**
     * Passed to every frame read, so the buffers of read frames come from these pools.
     */
    private BufferPool audioBufferPools = new BufferPool();
    private BufferPool videoBufferPools = new BufferPool();

    public P2pHandler(Looper looper) {
      super(looper);

      COMMAND_MAP.put(CMD_START_MODE, "CMD_START_MODE");
      COMMAND_MAP.put(CMD_STOP_MODE, "CMD_STOP_MODE");
      COMMAND_MAP.put(CMD_GET_FRAME, "CMD_GET_FRAME");
      COMMAND_MAP.put(CMD_START_STREAM, "CMD_START_STREAM");
      COMMAND_MAP.put(CMD_STOP_STREAM, "CMD_STOP_STREAM");
      COMMAND_MAP.put(CMD_START_RECORD, "CMD_START_RECORD");
      COMMAND_MAP.put(CMD_DISCONNECT, "CMD_DISCONNECT");
      COMMAND_MAP.put(CMD_GET_RECORD_LIST, "CMD_GET_RECORD_LIST");
      COMMAND_MAP.put(CMD_SEND_AUDIO, "CMD_SEND_AUDIO");
      COMMAND_MAP.put(CMD_START_SEND_AUDIO, "CMD_START_SEND_AUDIO");
      COMMAND_MAP.put(CMD_STOP_SEND_AUDIO, "CMD_STOP_SEND_AUDIO");
      COMMAND_MAP.put(CMD_SWITCH_PLAYBACK_SPEED, "CMD_SWITCH_PLAYBACK_SPEED");
      COMMAND_MAP.put(CMD_SWITCH_VIDEO_RESOLUTION, "CMD_SWITCH_VIDEO_RESOLUTION");
      COMMAND_MAP.put(CMD_COMMON_SEND_KEY_URL, "CMD_COMMON_SEND_KEY");
      COMMAND_MAP.put(CMD_SEND_AEC_REQ, "CMD_SEND_AEC_REQ");
      COMMAND_MAP.put(CMD_START_IMAGE, "CMD_START_IMAGE");
      COMMAND_MAP.put(CMD_STOP_IMAGE, "CMD_STOP_IMAGE");
      COMMAND_MAP.put(CMD_QUIT, "CMD_QUIT");
    }

    /**
     * Deliberate shutdown. isForceClose stops reads and commands that are still finishing from
     * reporting failures; then the thread stops, the playback-end listener is removed and the
     * session is closed.
     */
    public synchronized void closeHandler() {
      isForceClose = true;
      shutdownHandlerThread(P2pConnectorV2.this);
      P2pCameraManager.getInstance().setResponseListener(null);
      P2pCameraManager.getInstance().closeSession(handleSession);
      handleSession = INVALID_SESSION_ID;
    }


    public boolean isSwitchingSource() {
      return isSwitchingSource;
    }

    public void setSwitchingSource(boolean isSwitchingSource) {
      this.isSwitchingSource = isSwitchingSource;
    }

    /**
     * Keeps the field, the LiveData and the ConnectionStateListener callbacks in step; postValue
     * makes it callable from any thread.
     */
    public void setNetState(int state) {
      this.netState = state;
      netStateLiveData.postValue(state);
      notifyConnectionStateChange(state);
    }

    /**
     * Any state other than record playback resets playSpeed to 1. The new state is then published
     * to LiveData and to StreamTypeListener callbacks.
     */
    public void setStreamState(int state) {
      if (state != PLAYING_RECORD_STREAM) {
        playSpeed = 1;
      }
      this.streamState = state;
      streamStateLiveDate.postValue(state);
      dispatchStreamTypeChange(P2pConnectorV2.this, state);
    }

    public int getStreamState() {
      return streamState;
    }

    /**
     * Order matters. CMD_QUIT and CMD_DISCONNECT are handled before any connect attempt. Every
     * other message cancels a pending quit and connects if netState is NOT_CONNECTED; stop
     * commands become a disconnect instead. Then it dispatches the message, and a failed
     * cmdRespond at the end closes the session and tears everything down.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      cmdRespond = null;

      // Shuts down only if no CMD_START_MODE is waiting. The check and the shutdown hold the
      // connector lock, so startConnect cannot post a message between them.
      if (msg.what == CMD_QUIT) {
        Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|handleMessage()|" + "CMD_QUIT" + ", close thread");
        synchronized (P2pConnectorV2.this) {
          if (!hasMessages(CMD_START_MODE)) {
            setNetState(NOT_CONNECTED);
            setStreamState(NOT_CONNECTED);
            shutdownHandlerThread(P2pConnectorV2.this);
          }
        }
        return;
      }

      // Any other message keeps the thread alive by cancelling a scheduled quit.
      removeMessages(CMD_QUIT);

      // Tears down the session but keeps the thread for 10 s, so a quick new start reuses it;
      // after that, CMD_QUIT ends the thread.
      if (msg.what == CMD_DISCONNECT) {
        Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|handleMessage()|msg.what == CMD_DISCONNECT");
        setNetState(NOT_CONNECTED);
        setStreamState(NOT_CONNECTED);
        // 关闭p2p马上结束流，立即断开Session session
        P2pCameraManager.getInstance().closeSession(handleSession);
        handleSession = INVALID_SESSION_ID;
        clearData();
        removeMessages(CMD_GET_RECORD_LIST);
        removeMessages(CMD_GET_FRAME);
        if (recordListSubscribe != null) {
          recordListSubscribe.dispose();
          recordListSubscribe = null;
        }
        sendEmptyMessageDelayed(CMD_QUIT, 10 * 1000);
        return;
      }

      // Connects on demand. A stop command on an unconnected session turns into CMD_DISCONNECT;
      // any other message starts a connect that blocks this thread.
      if (netState == NOT_CONNECTED) {

        if (msg.what == CMD_STOP_STREAM || msg.what == CMD_STOP_IMAGE
            || msg.what == CMD_STOP_SEND_AUDIO) {
          Logs.e("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|handleMessage()|" + "sendEmptyMessage(CMD_DISCONNECT) what="
              + msg.what);
          sendEmptyMessage(CMD_DISCONNECT);
          return;
        }

        removeMessages(CMD_DISCONNECT);
        // A new latch is needed for each attempt because a CountDownLatch cannot be reset.
        countDownLatch = new CountDownLatch(1);
        setNetState(PREPARING_CONNECT);
        Logs.e("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|handleMessage()|" + "startP2PConnect() what=" + msg.what);
        startP2PConnect();
      }

      // Still NOT_CONNECTED means the connect failed, so the message that triggered it is dropped
      // and the thread ends.
      if (netState == NOT_CONNECTED) {
        Logs.e("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|handleMessage()|" + "closeHandlerThread()");
        shutdownHandlerThread(P2pConnectorV2.this);
        return;
      }

      String cmd = "";
      switch (msg.what) {
        case CMD_START_MODE:
          cmd = "CMD_SWITCH_MODE";
          Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|CMD_START_MODE start mode: " + msg.arg1);
          switch (msg.arg1) {
            // Mode 0: a SeekParameter means play recordings from that point, otherwise play live.
            // Either way a second message is queued instead of doing the work inline.
            case 0:
              Log.d("GROUP_CAMERA_PLAYER_P2pCameraTAG",
                  "|CMD_START_MODE|LOAD_MODE_LIVE_PLAYBACK_AV_STREAM: " + msg.arg1 + "  msg.obj="
                      + msg.obj);
              if (msg.obj instanceof SeekParameter) {
                startPullRecordingStream((SeekParameter) msg.obj);
              } else {
                startPullLiveStream();
              }
              break;

            case 1:
              Log.d("GROUP_CAMERA_PLAYER_P2pCameraTAG",
                  "|CMD_START_MODE|LOAD_MODE_PLAYBACK_AV_STREAM  msg.arg1=" + msg.arg1
                      + "  msg.obj="
                      + msg.obj);
              // Mode 1 needs a SeekParameter; without one the handler returns early and
              // currentMode stays unchanged.
              if (msg.obj instanceof SeekParameter) {
                startPullRecordingStream((SeekParameter) msg.obj);
              } else {
                return;
              }
              break;
            case 2:
              startPullImage();
              break;
            case 3:
              // Record list only: the fetch goes to the front of the queue unless one is already
              // pending, and a scheduled disconnect is cancelled.
              if (!hasMessages(CMD_GET_RECORD_LIST)) {
                removeMessages(CMD_DISCONNECT);
                sendMessageAtFrontOfQueue(obtainMessage(CMD_GET_RECORD_LIST));
              }
              break;
            default:
              // currentMode is updated only after this switch, so an unknown mode stops the
              // previous mode. Example: with mode 0 playing, startConnect with mode 9 makes
              // stopPull() see 0 and stop the stream, and currentMode then becomes 9.
              stopPull();
              break;
          }
          // 记录当前的模式
          currentMode = msg.arg1;

          break;
        case CMD_START_STREAM:
          cmd = "CMD_START_STREAM";
          Logs.i(LOG_TAG, String.format("[P2pConnectorV2] CMD_START_STREAM: streamState=%d, currentMode=%d, handleSession=%d",
              streamState, currentMode, handleSession));
          Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|CMD_START_STREAM");
          {
            long sendStreamStartRequestSyncTime = System.currentTimeMillis();
            // Blocking request: the handler thread waits for the device's answer, and costTime
            // measures that wait.
            cmdRespond = P2pCameraManager.getInstance().startStream(handleSession);
            long costTime = System.currentTimeMillis() - sendStreamStartRequestSyncTime;
            Logs.d(LOG_TAG, String.format("[P2pConnectorV2] CMD_START_STREAM: sendStreamStartRequestSync resultCode=%d, costTime=%dms, handleSession=%d",
                cmdRespond.resultCode, costTime, handleSession));
            Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|sendStreamStartRequestSync()  handleSession=" + handleSession
                + "  resultCode=" + cmdRespond.resultCode);

            if (cmdRespond.isSuccess()) {
              long currentTime = System.currentTimeMillis();
              P2pCameraManager.logElapsed("|sendStreamStartRequestSync  Success",
                  sendStreamStartRequestSyncTime, currentTime);
              startTime8 = currentTime;
              Logs.i(LOG_TAG, String.format("[P2pConnectorV2] CMD_START_STREAM: success, costTime=%dms, streamState=%d, currentMode=%d",
                  costTime, streamState, currentMode));

              // On success the handler sets the live state, flushes old frames from the listeners,
              // cancels a pending disconnect and re-arms first-frame logging. It also starts the
              // frame loop if it is not running and fetches the timeline ahead of all other queued
              // messages.
              setStreamState(PLAYING_REALTIME_STREAM);
              clearData();
              removeMessages(CMD_DISCONNECT);
              getFirstFrame = false;
              getFirstIdrFrame = false;
              if (!hasMessages(CMD_GET_FRAME)) {
                Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG",
                    "|[P2pConnectorV2] CMD_START_STREAM: sending CMD_GET_FRAME to start reading frames");
                sendEmptyMessage(CMD_GET_FRAME);
              }
              if (!hasMessages(CMD_GET_RECORD_LIST)) {
                Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|CMD_GET_RECORD_LIST");
                sendMessageAtFrontOfQueue(obtainMessage(CMD_GET_RECORD_LIST));
              }
              notifyConnectorSuccessResult(
                  new P2pConnectorRespond(cmd, cmdRespond));
            } else {
              Logs.e(LOG_TAG, String.format("[P2pConnectorV2] CMD_START_STREAM: failed, resultCode=%d, costTime=%dms, handleSession=%d, streamState=%d",
                  cmdRespond.resultCode, costTime, handleSession, streamState));
              Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|sendStreamStartRequestSync()  Fail");
            }
            // Clears the switching flag only if no other start is queued, so a fast second switch
            // keeps end-of-playback detection off until that start has run too.
            synchronized (P2pConnectorV2.this) {
              if (!hasMessages(CMD_START_STREAM) && !hasMessages(CMD_START_RECORD)) {
                setSwitchingSource(false);
              }
            }
          }
          break;
        case CMD_STOP_STREAM:
          cmd = "CMD_STOP_STREAM";
          Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|CMD_STOP_STREAM");
          // A failed stop counts as a failed command and tears down the session through the check
          // after the switch.
          cmdRespond = P2pCameraManager.getInstance().stopStream(handleSession);
          // The next stream must restart its frame numbering before video is accepted again.
          newSequence = true;
          setStreamState(NOT_CONNECTED);
          P2pConnectorV2.this.getHandler().removeMessages(P2pConnectorV2.P2pHandler.CMD_GET_FRAME);
          if (recordListSubscribe != null) {
            recordListSubscribe.dispose();
            recordListSubscribe = null;
          }
          break;
        // Reads one frame per message and, on success, reposts itself, so other commands can run
        // between reads. An exception is only logged, and the loop is then not reposted.
        case CMD_GET_FRAME:

          cmd = "CMD_GET_FRAME";
          try {

            FrameRespond frameRespond;
            startTime6 = System.currentTimeMillis();

            // Modes other than 2 read video or audio frames in a loop; mode 2 makes a single audio
            // read and does not continue.
            if (currentMode != 2) {
              frameRespond = P2pCameraManager.getInstance()
                  .readVideoFrame(handleSession, did, audioBufferPools, videoBufferPools,
                      getKey().getExtraBytes());
              long endTime = System.currentTimeMillis();

              long costTime = endTime - startTime6;
              if (frameRespond.isSuccess()) {
                // Details are gathered for reads over 80 ms, but logged only over 350 ms.
                if (costTime > 80) {
                  int frameWidth = 0, frameHeight = 0;
                  boolean isVideoFrame = false;
                  if (frameRespond.getEntity() != null && frameRespond.getEntity().getFrameHeader() != null) {
                    frameWidth = frameRespond.getEntity().getFrameHeader().getVideowidth();
                    frameHeight = frameRespond.getEntity().getFrameHeader().getVideoheight();
                    isVideoFrame = frameRespond.getEntity().isVideoFrame();
                  }

                  if (costTime > 350) {
                    Logs.w(LOG_TAG, String.format("[P2pConnectorV2] CMD_GET_FRAME slow: costTime=%dms, resolution=%dx%d, isVideoFrame=%s, streamState=%d, currentMode=%d",
                        costTime, frameWidth, frameHeight, isVideoFrame, streamState, currentMode));
                  }
                }

                // Debug-only PTS statistics: frame number 0, or no origin yet, resets the clock
                // origin and the averages.
                if (frameRespond.getEntity().isVideoFrame() && DebugFlags.isDebug()) {
                  boolean isIFrame = frameRespond.getEntity().getFrameHeader().isIFrame();
                  long pts = frameRespond.getEntity().getFrameHeader().getPresentationTimeUs();
                  int frameNo = frameRespond.getEntity().getFrameHeader().getFrmNo();
                  int flags = frameRespond.getEntity().getFrameHeader().getFlags() & 0xff;
                  if (frameNo == 0 || firstFramePTS == 0) {
                    lastVideoFramePTS = pts;
                    firstFramePTS = pts;
                    timeBase.setOrigin(pts);
                    lastShowFrameNo = frameNo;
                    sum = 0;
                    count = 0;
                  }

                  long delta = pts - lastVideoFramePTS;
                  lastVideoFramePTS = pts;
                  long frameOffset = timeBase.offsetFrom(pts);
                  sum += frameOffset;
                  count++;
                  Log.d("ReceiveFrame", "video frame No " + frameNo + ", isIFrame = " + isIFrame + ", flags = " + flags
                          + ", pts(ms) = " + pts / 1000 + ", pts - lastPts(ms) = " + delta / 1000
                          + ", frame offset(ms) = " + frameOffset / 1000
                          + ", " + count + " frames offset avg(ms) = " + (sum / count) / 1000);

                  // Each average covers at most 50 frames. Example: with the origin at frame 100,
                  // the sums reset when frame 150 arrives.
                  if (frameNo == 0 || frameNo - lastShowFrameNo >= 50) {
                    sum = 0;
                    count = 0;
                    lastShowFrameNo = frameNo;
                  }
                } else if (frameRespond.getEntity().isAudioFrame() && DebugFlags.isDebug()) {
                  long pts = frameRespond.getEntity().getFrameHeader().getPresentationTimeUs();
                  int frameNo = frameRespond.getEntity().getFrameHeader().getFrmNo();
                  long delta = pts - lastAudioFramePTS;
                  lastAudioFramePTS = pts;
                  long frameOffset = timeBase.offsetFrom(pts);
                  Log.d("ReceiveFrame", "audio frame No " + frameNo + ", pts(ms) = " + pts / 1000 + ", pts - lastPts(ms) = " + delta / 1000 + ", frame offset(ms) = " + frameOffset / 1000);
                }
                if (DebugFlags.isDebug()) {
                  Log.d("ReceiveFrame", "last video and audio diff = " + ((lastVideoFramePTS - lastAudioFramePTS) / 1000));
                }

                // Stored for the end-of-playback comparison below.
                lastFrameTimestamp = frameRespond.getEntity().getFrameHeader().getTimestamp();

                //note: 设备重发视频帧，判断NO重新出现
                if (frameRespond.getEntity().getFrame() != null) {
                  if (frameRespond.getEntity().isVideoFrame()) {
                    // Example: the last stream ended at frame 400, so late frames 401 and 402 are
                    // dropped, while frame 0 is below 400 and is accepted, which ends the
                    // filtering. If the old number was 5, the floor of 15 lets frames 0 to 14
                    // through.
                    if (newSequence) {
                      if (lastVideoFrameNO < 15) {
                        lastVideoFrameNO = 15;
                      }

                      if (frameRespond.getEntity().getFrameHeader().getFrmNo() < lastVideoFrameNO) {
                        newSequence = false;
                        addFrame(frameRespond.getEntity());
                        lastVideoFrameNO = frameRespond.getEntity().getFrameHeader().getFrmNo();
                      }
                    } else {
                      addFrame(frameRespond.getEntity());
                      lastVideoFrameNO = frameRespond.getEntity().getFrameHeader().getFrmNo();
                    }
                  } else {
                    // Audio frames are never filtered.
                    addFrame(frameRespond.getEntity());
                  }

                  byte newOnlineNum = frameRespond.getEntity().getFrameHeader().getOnlineNum();
                  if (currentOnlineNum != newOnlineNum) {
                    Log.d(TAG, "OnlineNum : " + (int) newOnlineNum);
                    currentOnlineNum = newOnlineNum;
                  }
                }

                // On the first frame after a start, the handler logs the timing with a hex dump
                // and calls markFirstFrameReceived and requestFrame, once for each start.
                if (!getFirstFrame) {
                  getFirstFrame = true;
                  long currentTime = System.currentTimeMillis();
                  long pts = frameRespond.getEntity().getFrameHeader().getPresentationTimeUs();
                  int frameNo = frameRespond.getEntity().getFrameHeader().getFrmNo();
                  int frameWidth = frameRespond.getEntity().getFrameHeader().getVideowidth();
                  int frameHeight = frameRespond.getEntity().getFrameHeader().getVideoheight();
                  boolean isVideoFrame = frameRespond.getEntity().isVideoFrame();
                  ByteBuffer firstFrameData = frameRespond.getEntity().getFrame().getBuffer();
                  String frameDataPacketInfo = "video frame No " + frameNo + ", pts(ms) = " + pts / 1000 + ", count: " + count + ", " + P2pCameraManager.hexDumpFrom(firstFrameData.array(), firstFrameData.position());
                  P2pCameraManager.logElapsed("p2p_getFirstFrame: " + (isVideoFrame ? "video" : "audio") + ", " + frameDataPacketInfo, startTime6, currentTime);
                  // First frame timing log with details
                  Logs.i(LOG_TAG, String.format("[P2pConnectorV2] First frame received: costTime=%dms, isVideoFrame=%s, frameNo=%d, resolution=%dx%d, streamState=%d",
                      currentTime - startTime6, isVideoFrame, frameNo, frameWidth, frameHeight, streamState));

                  P2pCameraManager.markFirstFrameReceived();
                  Logs.i("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|after startPrepareRendering()");

                  P2pCameraManager.getInstance().requestFrame(handleSession);
                  Logs.i("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|after sendGetFrameRequest()");

                }

                // The first I-frame delay is measured from startTime8, the moment the live start
                // succeeded.
                if (!getFirstIdrFrame && frameRespond.getEntity().getFrameHeader().isIFrame()) {
                  getFirstIdrFrame = true;
                  long currentTime = System.currentTimeMillis();
                  long pts = frameRespond.getEntity().getFrameHeader().getPresentationTimeUs();
                  int frameNo = frameRespond.getEntity().getFrameHeader().getFrmNo();
                  ByteBuffer firstFrameData = frameRespond.getEntity().getFrame().getBuffer();
                  String frameDataPacketInfo = "IDR frame No " + frameNo + ", pts(ms) = " + pts / 1000 + ", count: " + count + ", " + P2pCameraManager.hexDumpFrom(firstFrameData.array(), firstFrameData.position());
                  P2pCameraManager.logElapsed("p2p_getFirstIdrFrame: " + frameDataPacketInfo, startTime8, currentTime);
                }

                if (frameRespond.getEntity().isAudioFrame() && !getFirstAudioFrame) {
                  getFirstAudioFrame = true;
                  long currentTime = System.currentTimeMillis();
                  long pts = frameRespond.getEntity().getFrameHeader().getPresentationTimeUs();
                  int frameNo = frameRespond.getEntity().getFrameHeader().getFrmNo();
                  ByteBuffer firstFrameData = frameRespond.getEntity().getFrame().getBuffer();
                  String frameDataPacketInfo = "audio frame No " + frameNo + ", pts(ms) = " + pts / 1000 + ", count: " + count + ", " + P2pCameraManager.hexDumpFrom(firstFrameData.array(), firstFrameData.position());
                  P2pCameraManager.logElapsed("p2p_getFirstAudioFrame, " + frameDataPacketInfo, startTime6, currentTime);
                }

                // End of playback: the frame timestamp is 0 or 1 behind lastRecordTs. Example:
                // lastRecordTs 1000 and frame timestamp 999 give 1, so mode 0 switches to live,
                // and mode 1 stops only if the frame has its end-of-stream flag set.
                if (!isSwitchingSource && streamState == PLAYING_RECORD_STREAM) {

                  if (lastRecordTs != 0 && lastRecordTs - lastFrameTimestamp <= 1 && lastRecordTs - lastFrameTimestamp >= 0) {
                    if (currentMode == 0) {
                      // Returns without reposting CMD_GET_FRAME; the queued live start restarts
                      // the loop.
                      startPullLiveStream();
                      return;
                    } else {
                      boolean isEndOfStream = (frameRespond.getEntity().getFrameHeader().getFlags() & 0x80) != 0;
                      Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|playback end, need to process. 1. isEndOfStream = " + isEndOfStream);
                      if (isEndOfStream) {
                        stopPull();
                        return;
                      }
                    }
                  }
                }
                sendEmptyMessage(CMD_GET_FRAME);
              } else {
                String error = String.format("[P2pConnectorV2] CMD_GET_FRAME failed: errorCode=%d, timeoutCostTime=%dms, isForceClose=%s, streamState=%d, currentMode=%d",
                    frameRespond.getP2pResultCode(), System.currentTimeMillis() - startTime6, isForceClose, streamState, currentMode);
                Logs.w(LOG_TAG, error);

                // Code -3 is handled as a timeout. Near the end of a recording the window widens
                // to 10, so a stalled tail still ends playback; for example, lastRecordTs 1000 and
                // a last frame at 993 give 7.
                if (frameRespond.getP2pResultCode() == -3) {
                  String timeoutMsg = String.format("[P2pConnectorV2] CMD_GET_FRAME TIMEOUT: lastRecordTs=%d, lastFrameTimestamp=%d, streamState=%d",
                      lastRecordTs, lastFrameTimestamp, streamState);
                  Logs.w(LOG_TAG, timeoutMsg);

                  if (!isSwitchingSource && streamState == PLAYING_RECORD_STREAM) {
                    if (lastRecordTs != 0 && lastRecordTs - lastFrameTimestamp <= 10 && lastRecordTs - lastFrameTimestamp >= 0) {
                      if (currentMode == 0) {
                        startPullLiveStream();
                        // lastFrameTimestamp is cleared so that the old value cannot match a
                        // second time.
                        lastFrameTimestamp = 0;
                        return;
                      } else {
                        lastFrameTimestamp = 0;
                        stopPull();
                        Log.d(TAG, "playback end, need to process. 2");
                        return;
                      }
                    }
                  }
                }
              }
            } else {
              frameRespond = P2pCameraManager.getInstance()
                  .readAudioFrame(handleSession, did, audioBufferPools, getKey().getExtraBytes());
              if (frameRespond.isSuccess()) {
                addFrame(frameRespond.getEntity());
              }
            }

            // Any failed read, including a timeout that is not near the recording end, ends the
            // session unless closeHandler forced the close: the session is closed, the failure
            // reported and the thread shut down.
            if (!frameRespond.isSuccess() && !isForceClose) {
              String error = String.format("[P2pConnectorV2] P2p frame request failed: p2p result code = %d, error msg = %s, streamState=%d, currentMode=%d",
                  frameRespond.getP2pResultCode(), PPCS_APIs.retToString(frameRespond.getP2pResultCode()), streamState, currentMode);
              Logs.e(LOG_TAG, error);
              Logs.e("GROUP_CAMERA_PLAYER_P2pCameraTAG", "P2p frame request failed: " + " p2p result code = "
                  + frameRespond.getP2pResultCode() + ", error msg = " + PPCS_APIs.retToString(
                  frameRespond.getP2pResultCode()));
              P2pCameraManager.getInstance().closeSession(handleSession);
              handleSession = INVALID_SESSION_ID;
              notifyConnectorFailedResult(new P2pConnectorRespond(cmd, frameRespond));
              disconnect();
              return;
            }
          } catch (Throwable e) {
            Logs.e(LOG_TAG, String.format("[P2pConnectorV2] CMD_GET_FRAME exception: streamState=%d, currentMode=%d",
                streamState, currentMode), e);
          }
          break;
        case CMD_SEND_AUDIO:
          cmd = "CMD_SEND_AUDIO";
          P2pCameraManager.getInstance()
              .sendFrame(handleSession, (FrameEntity) msg.obj);
          ((FrameEntity) msg.obj).getFrame().recycle();
          break;
        case CMD_START_SEND_AUDIO:
          cmd = "CMD_START_SEND_AUDIO";
          // obj must be a RespondCallback; onLoading fires before the blocking startSpeaker call.
          RespondCallback callback = (RespondCallback) msg.obj;
          callback.onLoading();
          cmdRespond = P2pCameraManager.getInstance().startSpeaker(handleSession);
          if (cmdRespond.isSuccess()) {
            callback.onSuccess();
            // An existing thread is started only if it was never started; one that is already
            // running is left as it is.
            if (audioSendThread == null) {
              audioSendThread = new AudioSendThread();
            }
            if (audioSendThread.getState() == Thread.State.NEW) {
              audioSendThread.start();
            }
          } else {
            callback.onFailed(cmdRespond.getResultCode());
          }
          break;
        case CMD_STOP_SEND_AUDIO:
          cmd = "CMD_STOP_SEND_AUDIO";
          // The sender thread exits on interrupt, and the next start creates a new one.
          cmdRespond = P2pCameraManager.getInstance().stopSpeaker(handleSession);
          if (audioSendThread != null) {
            audioSendThread.interrupt();
            audioSendThread = null;
          }
          break;
        case CMD_START_RECORD:

          Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|CMD_START_RECORD");
          // Without a SeekParameter, playback starts at timestamp 0 with no type filter.
          long recordTs = 0;
          List<Integer> typeFilterList = new ArrayList<>();

          if (msg.obj instanceof SeekParameter) {
            recordTs = ((SeekParameter) msg.obj).getTimestamp();
            typeFilterList = ((SeekParameter) msg.obj).getTypeFilterList();
          }

          cmdRespond = P2pCameraManager.getInstance().startPlayback(handleSession, recordTs, typeFilterList);
          if (cmdRespond.isSuccess()) {
            // Follows the live start: state, flush, disconnect cancel, first-frame flags, frame
            // loop and timeline fetch; startRecordTs keeps the requested position.
            setStreamState(PLAYING_RECORD_STREAM);
            clearData();
            startRecordTs = recordTs;
            removeMessages(CMD_DISCONNECT);
            getFirstFrame = false;
            getFirstIdrFrame = false;
            if (!hasMessages(CMD_GET_FRAME)) {
              sendEmptyMessage(CMD_GET_FRAME);
            }
            if (!hasMessages(CMD_GET_RECORD_LIST)) {
              sendMessageAtFrontOfQueue(obtainMessage(CMD_GET_RECORD_LIST));
            }
          }
          synchronized (P2pConnectorV2.this) {
            if (!hasMessages(CMD_START_STREAM) && !hasMessages(CMD_START_RECORD)) {
              setSwitchingSource(false);
            }
          }
          // cmd is set after the request, so the failure check below still reports this command's
          // name.
          cmd = "CMD_START_RECORD";
          break;
        case CMD_SWITCH_PLAYBACK_SPEED:
          cmd = "CMD_SWITCH_PLAYBACK_SPEED";
          // Dropped unless a recording is playing; a successful change flushes buffered frames.
          if (streamState == PLAYING_RECORD_STREAM) {
            cmdRespond = P2pCameraManager.getInstance().setVideoSpeed(handleSession, (int) msg.obj);
            if (cmdRespond.isSuccess()) {
              clearData();
            }
          }
          break;
        case CMD_SWITCH_VIDEO_RESOLUTION:

          cmd = "CMD_SWITCH_VIDEO_RESOLUTION";
          int videoResolution = (int) msg.obj;
          Logs.i(LOG_TAG, String.format("[P2pConnectorV2] CMD_SWITCH_VIDEO_RESOLUTION: videoStream=%d (0=FullHD/1520p, 1=HD/1080p, 2=SD), streamState=%d",
              videoResolution, streamState));

          // Live uses the stream channel and playback uses the playback channel. In any other
          // state nothing is sent and cmdRespond stays null, so no teardown follows.
          if (streamState == PLAYING_REALTIME_STREAM) {
            cmdRespond = P2pCameraManager.getInstance().setStreamChannel(handleSession, videoResolution);
            clearData();
            int resultCode = cmdRespond != null ? cmdRespond.getResultCode() : -1;
            Logs.d(LOG_TAG, String.format("[P2pConnectorV2] CMD_SWITCH_VIDEO_RESOLUTION: sendLiveVideoClarityRequest resultCode=%d", resultCode));
          } else {
            if (streamState == PLAYING_RECORD_STREAM) {
              cmdRespond = P2pCameraManager.getInstance().setPlaybackChannel(handleSession, videoResolution);
              clearData();
              int resultCode = cmdRespond != null ? cmdRespond.getResultCode() : -1;
              Logs.d(LOG_TAG, String.format("[P2pConnectorV2] CMD_SWITCH_VIDEO_RESOLUTION: sendPlaybackVideoClarityRequest resultCode=%d", resultCode));
            }
          }
          break;
        case CMD_START_IMAGE:
          cmd = "start_image";
          // On success the frame loop runs, and because currentMode is already 2 it makes one
          // audio read.
          cmdRespond = P2pCameraManager.getInstance().requestImage(handleSession);
          if (cmdRespond.isSuccess()) {
            clearData();
            removeMessages(CMD_DISCONNECT);
            sendEmptyMessage(CMD_GET_FRAME);
          }
          break;

        case CMD_COMMON_SEND_KEY_URL:

          cmd = "CMD_COMMON_SEND_KEY_URL";
          // Sent only while live. A null response skips logging and the failure check.
          if (streamState == PLAYING_REALTIME_STREAM) {
            cmdRespond = P2pCameraManager
                .getInstance().sendCmdRequest2(handleSession, msg.arg1, msg.obj);
            if (cmdRespond != null) {
              AppLog.INSTANCE.i(P2pCameraManager.class, "GROUP_CAMERA_PLAYER", "sendCmdRequest()  resultCode =" + cmdRespond.resultCode);
              clearData();
            }
          }
          break;

        case CMD_SEND_AEC_REQ:
          cmd = "CMD_SEND_AEC_REQ";
          cmdRespond = P2pCameraManager
              .getInstance().sendAecKey(handleSession);
          // The response body is JSON; the string under "aec" goes to AecAudioEngine.verifyKey as
          // bytes. Malformed JSON is printed and otherwise ignored.
          if (cmdRespond.getEntity() != null) {
            String aesKey = new String(
                ((CmdEntity) cmdRespond.getEntity()).getBody());
            try {
              JSONObject body = new JSONObject(aesKey);
              String keyString = body.getString("aec");
              AecAudioEngine.verifyKey(keyString.getBytes(), 0, keyString.getBytes().length);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
          break;
        case CMD_GET_RECORD_LIST:
          cmd = "CMD_GET_RECORD_LIST";

          // Only one timeline fetch runs at a time; a new request cancels the previous
          // subscription.
          if (recordListSubscribe != null) {
            recordListSubscribe.dispose();
            recordListSubscribe = null;
          }

          // The blocking fetch runs on the io scheduler. Its result comes back on this looper,
          // where it is only logged.
          recordListSubscribe = Single.defer(() -> {
                Pair<CmdRespond, List<RecordBeanDateWrapper>> pair = P2pCameraManager.getInstance()
                    .getRecordListWithResult(handleSession);
                List<RecordBeanDateWrapper> recordBeanDateWrappers = pair.getSecond();
                if (recordBeanDateWrappers != null) {
                  // Scans from the end for the first date that has slots and takes that date's
                  // last slot end as lastRecordTs. Example: wrappers [A with 3 slots, B empty]
                  // skip B and use the end of A's third slot.
                  for (int i = recordBeanDateWrappers.size() - 1; i >= 0; i--) {
                    RecordBeanDateWrapper recordBeanDateWrapper = recordBeanDateWrappers.get(i);
                    if (recordBeanDateWrapper.getRecordBeans() != null
                        && !recordBeanDateWrapper.getRecordBeans().isEmpty()) {
                      List<TimeSlot> wrapperList = recordBeanDateWrapper.getRecordBeans();
                      lastRecordTs = wrapperList
                          .get(wrapperList.size() - 1).getEndTimeSecond();
                      break;
                    }
                  }

                  notifyTimelineDataListener(recordBeanDateWrappers);
                  recordDateWrapperList.postValue(recordBeanDateWrappers);
                }

                // Refreshes every 60 s while connected in mode 0 or 1; a Handler accepts posts
                // from the io thread.
                if (netState == CONNECTED && (currentMode == 0 || currentMode == 1)) {
                  sendEmptyMessageDelayed(CMD_GET_RECORD_LIST, 60000);
                }
                return Single.just(pair.getFirst());
              }).subscribeOn(IoScheduler.io()).observeOn(AppSchedulers.fromLooper(getLooper()))
              .subscribe(respond -> {
                if (respond.isSuccess()) {
                  Logs.e("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|获取时间轴数据成功-----------------------------");
                } else {
                  Logs.e("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|获取时间轴数据失败=================");
                }
              });
          break;

        case CMD_STOP_MODE:
          // Stops the current mode, then schedules a disconnect after noStreamAutoDisconnectTime
          // ms. A successful live or playback start within that window cancels it; for example,
          // stopConnect(2000) followed by startConnect 1 s later keeps the connection.
          stopPull();
          Message stopMsg = Message.obtain();
          stopMsg.what = CMD_DISCONNECT;
          Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|handleMessage()|" + "msg.what == CMD_STOP_MODE");

          if (noStreamAutoDisconnectTime >= 0) {
            this.sendMessageDelayed(stopMsg, noStreamAutoDisconnectTime);
          }
          break;
      }

      // Shared failure path: a failed cmdRespond ends the session unless isForceClose is set. A
      // failed speaker start whose body code is -3 only posts SwitchState(false) on the EventBus
      // and keeps the session.
      if (cmdRespond != null && !cmdRespond.isSuccess() && !isForceClose) {
        if (msg.what == CMD_START_SEND_AUDIO && cmdRespond.getEntity() != null
            && cmdRespond.getEntity().getCmdRespondBody() != null
            && cmdRespond.getEntity().getCmdRespondBody().getCode() == -3) {
          org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchState(false));
          return;
        }
        // Stops talking, closes the session, logs, reports the failure to ConnectionStateListener
        // callbacks and shuts the thread down.
        if (audioSendThread != null) {
          audioSendThread.interrupt();
          audioSendThread = null;
        }
        P2pCameraManager.getInstance().closeSession(handleSession);
        handleSession = INVALID_SESSION_ID;
        if (cmdRespond != null) {
          Logs.e("GROUP_CAMERA_PLAYER_P2pCameraTAG", "P2p request failed: " + "respond = " + cmdRespond);
          Logs.e("GROUP_CAMERA_PLAYER_P2pCameraTAG",
              "P2p request failed: " + PPCS_APIs.retToString(cmdRespond.getResultCode()));
        }

        notifyConnectorFailedResult(new P2pConnectorRespond(cmd, cmdRespond));
        disconnect();
      }
    }

    /**
     * Sends a frame to every FrameEntityEventListener on the handler thread while holding the
     * connector lock, so no listener can be added or removed during the loop.
     */
    private void addFrame(FrameEntity entity) {
      synchronized (P2pConnectorV2.this) {
        for (FrameEntityEventListener listener : frameEntityEventListenerSet) {
          listener.addFrame(entity);
        }
      }
    }

    /**
     * Tells every listener to drop buffered frames; called whenever the source, speed or channel
     * changes.
     */
    private void clearData() {
      synchronized (P2pConnectorV2.this) {
        for (FrameEntityEventListener listener : frameEntityEventListenerSet) {
          listener.clearData();
        }
      }
    }


    /**
     * 开始连接到P2P
     */
    public void startP2PConnect() {
      // Blocks the handler thread. connect runs on the computation scheduler, its result arrives
      // on the main thread, and countDownLatch.await() returns only after one of the two callbacks
      // counts down.
      long time = System.currentTimeMillis();
      Logs.e("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|startP2PConnect() did=" + did);
      connectSubscribe = P2pCameraManager.getInstance()
          .connect(did, devPwd, P2pConnectorV2.this,
              P2pHandler.this)
          .toObservable()
          .subscribeOn(IoScheduler.computation())
          .observeOn(AppSchedulers.mainThread())
          .subscribe(s -> {
            handleSession = s;
            // Listener for device messages: a playback-end message that does not answer a
            // stream-stop request sends mode 0 back to live; in other modes it is only logged.
            P2pCameraManager.getInstance().setResponseListener((entity, respond) -> {

              if (respond.getEntity().getType() == PpcsIotType.PPCS_IOTYPE_PLAYBACK_END_MSG &&
                  entity.getType() != PpcsIotType.PPCS_IOTYPE_STREAM_STOP_REQ) {
                if (currentMode == 0) {
                  lastFrameTimestamp = 0;
                  removeMessages(CMD_GET_FRAME);
                  startPullLiveStream();
                  Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "Playback end. In live playback mode");
                } else {
                  Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", "Playback end. In playback mode");
                }
              }
            });

            // CONNECTED is set before the latch opens, so the handler thread sees it when await
            // returns.
            setNetState(CONNECTED);
            notifyConnectorSuccessResult(
                new P2pConnectorRespond("p2p_connect", new CmdRespond(0)));
            Logs.e(
                "GROUP_CAMERA_PLAYER_P2pCameraTAG", "|connect()|p2p连接建立成功");

            // The session's connection mode is saved for each device under did + "_p2p_mode".
            st_PPCS_Session sInfo = getConnectInfo();
            if (sInfo != null) {
              int st = sInfo.getMode();
              AppLog.INSTANCE.i(st_PPCS_Session.class, "GROUP_CAMERA_PLAYER", "Player Connect mode=" + st);
              Prefer.INSTANCE.putInt(did + "_p2p_mode", st, "camera_device_sp");
            }

            P2pCameraManager.logElapsed("GROUP_CAMERA_PLAYER_P2pCameraTAG|P2P连接总耗时", time,
                System.currentTimeMillis());
            countDownLatch.countDown();

          }, e -> {

            Logs.e(
                "GROUP_CAMERA_PLAYER_P2pCameraTAG", "|connect()|p2p连接异常");
            // Errors other than P2pConnectorException are reported with result code -1000.
            if (e instanceof P2pConnectorException) {
              notifyConnectorFailedResult(((P2pConnectorException) e).getRespond());
            } else {
              notifyConnectorFailedResult(new P2pConnectorRespond("p2p_connect",
                  new CmdRespond(-1000)));
            }
            // NOT_CONNECTED here makes handleMessage drop the message that triggered the connect
            // and shut the thread down.
            setNetState(NOT_CONNECTED);
            if (e != null) {
              Logs.e(
                  "GROUP_CAMERA_PLAYER_P2pCameraTAG",
                  "|connect()|p2p连接异常  message=" + e.getMessage());
            }
            countDownLatch.countDown();
          });

      try {
        countDownLatch.await();
      } catch (
          InterruptedException e) {
        e.printStackTrace();
      }
    }

    /**
     * Stops according to currentMode: 0 and 1 stop the stream, 2 the image and 3 the timeline
     * refresh; other values do nothing.
     */
    private void stopPull() {

      switch (currentMode) {
        case 0:
        case 1:
          stopPullStream();
          break;
        case 2:
          stopPullImage();
          break;
        case 3:
          if (recordListSubscribe != null) {
            recordListSubscribe.dispose();
            recordListSubscribe = null;
          }
          removeMessages(CMD_GET_RECORD_LIST);
          break;
      }

    }

    /**
     * Resets both states and ends the thread but does not close the session; the callers inside
     * the handler close it first.
     */
    private void disconnect() {
      setNetState(NOT_CONNECTED);
      setStreamState(NOT_CONNECTED);
      shutdownHandlerThread(P2pConnectorV2.this);
    }

    /**
     * Re-armed on each live or playback start, so first-frame timing is logged once per start.
     */
    private boolean getFirstFrame = false;
    private boolean getFirstIdrFrame = false;
    private boolean getFirstAudioFrame = false;

    /**
     * Last mode applied by CMD_START_MODE; -1 until the first one.
     */
    int currentMode = -1;

    /**
     * Delay in ms before CMD_STOP_MODE disconnects. The check is >= 0, so any negative value turns
     * the disconnect off.
     */
    private long noStreamAutoDisconnectTime = 2000;// 传入-1是不自动断开p2p

    public void setStopAutoDisconnectTime(long time) {
      noStreamAutoDisconnectTime = time;
    }

  }

  /**
   * Queues CMD_START_IMAGE; like the other starts, it sets the switching flag and cancels a
   * pending quit.
   */
  private synchronized void startPullImage() {
    getHandler().setSwitchingSource(true);
    getHandler().removeMessages(P2pHandler.CMD_QUIT);
    getHandler().sendEmptyMessage(P2pHandler.CMD_START_IMAGE);
  }

  /**
   * Queues CMD_START_RECORD with the seek position and type filters in obj.
   */
  private synchronized void startPullRecordingStream(SeekParameter parameter) {
    getHandler().setSwitchingSource(true);
    Message msg = Message.obtain();
    getHandler().removeMessages(P2pHandler.CMD_QUIT);
    msg.what = P2pHandler.CMD_START_RECORD;
    msg.obj = parameter;
    getHandler().sendMessage(msg);
  }

  /**
   * Posts only when a handler exists, so stopping never creates a thread.
   */
  private synchronized void stopPullImage() {
    if (handler != null) {
      getHandler().sendEmptyMessage(P2pHandler.CMD_STOP_IMAGE);
    }
  }

  /**
   * Drops any queued CMD_START_MODE, stores the auto-disconnect delay and queues CMD_STOP_MODE;
   * does nothing when there is no handler.
   */
  public synchronized void stopConnect(long time) {

    Message stopMode = Message.obtain();
    stopMode.what = P2pHandler.CMD_STOP_MODE;

    if (handler != null) {
      getHandler().removeMessages(P2pHandler.CMD_START_MODE);
      getHandler().setStopAutoDisconnectTime(time);
      getHandler().sendMessage(stopMode);
    }
  }

  /**
   * Posts only when a handler exists; the handler turns a stop on an unconnected session into
   * CMD_DISCONNECT.
   */
  public synchronized void stopPullStream() {
    Message stop = Message.obtain();
    stop.what = P2pHandler.CMD_STOP_STREAM;
    if (handler != null) {
      getHandler().sendMessage(stop);
    }
  }


  /**
   * Registers the listener and replays the current net state to all registered listeners. The
   * value comes from getValue(), so a state that was posted but not yet delivered on the main
   * thread is not replayed.
   */
  public synchronized void addConnectionStateListener(ConnectionStateListener l) {
    connectionStateListenerSet.add(l);
    notifyConnectionStateChange(getNetStateLiveData().getValue());
  }

  public synchronized void removeConnectionStateListener(ConnectionStateListener l) {
    connectionStateListenerSet.remove(l);
  }

  /**
   * Frame listeners get no replay; they see only frames read after they register.
   */
  public synchronized void addFrameEntityEventListener(FrameEntityEventListener l) {
    frameEntityEventListenerSet.add(l);
  }

  public synchronized void removeFrameEntityEventListener(FrameEntityEventListener l) {
    frameEntityEventListenerSet.remove(l);
  }

  public synchronized void addRespondListener(RespondListener l) {
    respondListenerSet.add(l);
  }

  public synchronized void removeRespondListener(RespondListener l) {
    respondListenerSet.remove(l);
  }

  /**
   * Registers the listener and replays the current stream state to all stream-type listeners.
   */
  public synchronized void addStreamTypeListener(StreamTypeListener l) {
    streamTypeStateListenerSet.add(l);
    notifyStreamTypeListener(getStreamStateLiveDate().getValue());
  }

  public synchronized void removeStreamTypeListener(StreamTypeListener l) {
    streamTypeStateListenerSet.remove(l);
  }

  /**
   * Timeline listeners receive data with the next CMD_GET_RECORD_LIST result.
   */
  public synchronized void addTimelineDataListener(TimelineDataListener l) {
    timelineDataListenerSet.add(l);
    notifyStreamTypeListener(getStreamStateLiveDate().getValue());
  }

  public synchronized void removeTimelineListener(TimelineDataListener l) {
    timelineDataListenerSet.remove(l);
  }


  /**
   * Static hops into instance methods, called from P2pHandler with the connector passed in.
   */
  private static void shutdownHandlerThread(P2pConnectorV2 connectorV2) {
    connectorV2.closeHandlerThread();
  }

  private static void dispatchStreamTypeChange(P2pConnectorV2 connectorV2, int streamType) {
    connectorV2.notifyStreamTypeListener(streamType);
  }

  /**
   * Each notify method loops while holding the connector lock, so callbacks run on the thread that
   * caused the change.
   */
  private synchronized void notifyTimelineDataListener(
      List<RecordBeanDateWrapper> recordBeanDateWrapperList) {
    for (TimelineDataListener l : timelineDataListenerSet) {
      l.onDataChanged(recordBeanDateWrapperList);
    }
  }

  private synchronized void notifyStreamTypeListener(int streamType) {
    for (StreamTypeListener l : streamTypeStateListenerSet) {
      l.onStreamType(streamType);
    }
  }

  private synchronized void notifyRespondListener(P2pConnectorRespond respond) {
    for (RespondListener l : respondListenerSet) {
      l.onRespond(respond);
    }
  }

  private synchronized void notifyConnectionError(Exception error) {
    for (ConnectionStateListener l : connectionStateListenerSet) {
      l.onError(error);
    }
  }

  private synchronized void notifyConnectionSuccess(P2pConnectorRespond respond) {
    for (ConnectionStateListener l : connectionStateListenerSet) {
      l.onSuccess(respond);
    }
  }

  private synchronized void notifyConnectionStateChange(int state) {
    for (ConnectionStateListener l : connectionStateListenerSet) {
      l.onConnectionStateChange(state);
    }
  }

  /**
   * Wraps a recorded buffer in a frame whose length is the buffer's remaining byte count and
   * enqueues it without blocking. If three frames are already waiting, the new one is dropped and
   * its buffer recycled at once.
   */
  @Override
  public void sendRecordVoiceData(@NotNull BufferPool.PooledBuffer voiceData) {
    P2pFrameHeader frameHeader = new P2pFrameHeader();
    frameHeader.setLen(voiceData.getBuffer().remaining());
    frameHeader.setCodec_id((short) 0x88);

    FrameEntity audio = new FrameEntity();
    audio.setFrameHeader(frameHeader);
    audio.setFrame(voiceData);
    Logs.dTag("VoiceCall", "frame length = " + frameHeader.getLen());

    if (!audioFrameEntityQueue.offer(audio)) {
      audio.getFrame().recycle();
    }
  }

  /**
   * Handled on the handler thread as CMD_START_SEND_AUDIO; the callback gets loading, then success
   * or the failure code. It uses getHandler, so it may start the thread and connect.
   */
  @Override
  public void startSendRecordAudio(RespondCallback callback) {
    Message sendVoiceMsg = getHandler().obtainMessage(
        P2pConnectorV2.P2pHandler.CMD_START_SEND_AUDIO, callback);
    getHandler().sendMessage(sendVoiceMsg);
  }

  /**
   * Posts only if a handler exists; the callback is not invoked.
   */
  @Override
  public void stopSendRecordAudio(RespondCallback callback) {
    if (handler != null) {
      getHandler().sendEmptyMessage(
          P2pConnectorV2.P2pHandler.CMD_STOP_SEND_AUDIO);
    }
  }

  public interface RespondListener {
    void onRespond(P2pConnectorRespond respond);
  }

  public interface TimelineDataListener {
    void onDataChanged(List<RecordBeanDateWrapper> list);
  }

  public interface StreamTypeListener {
    void onStreamType(int streamType);
  }

  /**
   * Receives net-state values, plus the success and error results from connect, commands and frame
   * reads.
   */
  public interface ConnectionStateListener {
    void onConnectionStateChange(int state);

    void onError(Exception error);

    void onSuccess(P2pConnectorRespond respond);
  }

  /**
   * Takes frames from audioFrameEntityQueue and sends each one on the current session until
   * interrupted.
   */
  public class AudioSendThread extends Thread {

    public AudioSendThread() {
      super(TAG);
    }

    @Override
    public void run() {
      // Frames queued before talking started are discarded.
      audioFrameEntityQueue.clear();

      while (!isInterrupted()) {
        try {
          // Blocks until a frame arrives; an interrupt during the wait sets the flag again so the
          // loop exits.
          FrameEntity audio = audioFrameEntityQueue.take();
          P2pCameraManager.getInstance().sendFrame(handleSession, audio);

          audio.getFrame().recycle();
        } catch (InterruptedException e) {
          interrupt();
        } finally {
          // The queue is emptied after every send or interrupt, so frames that arrive during a
          // send are discarded instead of being sent late.
          audioFrameEntityQueue.clear();
        }
      }
    }
  }

  /**
   * Receives each accepted frame on the handler thread, and clearData when the buffered frames are
   * out of date.
   */
  public interface FrameEntityEventListener {
    void addFrame(FrameEntity entity);

    void clearData();
  }
}
