/*
 * Wraps the PPCS P2P library for talking to a camera device. A process-wide singleton initializes
 * the library with the device's init string, opens or reuses a session per device, and exchanges
 * command packets. Every request goes through sendRequest2, which writes a CmdEntity and then
 * reads a 16-byte header followed by a body of the length that header gives. Recording lists are
 * fetched by getRecordList, decoded by parseTimeSlots into TimeSlot records and grouped into
 * per-day wrappers by groupByDate. ppcsInitialized and initString track library setup under the
 * instance lock, the two pending slots carry overlap state through parseTimeSlots, and lastFrame
 * holds a bitmap until releaseFrame recycles it.
 */
package com.drabevan.module.p2p;

import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.utils.log.Logs;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.CmdEntity;
import com.drabevan.module.p2p.entity.CmdRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.FrameRespond;
import com.drabevan.module.p2p.entity.P2pConnector;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.P2pInfoEntity;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.PpcsIotType;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.p2p.entity.TimeSlot;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import schedulers.AppSchedulers;

import app.aec.AecAudioEngine;

import app.util6.ByteConverter;
import app.util6.ByteCrypto;
import app.util6.DateFormatter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2pCameraApi {
    public static final String TAG = "P2pCameraApi";

    public static final String INFO_PATH = "app/v1.0/lumi/devex/camera/p2p/info";
    public static final String SIGN_PATH = "app/v1.0/lumi/devex/camera/p2p/sign";

    /**
     * Action names tag the step a failure belongs to; ACTION_CONNECT is attached to the error
     * raised when the session check after connecting fails.
     */
    public final static String ACTION_CONNECT = "p2p_connect";
    public final static String ACTION_AUTH = "p2p_auth";
    public final static String ACTION_INFO = "p2p_info";
    public final static String ACTION_START_LIVE = "p2p_start_live";
    public final static String ACTION_GET_FRAME = "p2p_get_frame";
    public final static String ACTION_SEND_REQUEST = "p2p_send_request";

    public static final int CODE_1704 = 1704;
    public static final int CODE_1703 = 1703;

    /**
     * True only after PPCS_Initialize returned a non-negative value; written under the instance
     * lock in initPpcs and in the -3 retry in connectSession.
     */
    public boolean ppcsInitialized = false;// 是否初始化SDK 的标志
    /**
     * Passed to PPCS_Connect; the read and write methods take their own channelType parameter,
     * which shadows this field, so they use channels 0, 2 or 3 instead.
     */
    public byte channelType = 1;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed object.
     */
    public static volatile P2pCameraApi instance;
    /**
     * One connector per device id; access it through the synchronized getConnector, since HashMap
     * itself has no locking.
     */
    public Map<String, P2pConnector> connectors = new HashMap<>();

    /**
     * Checks once without the lock for the fast path and again inside it, so two threads racing on
     * first use still create only one instance.
     */
    public static P2pCameraApi getInstance() {
        if (instance == null) {
            synchronized (P2pCameraApi.class) {
                if (instance == null) {
                    instance = new P2pCameraApi();
                }
            }
        }
        return instance;
    }

    /**
     * len is a one-element array holding the number of bytes wanted; callers treat a negative
     * return as a failed read.
     */
    public final int readRaw(int handleSession, byte channelType, byte[] buf, int[] len, int timeout) {
        return PPCS_APIs.PPCS_Read(handleSession, channelType, buf, len, timeout);
    }


    /**
     * 连接设备，返回 P2pConnector 的 handleSession。
     */
    public Single<Integer> connect(String did, String devPwd, P2pConnector connector, P2pConnector.P2pHandler mkP2pHandler) {
        // flatMap hands whatever P2pInfoEntity the first stage emits to connectSession, where the
        // blocking library calls happen.
        return Single.<P2pInfoEntity>unsafeCreate(chainEmitter -> printEmpty(chainEmitter))
                .flatMap(chainInfo -> connectSession(mkP2pHandler, connector, did, devPwd, chainInfo));
    }

    /**
     * Initializes the library, reuses or closes any stored session, connects, retries once after
     * re-initializing on -3, and finally checks the new session; a failed check becomes a
     * P2pConnectorException carrying the connect result as its code.
     */
    public final SingleSource<Integer> connectSession(P2pConnector.P2pHandler mkP2pHandler, P2pConnector connector, String did, String devPwd, P2pInfoEntity chainInfo) throws Exception {
        mkP2pHandler.setNetState(2);
        // Must run before any connect; it also re-initializes the library when the init string
        // changed since the last call.
        initPpcs(chainInfo);

        // A stored session is returned as-is only when PPCS_Check reports exactly 0; otherwise it
        // is closed first so its handle is released before a new connect.
        if (connector.getHandleSession() != P2pConnector.INVALID_SESSION_ID) {
            if (isSessionAlive(connector.getHandleSession())) {
                Log.e(TAG, "复用handleSession = " + connector.getHandleSession());
                return Single.just(connector.getHandleSession());
            } else {
                PPCS_APIs.PPCS_Close(connector.getHandleSession());
            }
        }

        int handleSession = ppcsConnect(chainInfo);

        // The lock keeps other threads from initializing or de-initializing while this one tears
        // the library down; initPpcs locks the same object, which Java allows because the lock is
        // reentrant.
        synchronized (this) {
            // 连接返回 -3 时重新初始化 SDK 后重试
            if (handleSession == -3 && ppcsInitialized) {
                PPCS_APIs.PPCS_DeInitialize();
                ppcsInitialized = false;
                initPpcs(chainInfo);
                // 再次连接
                handleSession = ppcsConnect(chainInfo);
            }
        }

        // Any non-negative PPCS_Check result counts as connected here, while isSessionAlive
        // requires exactly 0.
        st_PPCS_Session sessionInfo = new st_PPCS_Session();
        int ret = PPCS_APIs.PPCS_Check(handleSession, sessionInfo);
        if (ret >= 0) {

            return Single.unsafeCreate(emitter -> {
                preparePayloadRetry(did, devPwd, emitter);
            });
        } else {
            return Single.error(new P2pConnectorException(new P2pConnectorRespond(ACTION_CONNECT, new CmdRespond(handleSession))));
        }
    }

    /**
     * Creates fresh auth params, passes their two 32-byte key buffers to ByteCrypto.setKey, and
     * builds a JSON payload with the device id, the Base64 app public key and the device password.
     */
    public static void preparePayloadRetry(String did, String devPwd, SingleObserver<? super Integer> chainEmitter1) {
        P2pAuthParams authParams = new P2pAuthParams();
        ByteCrypto.setKey(authParams.getPublicKey(), authParams.getPrivateKey());
        JSONObject payload = new JSONObject();
        payload.put("did", did);
        payload.put("p2pAppPublicKey", ByteCrypto.encodeBase64(authParams.getPublicKey()));
        payload.put("devPwd", devPwd);
    }

    /**
     * Returns the library's session handle, or the negative code it gave; connectSession treats -3
     * specially.
     */
    public final int ppcsConnect(P2pInfoEntity chainInfo) {
        int handleSession;
        handleSession = PPCS_APIs.PPCS_Connect(chainInfo.getP2pId(), channelType, 0);
        return handleSession;
    }

    /**
     * Get-or-create under the instance lock, so repeated calls for one device id return the same
     * connector object.
     */
    public synchronized P2pConnector getConnector(String did) {
        P2pConnector connector = connectors.get(did);
        if (connector != null) {
            return connector;
        }
        P2pConnector newConnector = new P2pConnector(did);
        connectors.put(did, newConnector);
        return newConnector;
    }

    /**
     * Null until the first successful initialization; it is set together with ppcsInitialized, so
     * the equals call in initPpcs only runs once it holds a value.
     */
    public String initString = null;

    public final void initPpcs(P2pInfoEntity chainInfo) {
        synchronized (this) {
            // A different init string from a new device tears the library down first, so the block
            // below initializes it again with the new string.
            if (ppcsInitialized && !initString.equals(chainInfo.getInitStringApp())) {
                Log.e(TAG, "P2P initString Change !!! old = " + initString + " new = " + chainInfo.getInitStringApp());
                ppcsInitialized = false;
                PPCS_APIs.PPCS_DeInitialize();
            }
            if (!ppcsInitialized) {
                int retInit;
                // getBytes uses the platform default charset to turn the init string into bytes.
                retInit = PPCS_APIs.PPCS_Initialize(chainInfo.getInitStringApp().getBytes());
                if (retInit >= 0) {
                    ppcsInitialized = true;
                    initString = chainInfo.getInitStringApp();
                    Log.d(TAG, "P2P初始化成功");
                } else {
                    // A failed init leaves ppcsInitialized false, so the next call tries again;
                    // connectSession still goes on to connect after a failure.
                    Log.e(TAG, "P2P初始化失败！ reason " + PPCS_APIs.retToString(retInit));
                }
            }
        }
    }


    /**
     * Builds the auth payload in preparePayload and delivers the result on
     * AppSchedulers.observeScheduler.
     */
    public Single<String> createAuthObservable(String did, String devPwd) {
        return Single.<String>unsafeCreate(chainEmitter -> {
            preparePayload(did, devPwd, chainEmitter);
        }).observeOn(AppSchedulers.observeScheduler());
    }

    public static void preparePayload(String did, String devPwd, SingleObserver<? super String> chainEmitter) {
        P2pAuthParams authParams = new P2pAuthParams();
        ByteCrypto.setKey(authParams.getPublicKey(), authParams.getPrivateKey());
        JSONObject payload = new JSONObject();
        payload.put("did", did);
        payload.put("p2pAppPublicKey", ByteCrypto.encodeBase64(authParams.getPublicKey()));
        payload.put("devPwd", devPwd);
    }

    public void closeSession(int handleSession) {
        PPCS_APIs.PPCS_Close(handleSession);
    }

    /**
     * Treats only a PPCS_Check result of exactly 0 as alive; any other value, including positive
     * ones, means not alive.
     */
    public final boolean isSessionAlive(int handleSession) {
        st_PPCS_Session sessionInfo = new st_PPCS_Session();
        int ret = PPCS_APIs.PPCS_Check(handleSession, sessionInfo);
        return ret == 0;
    }

    /**
     * Static, so one 10000 ms value is used for every header and body read in sendRequest2, across
     * all callers.
     */
    public static int timeoutMs = 10000;

    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    /**
     * Values 1, 2 and 4 are single bits, so they can be combined, e.g. FLAG_A | FLAG_C gives 5,
     * and tested with &.
     */
    public static final int FLAG_A = 1;
    public static final int FLAG_B = 2;
    public static final int FLAG_C = 4;

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Hex-encodes at most the first 16 bytes in uppercase, two characters per byte, e.g. {0x1F,
     * -1} gives "1FFF"; an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        int maxLength = Math.min(bytes.length, 16);
        char[] hexChars = new char[maxLength * 2];

        for (int i = 0; i < maxLength; i++) {
            byte b = bytes[i];
            int hexIndex = i * 2;
            // Masking with 0xFF before the shift is needed: for b = -1 the int would be
            // sign-extended and -1 >>> 4 would index far past the 16-entry table.
            hexChars[hexIndex] = (char) (HEX_DIGITS[(b & 0xFF) >>> 4]);
            hexChars[hexIndex + 1] = (char) (HEX_DIGITS[b & 0x0F]);
        }

        return new String(hexChars);
    }

    /**
     * True when byte 0 is 0xFF and the high nibble of byte 1 is 0xF (240 is 0xF0), e.g. {0xFF,
     * 0xF3} passes and {0xFF, 0x7F} does not; needs at least two bytes.
     */
    public static boolean isPpcsPacket(byte[] responseHeader) {
        return (responseHeader[0] == -1 && ((responseHeader[1] & 240) >> 4) == 15);
    }

    public Bitmap lastFrame;

    public Bitmap getLastFrame() {
        return lastFrame;
    }

    public void setLastFrame(Bitmap lastFrame) {
        this.lastFrame = lastFrame;
    }

    public FrameRespond fetchFrame(int handleSession, String did) {
        return null;
    }

    /**
     * Recycling frees the bitmap's pixel memory; clearing the field stops later use of the
     * recycled bitmap and makes a second call do nothing.
     */
    public void releaseFrame() {
        if (lastFrame != null) {
            lastFrame.recycle();
            lastFrame = null;
        }
    }

    /**
     * Sends the Base64 public key, the timestamp as a decimal string and the app signature as JSON
     * on command channel 0.
     */
    public final CmdRespond sendAuth(int handleSession, P2pAuthParams authParams) {
        JSONObject payload = new JSONObject();
        payload.put("app_public_key", ByteCrypto.encodeBase64(authParams.getPublicKey()));
        payload.put("timestamp", String.valueOf(authParams.getTimestamp()));
        payload.put("app_sign", authParams.getAppSign());
        return sendRequest2(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_AUTH_REQ, payload.toString());
    }

    /**
     * Writes the request, then reads a 16-byte header whose parsed length tells how many body
     * bytes follow, and reads those into the entity.
     */
    public final CmdRespond sendRequest2(int handleSession, byte channelType, int ppcsIotType, String payload) {
        byte[] cmdBytes = new CmdEntity(ppcsIotType, payload).toByteArray();
        PpcsIotType.toString(ppcsIotType);
        // The write result is only logged; the header read below runs even when the write failed.
        int ret = PPCS_APIs.PPCS_Write(handleSession, channelType, cmdBytes, cmdBytes.length);

        Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", TAG + "|sendRequest()|PPCS_Write() handleSession=" + handleSession
                + " channelType=" + channelType
                + " ppcsIotType=" + ppcsIotType
                + " ret=" + ret
        );

        byte[] buffer = new byte[16];
        ret = readRaw(handleSession, channelType, buffer, new int[]{buffer.length}, timeoutMs);
        Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", TAG + "|sendRequest()|PPCS_Read() handleSession=" + handleSession
                + " channelType=" + channelType
                + " ppcsIotType=" + ppcsIotType +
                " ret=" + ret
        );
        if (ret >= 0) {
            CmdEntity respondCmdEntity = CmdEntity.parseToCmdHeader(buffer);
            // A body is read only when the header announces one; if that read fails, the entity is
            // returned without a body and the result still carries the header's read code.
            if (respondCmdEntity.getLen() > 0) {
                byte[] body = new byte[respondCmdEntity.getLen()];
                int bodyRet = readRaw(handleSession, channelType, body, new int[]{body.length}, timeoutMs);
                Logs.d("GROUP_CAMERA_PLAYER_P2pCameraTAG", TAG + "|sendRequest()|PPCS_Read() respondCmdEntity=" + respondCmdEntity.getLen() + "  bodyRet=" + bodyRet);

                if (bodyRet >= 0) {
                    respondCmdEntity.setBody(body);
                }
            }
            // The code stored is the header read's result, not the body read's.
            return new CmdRespond(respondCmdEntity, ret);
        }
        // On a failed header read the entity is null, so callers must check success before calling
        // getEntity, as getRecordList does.
        return new CmdRespond(null, ret);
    }

    /**
     * P2P 发送开始回放的命令
     */
    public CmdRespond requestPlaybackStart(int handleSession, long utcTimeInSeconds) {
        // The start time goes out as a decimal string of seconds, e.g. 1700000000 becomes
        // "1700000000".
        JSONObject temp = new JSONObject();
        temp.put("start_time", String.valueOf(utcTimeInSeconds));
        return sendRequest2(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_PLAYRBACK_START_REQ, temp.toString());
    }

    /**
     * P2P 发送结束回放的命令
     */
    public CmdRespond requestPlaybackStop(int handleSession) {
        return sendCommand(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_PLAYRBACK_STOP_REQ);
    }

    public CmdRespond requestGetFrame(int handleSession) {
        // Like the other bodiless requests, this goes through sendCommand with a null payload on
        // command channel 0.
        return sendCommand(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_GET_FRAME_REQ);
    }

    /**
     * P2P 发送开始AudioTalk的命令
     */
    public CmdRespond requestSpeakerStart(int handleSession) {
        return sendCommand(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SPEAKER_START_REQ);
    }

    /**
     * Media frames use channel 2, separate from the command channel 0 and the record list channel
     * 3.
     */
    public boolean sendFrame(int handleSession, FrameEntity frameEntity) {
        return writeFrameRaw(handleSession, (byte) 2, frameEntity);
    }

    /**
     * Returns true for any non-negative write result, including a count smaller than the frame
     * length.
     */
    public final boolean writeFrameRaw(int handleSession, byte channelType, FrameEntity frameEntity) {
        byte[] framebytes = frameEntity.toBytesArray();
        int ret = PPCS_APIs.PPCS_Write(handleSession, channelType, framebytes, framebytes.length);
        return !(ret < 0);
    }


    /**
     * P2P 发送 结束ptt Speaker
     */
    public CmdRespond requestSpeakerStop(int handleSession) {
        return sendCommand(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SPEAKER_STOP_REQ);
    }


    public CmdRespond requestStreamStart(int handleSession) {
        return sendCommand(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_STREAM_START_REQ);
    }

    public CmdRespond requestStreamStop(int handleSession) {
        return sendCommand(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_STREAM_STOP_REQ);
    }

    public CmdRespond setStreamChannel(int handleSession, int streamChannel) {
        JSONObject temp = new JSONObject();
        // The channel is stored as a JSON number, unlike start_time in requestPlaybackStart, which
        // is sent as a string.
        temp.put("channel", streamChannel);
        return sendRequest2(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SET_STREAM_INFO_REQ, temp.toString());
    }


    public CmdRespond setVideoSpeed(int handleSession, int videoSpeed) {
        JSONObject temp = new JSONObject();
        temp.put("speed", videoSpeed);
        return sendRequest2(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SET_VIDEOSPEED_REQ, temp.toString());
    }

    public static void printEmpty(SingleObserver<? super P2pInfoEntity> chainEmitter1) {
        System.out.println("");
    }

    /**
     * 拉列表
     */
    public List<RecordBeanDateWrapper> getRecordList(int currentHandleSession) {
        // The record list is requested on channel 3; on failure an empty list is returned and the
        // pending slots are left as they were.
        CmdRespond respond = sendCommand(currentHandleSession, (byte) 3, PpcsIotType.PPCS_IOTYPE_GET_RECORDLIST_REQ);

        List<RecordBeanDateWrapper> recordBeanDateWrappers = new ArrayList<>();
        if (respond.isSuccess()) {
            byte[] body = respond.getEntity().getBody();
            List<TimeSlot> timeSlots = parseTimeSlots(body);
            recordBeanDateWrappers = groupByDate(timeSlots);
            // Clearing the pending slots stops the overlap state of this list from trimming slots
            // in the next fetch.
            pendingEventSlot = null;
            pendingNormalSlot = null;
        }
        return recordBeanDateWrappers;
    }

    /**
     * The first normal slot (type 0) and the first event slot (type 1) kept in a parse; each is
     * set only while null, so later slots of the same type are left as they are.
     */
    public TimeSlot pendingEventSlot;
    public TimeSlot pendingNormalSlot;

    /**
     * Sends a request with a null payload, so only the command type goes out.
     */
    public final CmdRespond sendCommand(int handleSession, byte channelType, int ppcsIotType) {
        return sendRequest2(handleSession, channelType, ppcsIotType, null);
    }

    /**
     * 解析时间段列表（4字节 startTime + 3字节len + 1字节type）
     * <p>
     * 1. normalSlot 与之前的 event 重叠时，截掉 event 的头部，完全覆盖则删除该 event
     * 2. eventSlot 在 normal 之前开始时，截掉其头部
     */
    public final List<TimeSlot> parseTimeSlots(byte[] body) {
        // Reads 8-byte records and keeps only those that have ended by now and start after the
        // fixed threshold 1538323200 seconds; trailing bytes that cannot fill a whole record are
        // ignored.
        List<TimeSlot> timeSlots = new ArrayList<>();
        int offset = 0;

        while (offset < body.length) {
            // 检查是否有足够的字节来解析一个完整的时间段（至少8个字节）
            if (offset + 8 > body.length) {
                break;
            }

            TimeSlot timeSlot = new TimeSlot();
            // Offset advances 4 for the start, 3 for the length and 1 for the type, so each record
            // takes exactly 8 bytes.
            timeSlot.setStartTimeSecond(ByteConverter.readLongLE(body, offset));
            offset += 4;
            timeSlot.setLen(ByteConverter.readUnsignedInt(body, offset, 3));
            offset += 3;
            timeSlot.setType(body[offset]);
            offset += 1;
            timeSlot.setShowTime(DateFormatter.formatMillis("yyyy.MM.dd", timeSlot.getStartTimeSecond() * 1000L));
            if (timeSlot.getEndTimeSecond() * 1000L <= System.currentTimeMillis() && (timeSlot.getStartTimeSecond() > 1538323200L)) {
                if (pendingNormalSlot == null && (timeSlot.getType() == 0)) {
                    pendingNormalSlot = timeSlot;
                    // 如果已经有 eventSlot 了，而且重叠了，截头 event
                    if (pendingEventSlot != null && (timeSlot.getStartTimeSecond() > pendingEventSlot.getStartTimeSecond())) {
                        long delta = (timeSlot.getStartTimeSecond() - pendingEventSlot.getStartTimeSecond());
                        long newLen = pendingEventSlot.getLen() - delta;
                        if (newLen <= 0) {
                            // 整个被吃了，删除
                            timeSlots.remove(pendingEventSlot);
                        } else {
                            // 吃了一部分，截头
                            pendingEventSlot.setStartTimeSecond(timeSlot.getStartTimeSecond());
                            pendingEventSlot.setLen(newLen);
                        }
                    }
                }
                if (pendingEventSlot == null && timeSlot.getType() == 1) {
                    pendingEventSlot = timeSlot;
                    // 如果 timeSlot 在 normal 之前开始，则截头
                    if (pendingNormalSlot != null) {
                        // Example: event starts at 100 with length 50 and the normal slot at 120;
                        // the event becomes start 120, length 30. If the length is not larger than
                        // the gap, the event is kept unchanged.
                        if (timeSlot.getStartTimeSecond() < pendingNormalSlot.getStartTimeSecond()) {
                            long delta = pendingNormalSlot.getStartTimeSecond() - timeSlot.getStartTimeSecond();
                            long newLen = timeSlot.getLen() - delta;
                            if (newLen > 0) {
                                timeSlot.setStartTimeSecond(pendingNormalSlot.getStartTimeSecond());
                                timeSlot.setLen(newLen);
                            }
                        }
                    }

                }

                // Every slot that passed the time filter is added, trimmed or not; only the first
                // slot of each type is ever adjusted.
                timeSlots.add(timeSlot);
            }


        }

        return timeSlots;
    }

    /**
     * Groups slots into wrappers by their day string and sorts the wrappers by their start second;
     * a wrapper takes its start from the first slot placed in it.
     */
    public final List<RecordBeanDateWrapper> groupByDate(List<TimeSlot> timeSlots) {
        Map<String, RecordBeanDateWrapper> recordBeanDateWrapperMap = new HashMap<>();
        List<RecordBeanDateWrapper> recordBeanDateWrappers = new ArrayList<>();

        if (!timeSlots.isEmpty()) {
            TimeSlot pre = timeSlots.get(0);
            for (int i = 0; i < timeSlots.size(); ++i) {
                TimeSlot current = timeSlots.get(i);
                // Slots without a day string are skipped but still become pre.
                if (current.getShowTime() == null) {

                } else if (!current.getShowTime().equals(pre.getShowTime())) {
                    // 如果和上一个 timeSlot 时间不同
                    if (recordBeanDateWrapperMap.get(current.getShowTime()) == null) {
                        RecordBeanDateWrapper recordBeanDateWrapper = new RecordBeanDateWrapper();
                        recordBeanDateWrapper.date = current.getShowTime();
                        recordBeanDateWrapper.setShortDate(DateFormatter.formatMillis("MM.dd", current.getStartTimeSecond() * 1000L));
                        recordBeanDateWrapper.setStartDateSecond(current.getStartTimeSecond());
                        List<TimeSlot> temp = recordBeanDateWrapper.getRecordBeans();
                        temp.add(current);
                        Log.d(TAG, "RDT_Read shortDate: " + recordBeanDateWrapper.getShortDate());
                        recordBeanDateWrappers.add(recordBeanDateWrapper);
                        recordBeanDateWrapperMap.put(current.getShowTime(), recordBeanDateWrapper);
                    } else {
                        // 已有该日期时跳过，不更新 pre
                        continue;
                    }
                } else {
                    if (current.getShowTime() != null) {
                        RecordBeanDateWrapper recordBeanDateWrapper = recordBeanDateWrapperMap.get(current.getShowTime());
                        if (recordBeanDateWrapper == null) {
                            recordBeanDateWrapper = new RecordBeanDateWrapper();
                            recordBeanDateWrapper.date = current.getShowTime();
                            recordBeanDateWrapper.setShortDate(DateFormatter.formatMillis("MM.dd", current.getStartTimeSecond() * 1000L));
                            Log.d(TAG, "RDT_Read shortDate: " + recordBeanDateWrapper.getShortDate());
                            recordBeanDateWrapper.setStartDateSecond(current.getStartTimeSecond());
                            recordBeanDateWrappers.add(recordBeanDateWrapper);
                            recordBeanDateWrapperMap.put(current.getShowTime(), recordBeanDateWrapper);
                        }
                        List<TimeSlot> temp = recordBeanDateWrapper.getRecordBeans();
                        temp.add(current);
                    }
                }

                pre = current;
            }
        }

        // Counted only for the log line below.
        int remembered = 0;
        for (RecordBeanDateWrapper wrapper : recordBeanDateWrappers) {
            remembered += wrapper.getRecordBeans().size();
        }
        Collections.sort(recordBeanDateWrappers, (wpt1, wpt2) -> compareByStartDate(wpt1, wpt2));
        Log.d(TAG, "RDT_Read recordBeanDateWrappers: " + recordBeanDateWrappers.size() + ",TimeSlot: " + remembered);
        return recordBeanDateWrappers;
    }

    /**
     * Long.compare avoids the overflow that subtracting two long values and casting to int could
     * cause.
     */
    public static int compareByStartDate(RecordBeanDateWrapper a, RecordBeanDateWrapper b) {
        return Long.compare(a.getStartDateSecond(), b.getStartDateSecond());
    }

    /**
     * Source retention keeps these annotations at source level only; they cannot be seen through
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetainedFlag {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetainedMarker {
    }

    /**
     * Sends a key from AecAudioEngine.createKey under "aec" on command channel 0.
     */
    public CmdRespond requestAecKey(int handleSession) {
        JSONObject body = new JSONObject();
        body.put("aec", AecAudioEngine.createKey());
        return sendRequest2(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_AEC_KEY_REQ, body.toString());
    }
}
