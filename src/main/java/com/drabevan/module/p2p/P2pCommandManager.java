/*
 * Connects to cameras and talks to them through the PPCS native API, using one lazily created
 * shared instance. connect queries the cloud for the password state and then the P2P info. It
 * opens a native session and has the server sign a freshly generated key pair, then sends an auth
 * command before storing the session id in a P2pDownloadConnector. Commands are framed by
 * CmdEntity and sent through sendCmd, which reads 16-byte headers and bodies via readCmdRespond
 * and keeps reading on channel 0 until the response id matches. Record lists from channel 3 become
 * 8-byte time slots grouped by local day, and downloadFile reads 20-byte file heads and blocks on
 * channel 5 into a MediaStore video, posting progress on LiveEventBus. Static timestamps and
 * buildSpan log how long each step takes.
 */
package com.drabevan.module.p2p;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.arms.repository.utils.RepositoryUtils;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.exception.ApiException;
import com.drabevan.external.utils.log.Logs;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.CmdEntity;
import com.drabevan.module.p2p.entity.CmdRespond;
import com.drabevan.module.p2p.entity.HttpRespond;
import com.drabevan.module.p2p.entity.LocalVideoDownloadEvent;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pDownloadConnector;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.P2pInfoEntity;
import com.drabevan.module.p2p.entity.P2pRespond;
import com.drabevan.module.p2p.entity.PPCSFileHead;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.PpcsIotType;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.p2p.entity.TimeSlot;
import com.drabevan.module.p2p.model.api.P2pApi;
import com.drabevan.module.p2p.model.entity.P2pHasPwdRequestBody;
import com.drabevan.module.p2p.model.entity.P2pSignRequestBody;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import schedulers.IoScheduler;
import schedulers.AppSchedulers;
import app.util6.ByteCrypto;
import app.util6.DateFormatter;
import app.util6.ByteConverter;
import lumi.module.core.DebugFlags;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public class P2pCommandManager {
    public static final String P2P_GET_FRAME = "p2p_get_frame";
    public static final String P2P_SEND_REQUEST = "p2p_send_request";
    public static final String CMD_SWITCH_MODE = "CMD_SWITCH_MODE";
    public static final String CMD_GET_FRAME = "CMD_GET_FRAME";
    public static final String CMD_START_STREAM = "CMD_START_STREAM";
    public static final String CMD_STOP_STREAM = "CMD_STOP_STREAM";
    public static final String CMD_START_RECORD = "CMD_START_RECORD";
    public static final String CMD_GET_RECORD_LIST = "CMD_GET_RECORD_LIST";
    public static final String CMD_SEND_AUDIO = "CMD_SEND_AUDIO";
    public static final String CMD_START_SEND_AUDIO = "CMD_START_SEND_AUDIO";
    public static final String CMD_STOP_SEND_AUDIO = "CMD_STOP_SEND_AUDIO";
    public static final String CMD_SWITCH_PLAYBACK_SPEED = "CMD_SWITCH_PLAYBACK_SPEED";
    public static final String CMD_SWITCH_VIDEO_RESOLUTION = "CMD_SWITCH_VIDEO_RESOLUTION";
    public static final String CMD_SEND_AEC_REQ = "CMD_SEND_AEC_REQ";
    /**
     * Raised by checkPwdAndGetInfo when the cloud reports pwdState 1 and the caller passed an
     * empty password.
     */
    public static final int ERROR_NEED_PASSWORD = 1704;
    public static final int ERROR_CODE_1703 = 1703;
    public static final int ERROR_CODE_917 = 917;
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object.
     */
    public static volatile P2pCommandManager instance;
    /**
     * Timeout passed to every PPCS_Read in this class; it is static, so changing it affects all
     * sessions at once.
     */
    public static int readTimeout = 10000;
    /**
     * Timing marks shared by every caller; each connect overwrites totalStartTime through
     * checkPwdAndGetInfo, and showSpan measures against it.
     */
    public static long totalStartTime;
    public static long totalEndTime;
    public static long firstFrameTime;
    public static long frameRenderedTime;
    public static final int PARAM_NONE = 0;
    public static final int PARAM_ONE = 1;
    public static final int PARAM_TWO = 2;
    /**
     * Single-bit masks that can be OR-ed together, e.g. FLAG_BIT_0 | FLAG_BIT_2 gives 5.
     */
    public static final int FLAG_BIT_0 = 1;
    public static final int FLAG_BIT_1 = 2;
    public static final int FLAG_BIT_2 = 4;
    public static final int FLAG_BIT_3 = 8;
    public static final int FLAG_BIT_4 = 16;
    public static final String TAG = "P2pCameraDownloadApi";
    /**
     * The path constants here serve as step labels inside P2pConnectorRespond errors; the Retrofit
     * service builds the actual requests.
     */
    public static final String PATH_P2P_INFO = "app/v1.0/lumi/devex/camera/p2p/info";
    public static final String PATH_P2P_SIGN = "app/v1.0/lumi/devex/camera/p2p/sign";
    public static final String PATH_PWD_STATE = "app/v1.0/lumi/devex/device/pwd/state/query";
    /**
     * STEP_CONNECT and STEP_AUTH label connect and auth failures and the auth timing log in this
     * class.
     */
    public static final String STEP_CONNECT = "p2p_connect";
    public static final String STEP_AUTH = "p2p_auth";
    public static final String STEP_INFO = "p2p_info";
    public static final String STEP_START_LIVE = "p2p_start_live";
    public static final String STEP_CHANGE_PLAY_SPEED = "p2p_change_play_speed";
    /**
     * Both slots are reset to null every time a record list is fetched successfully.
     */
    public TimeSlot startSlot;
    public TimeSlot endSlot;
    public Bitmap frameBitmap;
    /**
     * init is called again with the entity's init string at the start of every connectAndAuth.
     */
    public DeviceP2pImpl deviceP2p = DeviceP2pImpl.Companion.getInstance();
    public byte connectMode1 = 1;
    public byte connectMode126 = 126;
    public byte connectMode125 = 125;
    public byte connectMode123 = 123;
    public byte connectMode122 = 122;
    public byte connectMode63 = 63;
    public byte connectMode32 = 32;
    public byte connectMode30 = 30;
    /**
     * The mode actually passed to PPCS_ConnectByServer in openSession; it starts equal to
     * connectMode122.
     */
    public byte connectMode = 122;
    public String cachedName = null;
    /**
     * Told about responses whose id does not match the request in sendCmd; while null, such
     * responses are skipped without notice.
     */
    public CommandListener commandListener = null;
    public int retryLimit = 20;
    /**
     * Retrofit service created once per instance from the app's repository manager.
     */
    public final P2pApi p2pApi = RepositoryUtils.repositoryManager(AppManagerKt.getApp())
            .obtainRetrofitService(P2pApi.class);

    /**
     * Bridges the Retrofit result into the Single built by getP2pSign; response.data is passed on
     * without checking the response status.
     */
    public static void onSignSuccess(SingleObserver observer, ApiResponseWithJava response) throws Exception {
        observer.onSuccess(response.data);
    }

    /**
     * An ApiException is wrapped into a P2pConnectorException carrying the server message and
     * code, with PATH_P2P_SIGN as the step; any other throwable is forwarded unchanged.
     */
    public static void onSignError(SingleObserver observer, Throwable th) throws Exception {
        if (th instanceof ApiException) {
            ApiException apiException = (ApiException) th;
            observer.onError(new P2pConnectorException(new P2pConnectorRespond(PATH_P2P_SIGN,
                    new HttpRespond(apiException.getErrMsg(), apiException.getErrCode()))));
        } else {
            observer.onError(th);
        }
    }

    /**
     * response.data must be a JSON string. A null parse or a missing key yields 0, which
     * checkPwdAndGetInfo treats as no password needed; {"pwdState":1} yields 1.
     */
    public static Integer parsePwdState(ApiResponseWithJava response) throws Exception {
        JSONObject parseObject = JSON.parseObject((String) response.data);
        return parseObject != null && parseObject.containsKey("pwdState") ? parseObject.getIntValue("pwdState") : 0;
    }

    /**
     * Logs the info-request time from start. A non-success status becomes a P2pConnectorException
     * labeled with the info path, carrying the response message and error code.
     */
    public static SingleSource<P2pInfoEntity> handleP2pInfoResponse(long start, ApiResponseWithJava response)
            throws Exception {
        buildSpan("https_getP2pInfo", start, System.currentTimeMillis());
        if (response.status == ApiResponseWithJava.Status.SUCCESS) {
            return Single.just((P2pInfoEntity) response.data);
        }
        return Single.error(new P2pConnectorException(new P2pConnectorRespond(PATH_P2P_INFO,
                new HttpRespond(response.message, response.errorCode))));
    }

    /**
     * Used in doOnError, so a failed sign request or a failed auth closes the native session while
     * the error still flows downstream.
     */
    public static void closeSessionOnError(int session, Throwable th) throws Exception {
        getInstance().close(session);
    }

    /**
     * Last step of connect. An ApiException from any stage is wrapped with PATH_P2P_SIGN as the
     * label, and errors that are already P2pConnectorException pass through.
     */
    public static SingleSource<Integer> mapApiError(Throwable th) throws Exception {
        if (th instanceof ApiException) {
            ApiException apiException = (ApiException) th;
            return Single.error(new P2pConnectorException(new P2pConnectorRespond(PATH_P2P_SIGN,
                    new HttpRespond(apiException.getErrMsg(), apiException.getErrCode()))));
        }
        return Single.error(th);
    }

    public static void markFrameStart() {
        firstFrameTime = System.currentTimeMillis();
    }

    public static void markTotalStart() {
        totalStartTime = System.currentTimeMillis();
    }

    /**
     * Measures from the last markFrameStart to now and logs it.
     */
    public static void markFirstFrameRendered() {
        frameRenderedTime = System.currentTimeMillis();
        buildSpan("接收到第一个Frame后到画面渲染出来所消耗的时间", firstFrameTime, frameRenderedTime);
    }

    /**
     * Only writes a debug log line; nothing is stored.
     */
    public static void buildSpan(String step, long start, long end) {
        Log.d("出图耗时统计", "阶段：" + step + ", 耗时：" + formatSeconds(end - start) + "s");
    }

    /**
     * Uses float seconds with a Locale.US dot, e.g. 1234 ms gives "1.234".
     */
    public static String formatSeconds(long millis) {
        return String.format(Locale.US, "%.3f", millis / 1000.0F);
    }

    /**
     * Logs the total time since markTotalStart, which checkPwdAndGetInfo calls at the start of
     * each connect.
     */
    public static void showSpan() {
        totalEndTime = System.currentTimeMillis();
        buildSpan("出图总耗时", totalStartTime, totalEndTime);
    }

    public static P2pCommandManager getInstance() {
        if (instance == null) {
            synchronized (P2pCommandManager.class) {
                if (instance == null) {
                    instance = new P2pCommandManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same parsing as parsePwdState: a missing key or unparsable data gives 0; used by
     * queryHasPwd.
     */
    public static Integer parsePwdStateForQuery(ApiResponseWithJava response) throws Exception {
        JSONObject parseObject = JSON.parseObject((String) response.data);
        return parseObject != null && parseObject.containsKey("pwdState") ? parseObject.getIntValue("pwdState") : 0;
    }

    /**
     * Subscribes at once, on the calling thread, and routes the outcome to observer through
     * onSignSuccess or onSignError.
     */
    public final void requestSign(P2pSignRequestBody body, SingleObserver observer) {
        p2pApi.getP2pSign(body).subscribe(response -> onSignSuccess(observer, response),
                th -> onSignError(observer, th));
    }

    /**
     * Runs inside connect's flatMap, so the thrown exception becomes an error of the chain.
     * pwdState must not be null because it is unboxed. The total timer starts here, and the
     * info-request span is measured from just before the request.
     */
    public final SingleSource<P2pInfoEntity> checkPwdAndGetInfo(String pwd, String did, Integer pwdState)
            throws Exception {
        markTotalStart();
        if (pwdState.intValue() == 1 && TextUtils.isEmpty(pwd)) {
            throw new P2pConnectorException(new P2pConnectorRespond(PATH_PWD_STATE,
                    new HttpRespond("Need input password", ERROR_NEED_PASSWORD)));
        }
        long currentTimeMillis = System.currentTimeMillis();
        return p2pApi.getP2pInfo(did).flatMap(response -> handleP2pInfoResponse(currentTimeMillis, response));
    }

    /**
     * Reads sign, time and p2pDevPublicKey from the sign response. A non-numeric time throws
     * NumberFormatException and fails the chain. appSignData must be set before deriveKey reads it
     * back. The device key decoded from Base64 is combined with this side's private key into
     * extraBytes, and then the auth command is sent on the open session.
     */
    public final Integer handleSignResponse(long start, P2pAuthParams p2pAuthParams, P2pInfoEntity p2pInfoEntity,
            int session, P2pDownloadConnector connector, ApiResponseWithJava response) throws Exception {
        buildSpan("https_p2pSign", start, System.currentTimeMillis());
        JSONObject parseObject = JSON.parseObject((String) response.data);
        p2pAuthParams.setAppSign(parseObject.getString("sign"));
        p2pAuthParams.setTimestamp(Long.parseLong(parseObject.getString("time")));
        p2pAuthParams.setAppSignData(parseObject.getString("p2pDevPublicKey"));
        p2pAuthParams.setLabel(p2pInfoEntity.getP2pId());
        p2pAuthParams.setExtraBytes(ByteCrypto.deriveKey(ByteCrypto.decodeBase64(p2pAuthParams.getAppSignData()),
                p2pAuthParams.getPrivateKey()));
        long currentTimeMillis = System.currentTimeMillis();
        P2pRespond respond = sendAuthRequest(session, p2pAuthParams);
        buildSpan(STEP_AUTH, currentTimeMillis, System.currentTimeMillis());
        // The session is closed before throwing, so the connector never keeps a handle that failed
        // auth.
        if (!respond.isSuccess()) {
            getInstance().close(session);
            throw new P2pConnectorException(new P2pConnectorRespond(STEP_AUTH, respond));
        }
        // The connector gets the session and keys only after auth succeeds; its listeners are then
        // notified with the auth respond.
        connector.setHandleSession(session);
        connector.setKey(p2pAuthParams);
        connector.notifyConnectorSuccessResult(new P2pConnectorRespond(STEP_AUTH, respond));
        return session;
    }

    /**
     * Sets handler state 2 and initializes the SDK on every call. A connector session that
     * PPCS_Check still reports as live is returned as-is, with no sign or auth step. Otherwise a
     * new session is opened, a key pair is made, the server signs the public key, and
     * handleSignResponse authenticates. A negative open result becomes a STEP_CONNECT error.
     */
    public final SingleSource<Integer> connectAndAuth(P2pDownloadConnector.P2pHandler handler,
            P2pDownloadConnector connector, String did, String pwd, P2pInfoEntity entity) throws Exception {
        handler.setNetState(2);
        long currentTimeMillis = System.currentTimeMillis();
        deviceP2p.init(entity.getInitStringApp());
        buildSpan("p2p_initP2pSdk", currentTimeMillis, System.currentTimeMillis());
        // Reuse the existing session while it is still alive, otherwise close it
        if (connector.getHandleSession() != P2pDownloadConnector.INVALID_SESSION_ID) {
            if (checkSession(connector.getHandleSession())) {
                Log.e(TAG, "复用handleSession = " + connector.getHandleSession());
                return Single.just(connector.getHandleSession());
            }
            Log.d(TAG, "close Session = " + connector.getHandleSession());
            close(connector.getHandleSession());
            // Cleared after closing, so a later failure in this call cannot leave the closed id
            // for reuse.
            connector.setHandleSession(P2pDownloadConnector.INVALID_SESSION_ID);
        }
        long connectStart = System.currentTimeMillis();
        int session = openSession(entity);
        long connectEnd = System.currentTimeMillis();
        buildSpan("p2p_connect did = " + did, connectStart, connectEnd);
        if (session >= 0) {
            P2pAuthParams p2pAuthParams = new P2pAuthParams();
            long keyPairStart = System.currentTimeMillis();
            // Called with the params' own key arrays before the public key is encoded for the sign
            // request, so it has to run first.
            ByteCrypto.setKey(p2pAuthParams.getPublicKey(), p2pAuthParams.getPrivateKey());
            buildSpan("local_generator_keyPair", keyPairStart, System.currentTimeMillis());
            P2pSignRequestBody body = new P2pSignRequestBody();
            body.setDid(did);
            body.setDevPwd(pwd);
            body.setP2pAppPublicKey(ByteCrypto.encodeBase64(p2pAuthParams.getPublicKey()));
            long signStart = System.currentTimeMillis();
            // The session is captured by the lambdas; doOnError closes it if either the sign
            // request or the auth inside map fails.
            return p2pApi.getP2pSign(body)
                    .map(response -> handleSignResponse(signStart, p2pAuthParams, entity, session, connector, response))
                    .doOnError(th -> closeSessionOnError(session, th));
        }
        // The negative code from openSession is carried in a CmdRespond as the error detail.
        return Single.error(new P2pConnectorException(new P2pConnectorRespond(STEP_CONNECT, new CmdRespond(session))));
    }

    /**
     * Reads consecutive 8-byte records; a trailing piece shorter than 8 bytes is ignored, so 20
     * bytes give two records. The date label uses the default locale and time zone and is
     * recomputed only when a slot starts outside the current local-day window. Only slots that
     * have already ended and that start after a fixed cutoff are kept.
     */
    public List<TimeSlot> parseTimeSlots(byte[] data) {
        List<TimeSlot> list = new ArrayList<>();
        Format format = new SimpleDateFormat("yyyy.MM.dd");
        String showTime = "";
        long dayStart = 0L;
        int offset = 0;
        long dayEnd = 0L;
        // Each record is 8 bytes: 4 bytes start time, 3 bytes length, 1 byte type
        while (offset < data.length && offset + 8 <= data.length) {
            TimeSlot slot = new TimeSlot();
            slot.setStartTimeSecond(ByteConverter.readLongLE(data, offset));
            slot.setLen(ByteConverter.readUnsignedInt(data, offset + 4, 3));
            slot.setType(data[offset + 7]);
            offset += 8;
            long startMillis = slot.getStartTimeSecond() * 1000L;
            // dayStart and dayEnd start at 0, so the first slot always computes its day unless it
            // starts at 0 ms, which keeps the empty label.
            if (dayStart > startMillis || startMillis > dayEnd) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startMillis);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayStart = calendar.getTime().getTime();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                dayEnd = calendar.getTime().getTime();
                showTime = format.format(Long.valueOf(startMillis));
            }
            slot.setShowTime(showTime);
            // getEndTimeSecond is computed by TimeSlot; slots still running at parse time are
            // dropped.
            if (slot.getEndTimeSecond() * 1000L <= System.currentTimeMillis() && slot.getStartTimeSecond() > 1538323200L) {
                list.add(slot);
            }
        }
        return list;
    }

    /**
     * Returns the PPCS status code; the callers in this class treat negative values as failure.
     */
    public final int read(int session, byte channel, byte[] buffer, int[] size, int timeout) {
        return PPCS_APIs.PPCS_Read(session, channel, buffer, size, timeout);
    }

    /**
     * Caps the block at 1048576 bytes (1024 × 1024) and reads it on channel 5 into a buffer of
     * exactly blockSize. A -3 result throws IOException so downloadFile can report a missing file;
     * any other negative result returns null.
     */
    public final byte[] readBlock(int session, long blockSize) throws IOException {
        byte[] result = null;
        if (blockSize > 1048576L) {
            Log.e(TAG, "Block size too large");
            return null;
        }
        int[] size = new int[1];
        int length = (int) blockSize;
        byte[] buffer = new byte[length];
        size[0] = length;
        int ret = read(session, (byte) 5, buffer, size, readTimeout);
        if (ret == -3) {
            throw new IOException("File not found");
        }
        return ret >= 0 ? buffer : result;
    }

    /**
     * Reads a 16-byte header, then a body of the length it declares. Bodies over 1 MiB are not
     * read and come back with code -1. A zero length returns the header status, and a failed
     * header gives a null entity. Channel 3 is read in chunks, while other channels use a single
     * read.
     */
    @NotNull
    public final CmdRespond readCmdRespond(int session, byte channel) {
        byte[] header = new byte[16];
        int headerRet = PPCS_APIs.PPCS_Read(session, channel, header, new int[]{16}, readTimeout);
        if (headerRet >= 0) {
            CmdEntity entity = CmdEntity.parseToCmdHeader(header);
            if (entity.getLen() > 1048576) {
                Log.e(TAG, "Respond body too large: " + entity.getLen());
                return new CmdRespond(entity, -1);
            }
            if (entity.getLen() > 0) {
                byte[] body = new byte[entity.getLen()];
                int[] size = {entity.getLen()};
                int bodyRet;
                if (channel == 3) {
                    // Record lists are read in chunks of at most 10000 bytes
                    int remainSize = entity.getLen();
                    int copied = 0;
                    bodyRet = 0;
                    int chunkSize;
                    // For a 25000-byte body this reads 10000, 10000 and 5000 bytes, copied at
                    // offsets 0, 10000 and 20000. A failed chunk stops the loop with a negative
                    // bodyRet.
                    for (; remainSize > 0; remainSize -= chunkSize) {
                        int[] wantToReadSize = {10000};
                        if (remainSize < 10000) {
                            wantToReadSize[0] = remainSize;
                        }
                        byte[] chunk = new byte[wantToReadSize[0]];
                        bodyRet = PPCS_APIs.PPCS_Read(session, channel, chunk, wantToReadSize, readTimeout);
                        if (bodyRet < 0) {
                            Log.e(TAG,
                                    "Error! Read Record List. bodyRet = " + bodyRet + " wantToReadSize = " + wantToReadSize[0]
                                    + " remainSize = " + remainSize);
                            break;
                        }
                        System.arraycopy(chunk, 0, body, copied, wantToReadSize[0]);
                        chunkSize = wantToReadSize[0];
                        copied += chunkSize;
                    }
                } else {
                    bodyRet = PPCS_APIs.PPCS_Read(session, channel, body, size, readTimeout);
                }
                // The body is attached only when the last read succeeded, so a failed read leaves
                // the entity without this body.
                if (bodyRet >= 0) {
                    entity.setBody(body);
                }
                return new CmdRespond(entity, bodyRet);
            }
            return new CmdRespond(entity, headerRet);
        }
        return new CmdRespond(null, headerRet);
    }

    /**
     * Reads a 20-byte head on channel 5. -3 throws IOException and other negative codes return
     * null, which downloadFile treats as "read again".
     */
    public final PPCSFileHead readFileHead(int session) throws IOException {
        byte[] buffer = new byte[20];
        int ret = read(session, (byte) 5, buffer, new int[]{20}, readTimeout);
        if (ret == -3) {
            throw new IOException("File not found");
        }
        if (ret < 0) {
            return null;
        }
        return PPCSFileHead.parseHeader(buffer);
    }

    /**
     * Recycles the bitmap and clears the field, so getFrameBitmap returns null afterwards; the old
     * bitmap must not be drawn again.
     */
    public void recycleBitmap() {
        Bitmap bitmap = this.frameBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.frameBitmap = null;
        }
    }

    /**
     * Needs params already filled by handleSignResponse. Sent on channel 0, so sendCmd waits for
     * the matching id and leaves auth requests out of its debug log.
     */
    public final CmdRespond sendAuthRequest(int session, P2pAuthParams p2pAuthParams) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("app_public_key", ByteCrypto.encodeBase64(p2pAuthParams.getPublicKey()));
        jSONObject.put("timestamp", String.valueOf(p2pAuthParams.getTimestamp()));
        jSONObject.put("app_sign", p2pAuthParams.getAppSign());
        String payload = jSONObject.toString();
        return sendCmd(session, (byte) 0, PpcsIotType.PPCS_IOTYPE_AUTH_REQ, payload);
    }

    /**
     * offset is always 0, so the device sends the record from its start; downloadFile then reads
     * the blocks.
     */
    public CmdRespond startDownload(int session, long startTime) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("start_time", String.valueOf(startTime));
        jSONObject.put("offset", Integer.valueOf(0));
        return sendCmd(session, (byte) 0, PpcsIotType.PPCS_IOTYPE_DOWNLOAD_FILE_START_REQ, jSONObject.toString());
    }

    /**
     * The payload is an empty JSON object, "{}".
     */
    public CmdRespond stopDownload(int session) {
        JSON json = new JSONObject();
        return sendCmd(session, (byte) 0, PpcsIotType.PPCS_IOTYPE_DOWNLOAD_FILE_STOP_REQ, json.toString());
    }

    public CmdRespond getFrame(int session) {
        return sendEmptyCmd(session, (byte) 0, PpcsIotType.PPCS_IOTYPE_GET_FRAME_REQ);
    }

    /**
     * Uses channel 3, so sendCmd reads the body in chunks and does not loop on ids. Returns null,
     * not an empty list, when the command fails.
     */
    public List<RecordBeanDateWrapper> getRecordList(int session) {
        CmdRespond respond = sendEmptyCmd(session, (byte) 3, PpcsIotType.PPCS_IOTYPE_GET_RECORDLIST_REQ);
        if (respond.isSuccess()) {
            List<RecordBeanDateWrapper> list = groupByDate(parseTimeSlots(respond.getEntity().getBody()));
            endSlot = null;
            startSlot = null;
            if (DebugFlags.isDebug()) {
                Logs.d(new Object[]{TAG, "record list respond body = " + list});
            }
            return list;
        }
        if (DebugFlags.isDebug()) {
            Logs.d(new Object[]{TAG, "record list respond body = " + respond});
        }
        return null;
    }

    /**
     * Same as getRecordList, but keeps the respond so the caller can read its code; the list is
     * null on failure.
     */
    public Pair<CmdRespond, List<RecordBeanDateWrapper>> getRecordListWithRespond(int session) {
        CmdRespond respond = sendEmptyCmd(session, (byte) 3, PpcsIotType.PPCS_IOTYPE_GET_RECORDLIST_REQ);
        if (respond.isSuccess()) {
            List<RecordBeanDateWrapper> list = groupByDate(parseTimeSlots(respond.getEntity().getBody()));
            endSlot = null;
            startSlot = null;
            if (DebugFlags.isDebug()) {
                Logs.d(new Object[]{TAG, "record list respond body = " + list});
            }
            return new Pair<>(respond, list);
        }
        if (DebugFlags.isDebug()) {
            Logs.d(new Object[]{TAG, "record list respond body = " + respond});
        }
        return new Pair<>(respond, null);
    }

    /**
     * The payload is null, leaving CmdEntity to build a command without a body.
     */
    public final CmdRespond sendEmptyCmd(int session, byte channel, int type) {
        return sendCmd(session, channel, type, null);
    }

    /**
     * Writes the framed command and reads one response. On channel 0 it keeps reading until a
     * response id equals the request id, and each read is bounded by readTimeout. Other channels
     * return the first response whatever its id. The loop also stops when the header read fails,
     * returning that failure.
     */
    public final CmdRespond sendCmd(int session, byte channel, int type, String payload) {
        CmdEntity entity = new CmdEntity(type, payload);
        byte[] bytes = entity.toByteArray();
        PpcsIotType.toString(type);
        PPCS_APIs.PPCS_Write(session, channel, bytes, bytes.length);
        CmdRespond respond;
        // Keep reading until the respond matches the request id; mismatches go to the listener
        do {
            respond = readCmdRespond(session, channel);
            if (channel == 0 && PpcsIotType.PPCS_IOTYPE_AUTH_REQ != entity.getType() && DebugFlags.isDebug()) {
                Log.d(TAG, "request body = " + entity + " respond body = " + respond);
            }
            // Each mismatched response is handed to the listener before the next read, so it is
            // not lost silently when a listener is set.
            if (respond.getEntity() != null && respond.getEntity().getId() != entity.getId() && channel == 0) {
                CommandListener listener = this.commandListener;
                if (listener != null) {
                    listener.onMismatch(entity, respond);
                }
            }
        } while (respond.getEntity() != null && respond.getEntity().getId() != entity.getId() && channel == 0);
        return respond;
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null turns notification off.
     */
    public void setCommandListener(CommandListener listener) {
        this.commandListener = listener;
    }

    /**
     * Only stores the reference; recycleBitmap is where a bitmap gets recycled.
     */
    public void setFrameBitmap(Bitmap bitmap) {
        this.frameBitmap = bitmap;
    }

    /**
     * Groups slots by their showTime label, keeping input order within each group. The first slot
     * of a label sets the short date and start second. Slots labeled A, A, B give two wrappers
     * holding 2 and 1 slots, which are then sorted by RecordBeanDateWrapper's natural order.
     */
    public List<RecordBeanDateWrapper> groupByDate(List<TimeSlot> list) {
        HashMap<String, RecordBeanDateWrapper> map = new HashMap<>();
        List<RecordBeanDateWrapper> wrappers = new ArrayList<>();
        boolean empty = list.isEmpty();
        int slotCount = 0;
        if (!empty) {
            for (int index = 0; index < list.size(); index++) {
                TimeSlot slot = list.get(index);
                // Slots from parseTimeSlots always carry a label, possibly the empty one, so this
                // only skips slots built elsewhere.
                if (slot.getShowTime() != null) {
                    RecordBeanDateWrapper wrapper = map.get(slot.getShowTime());
                    if (wrapper == null) {
                        wrapper = new RecordBeanDateWrapper();
                        wrapper.date = slot.getShowTime();
                        wrapper.setShortDate(DateFormatter.formatMillis("MM.dd", slot.getStartTimeSecond() * 1000L));
                        wrapper.setStartDateSecond(slot.getStartTimeSecond());
                        wrappers.add(wrapper);
                        map.put(slot.getShowTime(), wrapper);
                    }
                    wrapper.getRecordBeans().add(slot);
                }
            }
        }
        // The total count is used only in the log line below.
        for (RecordBeanDateWrapper wrapper : wrappers) {
            slotCount += wrapper.getRecordBeans().size();
        }
        Collections.sort(wrappers);
        Log.d(TAG, "RDT_Read recordBeanDateWrappers: " + wrappers.size() + ",TimeSlot: " + slotCount);
        return wrappers;
    }

    /**
     * Registers a finished download by its file path; date_added is in seconds, so the millisecond
     * clock is divided by 1000.
     */
    public final void insertToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("mime_type", "video/mp4");
        values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000L));
        LumiConfigWrapper.getApp().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread; a missing pwdState key comes
     * back as 0.
     */
    public Single<Integer> queryHasPwd(String did) {
        P2pHasPwdRequestBody body = new P2pHasPwdRequestBody();
        body.setDid(did);
        return p2pApi.queryHasPwd(body).map(response -> parsePwdStateForQuery(response))
                .subscribeOn(IoScheduler.io()).observeOn(AppSchedulers.mainThread());
    }

    /**
     * PPCS_Check returning 0 means the session is still usable; the filled session info is
     * discarded.
     */
    public final boolean checkSession(int session) {
        return PPCS_APIs.PPCS_Check(session, new st_PPCS_Session()) == 0;
    }

    /**
     * A standalone sign request: it makes a key pair, sends its public key and returns only the
     * sign string. The keys are not kept. It runs on IO and delivers on the main thread, with
     * errors mapped by onSignError.
     */
    public Single<String> getP2pSign(String did, String pwd) {
        P2pAuthParams p2pAuthParams = new P2pAuthParams();
        ByteCrypto.setKey(p2pAuthParams.getPublicKey(), p2pAuthParams.getPrivateKey());
        P2pSignRequestBody body = new P2pSignRequestBody();
        body.setDid(did);
        body.setDevPwd(pwd);
        body.setP2pAppPublicKey(ByteCrypto.encodeBase64(p2pAuthParams.getPublicKey()));
        return Single.<String>unsafeCreate(observer -> requestSign(body, observer))
                .subscribeOn(IoScheduler.io()).observeOn(AppSchedulers.mainThread());
    }

    /**
     * Non-positive ids are ignored, so closing an invalid or failed session id does nothing.
     */
    public void close(int session) {
        if (session > 0) {
            Log.d(TAG, "close Session = " + session);
            PPCS_APIs.PPCS_Close(session);
        }
    }

    /**
     * Order: password state, then P2P info, then native connect and auth; every error ends in
     * mapApiError. No schedulers are applied here, unlike queryHasPwd, so the chain runs on
     * whichever thread subscribes.
     */
    public Single<Integer> connect(String did, String pwd, P2pDownloadConnector connector,
            P2pDownloadConnector.P2pHandler handler) {
        P2pHasPwdRequestBody body = new P2pHasPwdRequestBody();
        body.setDid(did);
        return p2pApi.queryHasPwd(body).map(response -> parsePwdState(response))
                .flatMap(pwdState -> checkPwdAndGetInfo(pwd, did, pwdState))
                .flatMap(entity -> connectAndAuth(handler, connector, did, pwd, entity))
                .onErrorResumeNext(th -> mapApiError(th));
    }

    /**
     * Inserts a MediaStore video entry under Movies/cameraclips, with a null Uri raising
     * IOException. The entry is opened once in "rw" to confirm it can be written and closed again
     * by try-with-resources, then mapped to a filesystem path. The result is null when the query
     * finds no row.
     */
    public final File createVideoFile(String name) throws IOException {
        ContentResolver contentResolver = LumiConfigWrapper.getApp().getContentResolver();
        ContentValues values = new ContentValues();
        String relativePath = Environment.DIRECTORY_MOVIES + "/cameraclips";
        values.put("_display_name", name + ".mp4");
        values.put("mime_type", "video/mp4");
        values.put("relative_path", relativePath);
        Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("Failed to create media file");
        }
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "rw")) {
            if (descriptor == null) {
                throw new IOException("Failed to open file descriptor");
            }
            return getFileFromUri(uri);
        }
    }

    /**
     * Reads heads and blocks on channel 5 until the head's file size has been written, appending
     * to the new video file. Events on local_video_download_event carry code 1 with progress per
     * block, 4 on sequence, name, empty-block or write errors, 5 when the head or block read
     * throws, and 6 at completion. A true value on STOP_DOWNLOAD_EVENT makes the loop delete the
     * file and return.
     */
    public void downloadFile(int session, String name, long startTime, long endTime) {
        String lastFileName = null;
        File file = null;
        try {
            // The name joins name, startTime and the current millis, e.g. "cam", 42 and 1000 give
            // "cam421000.mp4", which keeps repeated downloads of one record apart.
            file = createVideoFile(name + String.valueOf(startTime) + System.currentTimeMillis());
            // Written from the bus callback and read by the loop, so it is atomic.
            AtomicBoolean stopped = new AtomicBoolean(false);
            Observer<Boolean> stopObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean stop) {
                    if (Boolean.TRUE.equals(stop)) {
                        stopped.set(true);
                    }
                }
            };
            LiveEventBus.get("STOP_DOWNLOAD_EVENT", Boolean.class).observeForever(stopObserver);
            try (RandomAccessFile output = new RandomAccessFile(file, "rw")) {
                long written = 0L;
                int lastBlockNo = -1;
                // Starts at 1 so the loop runs; the first valid head with a positive file size
                // replaces it.
                long totalSize = 1L;
                while (written < totalSize) {
                    if (stopped.get()) {
                        Logs.e(new Object[]{"Download manually stopped."});
                        if (file.exists()) {
                            file.delete();
                        }
                        return;
                    }
                    PPCSFileHead head;
                    try {
                        head = readFileHead(session);
                    } catch (Exception e) {
                        Logs.e(new Object[]{"fail:File not found"});
                        if (file.exists()) {
                            file.delete();
                        }
                        Observable<Object> observable = LiveEventBus.get("local_video_download_event");
                        String path = file.getPath();
                        observable.post(new LocalVideoDownloadEvent(5, name, 0, startTime, endTime, path));
                        return;
                    }
                    // A null or invalid head is skipped and the loop reads the next head; written
                    // does not change.
                    if (head == null) {
                        continue;
                    }
                    if (!head.isValid()) {
                        continue;
                    }
                    if (totalSize <= 1L) {
                        if (head.getFileSize() > 0) {
                            totalSize = head.getFileSize();
                        }
                    }
                    Logs.e(new Object[]{"lastFileName:" + lastFileName + "lastBlockNo:" + lastBlockNo + "fileName:"
                            + head.getFileName() + "blockNo:" + head.getBlockNo()});
                    // Skip blocks until the first block of a file arrives
                    if (lastBlockNo == -1) {
                        if (head.getBlockNo() != 0) {
                            // The block's data is read and thrown away so the stream lines up with
                            // the next head.
                            readBlock(session, head.getBlockSize());
                            continue;
                        }
                    }
                    // The pre-increment gives the expected number: from -1 the first block must be
                    // 0, after block 3 the next must be 4. Any gap fails the download.
                    if (head.getBlockNo() != ++lastBlockNo) {
                        Logs.e(new Object[]{TAG, "fail:Block sequence error"});
                        if (file.exists()) {
                            file.delete();
                        }
                        Observable<Object> observable = LiveEventBus.get("local_video_download_event");
                        String path = file.getPath();
                        observable.post(new LocalVideoDownloadEvent(4, name, 0, startTime, endTime, path));
                        return;
                    }
                    // The first accepted block fixes the file name; any later block from another
                    // file fails the download.
                    if (lastFileName == null) {
                        lastFileName = String.valueOf(head.getFileName());
                    }
                    if (!lastFileName.equals(String.valueOf(head.getFileName()))) {
                        Logs.e(new Object[]{TAG, "fail:File name error"});
                        if (file.exists()) {
                            file.delete();
                        }
                        Observable<Object> observable = LiveEventBus.get("local_video_download_event");
                        String path = file.getPath();
                        observable.post(new LocalVideoDownloadEvent(4, name, 0, startTime, endTime, path));
                        return;
                    }
                    byte[] blockData;
                    try {
                        blockData = readBlock(session, head.getBlockSize());
                    } catch (Exception e) {
                        Logs.e(new Object[]{TAG, "fail:File not found"});
                        if (file.exists()) {
                            file.delete();
                        }
                        Observable<Object> observable = LiveEventBus.get("local_video_download_event");
                        String path = file.getPath();
                        observable.post(new LocalVideoDownloadEvent(5, name, 0, startTime, endTime, path));
                        return;
                    }
                    if (blockData == null) {
                        Logs.e(new Object[]{TAG, "fail:blockData is empty"});
                        Observable<Object> observable = LiveEventBus.get("local_video_download_event");
                        String path = file.getPath();
                        observable.post(new LocalVideoDownloadEvent(4, name, 0, startTime, endTime, path));
                        return;
                    }
                    // Seeking to the byte count written so far places blocks back to back.
                    output.seek(written);
                    output.write(blockData);
                    written += (long) blockData.length;
                    lastBlockNo = head.getBlockNo();
                    // With a 300000-byte file and 100000-byte blocks, progress goes 33, 66, 100.
                    int progress = (int) (100L * written / totalSize);
                    Observable<Object> observable = LiveEventBus.get("local_video_download_event");
                    String path = file.getPath();
                    observable.post(new LocalVideoDownloadEvent(1, name, progress, startTime, endTime, path));
                }
                // The file is added to MediaStore only after the completion event is posted.
                if (!stopped.get()) {
                    Observable<Object> observable = LiveEventBus.get("local_video_download_event");
                    String path = file.getPath();
                    observable.post(new LocalVideoDownloadEvent(6, name, 100, startTime, endTime, path));
                    insertToMediaStore(file);
                }
            }
        } catch (IOException e) {
            Logs.e(new Object[]{TAG, "fail:File write error: " + e.getMessage()});
            if (file != null && file.exists()) {
                file.delete();
            }
            Observable<Object> observable = LiveEventBus.get("local_video_download_event");
            String path = file != null ? file.getPath() : null;
            observable.post(new LocalVideoDownloadEvent(4, name, 0, startTime, endTime, path));
        }
    }

    /**
     * Maps a MediaStore Uri to a File through the "_data" column; it returns null when the cursor
     * is null or empty.
     */
    public final File getFileFromUri(Uri uri) {
        String[] projection = {"_data"};
        try (Cursor cursor = LumiConfigWrapper.getApp().getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                return new File(cursor.getString(columnIndexOrThrow));
            }
        }
        return null;
    }

    /**
     * Connects with the current connectMode and returns the raw code, so negative codes reach
     * connectAndAuth as a STEP_CONNECT error.
     */
    public final int openSession(P2pInfoEntity entity) {
        int session = PPCS_APIs.PPCS_ConnectByServer(entity.getP2pId(), connectMode, 0, entity.getInitStringApp());
        if (session > 0) {
            Log.d(TAG, "open Session = " + session);
        }
        return session;
    }

    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    /**
     * Called on the thread running sendCmd, once for each channel-0 response whose id differs from
     * the request in flight.
     */
    public interface CommandListener {
        void onMismatch(CmdEntity request, CmdRespond respond);
    }

    /**
     * Source-retained annotation with no elements, so nothing of it remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CmdFlag {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayloadFlag {}
}
