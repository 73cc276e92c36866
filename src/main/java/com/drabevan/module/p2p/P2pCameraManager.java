/*
 * Manages a camera link over the PPCS peer-to-peer SDK and the commands and media frames sent on
 * it. connect chains HTTP calls (password state, P2P info, signature) with native calls (SDK init,
 * connect by server, auth command), then stores the authenticated handle and key material in the
 * caller's P2pConnectorV2. Commands go through sendCmdWithBody, which writes a CmdEntity and reads
 * responses until the one with the same id arrives. Frames are read as a 32-byte header plus a
 * pooled body that is decrypted by codec id. getInstance lazily hands out one shared instance,
 * which keeps the last video header, the fps estimate and the response listener across calls;
 * static fields hold timing marks.
 */
package com.drabevan.module.p2p;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.arms.repository.utils.RepositoryUtils;
import com.drabevan.camera.log.AppLog;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.exception.ApiException;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.camera.utils.BitmapHolder;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.CmdEntity;
import com.drabevan.module.p2p.entity.CmdRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.FrameRespond;
import com.drabevan.module.p2p.entity.HttpRespond;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pConnectorV2;
import com.drabevan.module.p2p.entity.P2pFrameHeader;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.P2pInfoEntity;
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

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.Buffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.aec.AecAudioEngine;
import schedulers.AppSchedulers;
import lumi.module.core.DebugFlags;
import media.stream.BufferPool;
import schedulers.IoScheduler;
import app.util6.ByteConverter;
import app.util6.ByteCrypto;
import app.util6.DateFormatter;

/**
 * 负责p2p连接
 */
public class P2pCameraManager {

    /**
     * Code put into the HttpRespond of the error that checkPwdAndFetchInfo emits when the device
     * needs a password and none was given.
     */
    public static final int PASSWORD_REQUIRED_CODE = 1704;
    public static final int ERROR_CODE_1703 = 1703;

    public static final int ERROR_CODE_917 = 917;

    /**
     * Values of the pwdState field in the password-state response; parsePwdState and
     * parsePwdStateResponse fall back to PWD_STATE_NONE when the field or the whole object is
     * absent.
     */
    public static final int PWD_STATE_NONE = 0;
    public static final int PWD_STATE_REQUIRED = 1;
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance to another thread.
     */
    public static volatile P2pCameraManager INSTANCE = null;

    /**
     * Timeout passed to every PPCS_Read in this class, for command headers and bodies as well as
     * frame headers and bodies; it is static and mutable, so changing it affects all sessions.
     */
    public static int READ_TIMEOUT_MS = 10000;


    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String hexDump(byte[] bytes) {
        return hexDumpRange(bytes, 0, 0);
    }

    public static String hexDumpFrom(byte[] bytes, int start) {
        return hexDumpRange(bytes, start, 0);
    }

    /**
     * Builds uppercase hex with a space after each byte, e.g. {0x0A, 0xFF} gives "0A FF ". start
     * must lie within 0..bytes.length.
     */
    public static String hexDumpRange(byte[] bytes, int start, int maxLen) {
        int available = bytes.length - start;
        // A maxLen of zero or less caps the dump at 16 bytes; otherwise it is capped by maxLen and
        // by the bytes left after start.
        int len = (maxLen > 0) ? Math.min(available, maxLen) : Math.min(available, 16);
        char[] hex = new char[len * 3];
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so the shift by 4 and the mask
            // with 0xF each give an index 0..15 into HEX_CHARS.
            int v = bytes[start + i] & 0xFF;
            hex[i * 3] = HEX_CHARS[v >>> 4];
            hex[i * 3 + 1] = HEX_CHARS[v & 0xF];
            hex[i * 3 + 2] = ' ';
        }
        return new String(hex);
    }

    public static final String P2P_SEND_REQUEST_ACTION = "p2p_send_request";

    public static final String SWITCH_MODE_CMD = "CMD_SWITCH_MODE";
    public static final String GET_FRAME_CMD = "CMD_GET_FRAME";
    public static final String START_STREAM_CMD = "CMD_START_STREAM";
    public static final String STOP_STREAM_CMD = "CMD_STOP_STREAM";
    public static final String START_RECORD_CMD = "CMD_START_RECORD";
    public static final String GET_RECORD_LIST_CMD = "CMD_GET_RECORD_LIST";
    public static final String SEND_AUDIO_CMD = "CMD_SEND_AUDIO";
    public static final String START_SEND_AUDIO_CMD = "CMD_START_SEND_AUDIO";
    public static final String STOP_SEND_AUDIO_CMD = "CMD_STOP_SEND_AUDIO";
    public static final String SWITCH_PLAYBACK_SPEED_CMD = "CMD_SWITCH_PLAYBACK_SPEED";
    public static final String SWITCH_VIDEO_RESOLUTION_CMD = "CMD_SWITCH_VIDEO_RESOLUTION";
    public static final String COMMON_SEND_KEY_URL_CMD = "CMD_COMMON_SEND_KEY_URL";
    public static final String SEND_AEC_REQ_CMD = "CMD_SEND_AEC_REQ";


    public DeviceP2pImpl p2pImpl = DeviceP2pImpl.Companion.getInstance();

    public byte versionByte = (byte) 0x01;
    public byte ackByte = (byte) 0x7e;
    public byte readyByte = (byte) 0x7d;
    public byte errorByte = (byte) 0x7b;
    public byte timeoutByte = (byte) 0x7a;
    public byte maskByte = (byte) 0x3f;
    public byte spaceByte = (byte) ' ';
    public byte retryByte = (byte) 0x1E;
    /**
     * Passed as the second argument of PPCS_ConnectByServer in connectByServer.
     */
    public byte limitByte = (byte) 0x7A;

    public String cachedDeviceId = null;

    /**
     * Receives responses read on channel 0 whose id does not match the command being waited for in
     * sendCmdWithBody; null means such responses are read and dropped.
     */
    public CmdResponseListener responseListener = null;

    public static final int MODE_NONE = 0;
    public static final int MODE_LIVE = 1;
    public static final int MODE_PLAYBACK = 2;
    public static final int FLAG_VIDEO = 1;
    public static final int FLAG_AUDIO = 2;
    public static final int FLAG_TALK = 4;
    public static final int FLAG_PTZ = 8;
    public static final int FLAG_EXTRA = 16;
    /**
     * Both are cleared to null after each successful record-list fetch.
     */
    public TimeSlot recordStartSlot;
    public TimeSlot recordEndSlot;

    public static final String LOG_TAG = "GROUP_CAMERA_PLAYER_P2pCameraTAG";
    /**
     * Timing marks shared by all instances: markRequestStart is called from checkPwdAndFetchInfo,
     * and logTotalDrawTime measures from that mark.
     */
    public static long requestStartMillis;
    public static long drawEndMillis;
    public static long firstFrameReceivedMillis;
    public static long firstFrameRenderedMillis;

    public static final String P2P_INFO_PATH = "app/v1.0/lumi/devex/camera/p2p/info";
    public static final String P2P_SIGN_PATH = "app/v1.0/lumi/devex/camera/p2p/sign";
    public static final String PWD_STATE_QUERY_PATH = "app/v1.0/lumi/devex/device/pwd/state/query";

    public static final String P2P_CONNECT_NAME = "p2p_connect";
    public static final String P2P_AUTH_NAME = "p2p_auth";
    public static final String P2P_INFO_NAME = "p2p_info";

    /**
     * Retrofit service obtained once per instance and used for the password-state, P2P info and
     * sign requests.
     */
    public final P2pApi p2pApi = RepositoryUtils.repositoryManager(AppManagerKt.getApp())
            .obtainRetrofitService(P2pApi.class);
    /**
     * Header of the previous video frame (codec id 78 or 80) read by readFrame; used only to
     * measure the time between consecutive frame numbers.
     */
    public P2pFrameHeader lastFrameHeader;
    /**
     * Estimate stamped onto each video header; it stays at 20 until two consecutive video frames
     * with a positive time gap have been seen.
     */
    public int fps = 20;

    public static final String P2P_START_LIVE_NAME = "p2p_start_live";
    public static final String P2P_CHANGE_PLAY_SPEED_NAME = "p2p_change_play_speed";
    public static final String P2P_GET_FRAME_ACTION = "p2p_get_frame";

    public static void markFirstFrameReceived() {
        firstFrameReceivedMillis = System.currentTimeMillis();
    }

    public static void markRequestStart() {
        requestStartMillis = System.currentTimeMillis();
    }

    /**
     * Logs the time from markFirstFrameReceived to now, so markFirstFrameReceived must be called
     * first or the start value is zero or stale.
     */
    public static void logFirstFrameRendered() {
        firstFrameRenderedMillis = System.currentTimeMillis();
        logElapsed(
                "接收到第一个Frame后到画面渲染出来所消耗的时间",
                firstFrameReceivedMillis,
                firstFrameRenderedMillis
        );
    }

    public static void logTotalDrawTime() {
        drawEndMillis = System.currentTimeMillis();
        logElapsed("出图总耗时", requestStartMillis, drawEndMillis);
    }

    public static void logElapsed(String label, long startMillis, long endMillis) {
        Logs.w(LOG_TAG, "|阶段：" + label + ", 耗时：" + formatSeconds(endMillis - startMillis) + "s");
    }

    /**
     * Converts milliseconds to seconds with three decimals, e.g. 1234 gives "1.234"; Locale.US
     * keeps the decimal separator a dot on every device locale.
     */
    public static String formatSeconds(long durationMillis) {
        float seconds = durationMillis / 1000f;
        return String.format(Locale.US, "%.3f", seconds);
    }

    /**
     * The first check avoids locking once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from creating two instances.
     */
    public static P2pCameraManager getInstance() {
        if (INSTANCE == null) {
            synchronized (P2pCameraManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new P2pCameraManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Emits the raw sign string from the server, with the request run on the IO scheduler and the
     * result delivered on the main thread.
     */
    public Single<String> fetchSign(String deviceId, String pwd) {
        P2pAuthParams keyHolder = new P2pAuthParams();
        // Hands the new P2pAuthParams key pair to ByteCrypto, which holds it statically, before
        // the public key is encoded into the request.
        ByteCrypto.setKey(keyHolder.getPublicKey(), keyHolder.getPrivateKey());
        P2pSignRequestBody requestBody = new P2pSignRequestBody();
        requestBody.setDid(deviceId);
        requestBody.setDevPwd(pwd);
        requestBody.setP2pAppPublicKey(ByteCrypto.encodeBase64(keyHolder.getPublicKey()));
        // The request is only made when the Single is subscribed, via requestSign.
        return Single.unsafeCreate((SingleSource<String>) observer -> requestSign(requestBody, observer))
                .subscribeOn(IoScheduler.get())
                .observeOn(AppSchedulers.mainThread());
    }

    /**
     * Success passes apiResponse.data through unchanged; failures are forwarded to the given
     * observer.
     */
    public final void requestSign(P2pSignRequestBody requestBody, SingleObserver<? super String> observer) {
        p2pApi.getP2pSign(requestBody)
                .subscribe(
                        apiResponse -> observer.onSuccess(apiResponse.data),
                        throwable -> {
                            // Server-side API errors are wrapped in a P2pConnectorException tagged
                            // with P2P_SIGN_PATH and carrying the error message and code; any
                            // other throwable is passed on as is.
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                P2pConnectorRespond connectorRespond =
                                        new P2pConnectorRespond(P2P_SIGN_PATH, new HttpRespond(apiException.getErrMsg(), apiException.getErrCode()));
                                observer.onError(new P2pConnectorException(connectorRespond));
                            } else {
                                observer.onError(throwable);
                            }
                        }
                );
    }

    /**
     * Non-positive handles are ignored, so error codes or an unset handle can be passed without
     * calling the SDK.
     */
    public void closeSession(int handleSession) {
        if (handleSession > 0) {
            Logs.d(LOG_TAG, "|close Session = " + handleSession);
            PPCS_APIs.PPCS_Close(handleSession);
        }
    }

    /**
     * Runs the whole connect flow and emits the authenticated session handle. Steps run in order:
     * password state, password check and P2P info fetch, then connectSession. Any ApiException
     * from the chain is rewrapped by mapSignError with P2P_SIGN_PATH.
     */
    public Single<Integer> connect(String did, String devPwd, P2pConnectorV2 p2pConnectorV2, P2pConnectorV2.P2pHandler handler) {
        P2pHasPwdRequestBody requestBody = new P2pHasPwdRequestBody();
        requestBody.setDid(did);
        return p2pApi.queryHasPwd(requestBody)
                .map(P2pCameraManager::parsePwdStateResponse)
                .flatMap(pwdState -> checkPwdAndFetchInfo(devPwd, did, pwdState))
                .flatMap(p2pInfoEntity -> connectSession(handler, p2pConnectorV2, did, devPwd, p2pInfoEntity))
                .onErrorResumeNext(P2pCameraManager::mapSignError);
    }

    /**
     * Initialises the SDK, reuses the connector's session if PPCS_Check reports it alive,
     * otherwise opens a new session by server. It then requests a signature from the server and
     * authenticates the session in handleAuthResponse.
     */
    public final SingleSource<Integer> connectSession(P2pConnectorV2.P2pHandler handler, P2pConnectorV2 p2pConnectorV2, String did, String devPwd,
                                         P2pInfoEntity p2pInfoEntity) throws Exception {
        // Marks the handler with net state 2 before any native call is made.
        handler.setNetState(2);
        Logs.e(LOG_TAG, "|Handler P2P Connecting");

        long beginInitMillis = System.currentTimeMillis();
        // The init result is only logged, with its timing, before the flow goes on to the session
        // check.
        int initResult = p2pImpl.init(p2pInfoEntity.getInitStringApp());
        long endInitMillis = System.currentTimeMillis();
        logElapsed("|2)p2p_initP2pSdk  result=" + initResult, beginInitMillis, endInitMillis);

        if (p2pConnectorV2.getHandleSession() != P2pConnectorV2.INVALID_SESSION_ID) {
            // A live session is returned at once without signing or authenticating again, so the
            // connector's stored key must still be the one used for that session.
            if (isSessionAlive(p2pConnectorV2.getHandleSession())) {
                Logs.e(LOG_TAG, "|复用handleSession = " + p2pConnectorV2.getHandleSession());
                return Single.just(p2pConnectorV2.getHandleSession());
            } else {
                Logs.d(LOG_TAG, "|close Session = " + p2pConnectorV2.getHandleSession());
                // A stale handle is closed and reset to INVALID_SESSION_ID so it is not reused or
                // closed twice later.
                closeSession(p2pConnectorV2.getHandleSession());
                p2pConnectorV2.setHandleSession(P2pConnectorV2.INVALID_SESSION_ID);
            }
        }

        long beginConnectMillis = System.currentTimeMillis();
        int handleSession = connectByServer(p2pInfoEntity);
        long endConnectMillis = System.currentTimeMillis();
        logElapsed("|3)p2p_connect  did=" + did + "  mHandleSession=" + handleSession,
                beginConnectMillis, endConnectMillis);

        // Negative values from PPCS_ConnectByServer are SDK error codes; they become a
        // P2pConnectorException named P2P_CONNECT_NAME with that code in a CmdRespond.
        if (handleSession < 0) {
            Logs.d(LOG_TAG, "|p2p_connect  Fail");
            return Single.error(new P2pConnectorException(new P2pConnectorRespond(P2P_CONNECT_NAME, new CmdRespond(handleSession))));
        }

        // A new key pair is made for each connection and registered with ByteCrypto, so frame
        // decryption later uses key bytes derived from this pair.
        P2pAuthParams p2pAuthParams = new P2pAuthParams();
        long beginKeyMillis = System.currentTimeMillis();
        ByteCrypto.setKey(p2pAuthParams.getPublicKey(), p2pAuthParams.getPrivateKey());
        long endKeyMillis = System.currentTimeMillis();

        P2pSignRequestBody requestBody = new P2pSignRequestBody();
        requestBody.setDid(did);
        requestBody.setDevPwd(devPwd);
        requestBody.setP2pAppPublicKey(ByteCrypto.encodeBase64(p2pAuthParams.getPublicKey()));
        long beginSignMillis = System.currentTimeMillis();
        // Logs the key-setup timing; the password is shown only as "***" when present, or as
        // empty.
        logElapsed("|4)https_p2pSign  did=" + did + " devPwd=" + (TextUtils.isEmpty(devPwd) ? "" : "***"), beginKeyMillis, endKeyMillis);
        // If the sign request fails, the newly opened session is closed in onP2pSignError and the
        // error then travels on to mapSignError in connect.
        return p2pApi.getP2pSign(requestBody)
                .map(apiResponse ->
                        handleAuthResponse(beginSignMillis, p2pAuthParams, p2pInfoEntity, handleSession, p2pConnectorV2, apiResponse)
                )
                .doOnError(throwable -> onP2pSignError(handleSession, throwable));
    }

    /**
     * Parses the sign response, derives the shared key bytes, sends the auth command and, on
     * success, hands the session and keys to the connector. It returns the session handle; on
     * failure it closes the session and throws.
     */
    public final Integer handleAuthResponse(long beginSignMillis, P2pAuthParams p2pAuthParams, P2pInfoEntity p2pInfoEntity, int handleSession, P2pConnectorV2 p2pConnectorV2, ApiResponseWithJava<String> apiResponse) throws Exception {
        long endSignMillis = System.currentTimeMillis();
        logElapsed("|4)https_p2pSign  Success", beginSignMillis, endSignMillis);

        // Expects a JSON object in data with string fields sign, time and p2pDevPublicKey.
        JSONObject jsonObject = JSON.parseObject(apiResponse.data);
        p2pAuthParams.setAppSign(jsonObject.getString("sign"));
        // Long.parseLong throws NumberFormatException on a missing or non-numeric time, which
        // becomes an error of the Single since this runs inside map.
        p2pAuthParams.setTimestamp(Long.parseLong(jsonObject.getString("time")));
        p2pAuthParams.setAppSignData(jsonObject.getString("p2pDevPublicKey"));
        p2pAuthParams.setLabel(p2pInfoEntity.getP2pId());
        // The key bytes come from the device public key (Base64 decoded) combined with this app's
        // private key through ByteCrypto.deriveKey.
        p2pAuthParams.setExtraBytes(ByteCrypto.deriveKey(ByteCrypto.decodeBase64(p2pAuthParams.getAppSignData()), p2pAuthParams.getPrivateKey()));

        long beginAuthMillis = System.currentTimeMillis();
        // Sends the public key, timestamp and server signature to the device on channel 0 and
        // waits for its reply.
        CmdRespond cmdRespond = buildAuthCmd(handleSession, p2pAuthParams);
        long endAuthMillis = System.currentTimeMillis();
        logElapsed("|5)p2p_auth mHandleSession=" + handleSession + "  pwdKey=" + p2pAuthParams + " P2pResultCode=" + cmdRespond.getP2pResultCode() + "  OtherErrorCode=" + cmdRespond.getOtherErrorCode(), beginAuthMillis, endAuthMillis);

        if (!cmdRespond.isSuccess()) {
            Logs.e(LOG_TAG, "|5)p2p_auth()  Fail");

            // Closing here keeps a session that failed auth from being left open; the thrown
            // exception carries the auth CmdRespond.
            P2pCameraManager.getInstance().closeSession(handleSession);

            throw new P2pConnectorException(new P2pConnectorRespond(P2P_AUTH_NAME, cmdRespond));
        } else {
            Logs.w(LOG_TAG, "|5)p2p_auth()  Success");
            // The handle and keys are stored on the connector only after auth succeeds, so the
            // reuse check in connectSession only ever sees authenticated handles.
            p2pConnectorV2.setHandleSession(handleSession);
            p2pConnectorV2.setKey(p2pAuthParams);
            p2pConnectorV2.notifyConnectorSuccessResult(new P2pConnectorRespond(P2P_AUTH_NAME, cmdRespond));
        }
        return handleSession;
    }

    /**
     * Only logs and closes the session; the error itself is not swallowed because this runs in
     * doOnError.
     */
    public static void onP2pSignError(int handleSession, Throwable throwable) throws Exception {
        Logs.e(LOG_TAG, "|4)https_p2pSign  Fail");
        P2pCameraManager.getInstance().closeSession(handleSession);
    }

    /**
     * ApiException becomes a P2pConnectorException tagged with P2P_SIGN_PATH, whichever HTTP step
     * raised it; other errors pass through unchanged.
     */
    public static SingleSource<Integer> mapSignError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            P2pConnectorRespond connectorRespond =
                    new P2pConnectorRespond(P2P_SIGN_PATH, new HttpRespond(apiException.getErrMsg(), apiException.getErrCode()));
            return Single.error(new P2pConnectorException(connectorRespond));
        }
        return Single.error(throwable);
    }

    /**
     * Parses data as JSON; a null object or a missing pwdState key yields PWD_STATE_NONE.
     */
    public static Integer parsePwdStateResponse(ApiResponseWithJava<String> apiResponse) throws Exception {
        JSONObject jsonObject = JSON.parseObject(apiResponse.data);
        int pwdState = PWD_STATE_NONE;
        if (jsonObject != null && jsonObject.containsKey("pwdState"))
            pwdState = jsonObject.getIntValue("pwdState");
        return pwdState;
    }

    /**
     * Starts the overall timing mark, then fails with PASSWORD_REQUIRED_CODE when a password is
     * required but devPwd is null or empty; otherwise it fetches the P2P info.
     */
    public final SingleSource<P2pInfoEntity> checkPwdAndFetchInfo(String devPwd, String did, Integer pwdState) throws Exception {
        markRequestStart();
        if (pwdState == PWD_STATE_REQUIRED) {
            if (TextUtils.isEmpty(devPwd)) {
                return Single.error(new P2pConnectorException(new P2pConnectorRespond(P2pCameraManager.PWD_STATE_QUERY_PATH, new HttpRespond("Need input password", PASSWORD_REQUIRED_CODE))));
            }
        }

        long beginInfoMillis = System.currentTimeMillis();
        // The info request is only made once the password check has passed.
        return p2pApi.getP2pInfo(did)
                .flatMap(apiResponse -> onP2pInfoResponse(beginInfoMillis, apiResponse));
    }

    /**
     * Same parsing as parsePwdStateResponse; this one is used by queryHasPwd.
     */
    public static Integer parsePwdState(ApiResponseWithJava<String> apiResponse) throws Exception {
        JSONObject jsonObject = JSON.parseObject(apiResponse.data);
        int pwdState = PWD_STATE_NONE;
        if (jsonObject != null && jsonObject.containsKey("pwdState"))
            pwdState = jsonObject.getIntValue("pwdState");
        return pwdState;
    }

    /**
     * Logs the info request timing and turns a response whose status is not SUCCESS into a
     * P2pConnectorException tagged with P2P_INFO_PATH and carrying the response message and error
     * code.
     */
    public static SingleSource<P2pInfoEntity> onP2pInfoResponse(long beginInfoMillis, ApiResponseWithJava<P2pInfoEntity> apiResponse) throws Exception {
        long endInfoMillis = System.currentTimeMillis();
        logElapsed("|1)https_getP2pInfo", beginInfoMillis, endInfoMillis);

        if (apiResponse.status == ApiResponseWithJava.Status.SUCCESS) {
            Logs.d(LOG_TAG, "|1)https_getP2pInfo  Success");
            return Single.just(apiResponse.data);
        } else {
            Logs.d(LOG_TAG, "|1)https_getP2pInfo  Fail");
            return Single.error(new P2pConnectorException(new P2pConnectorRespond(P2P_INFO_PATH, new HttpRespond(apiResponse.message, apiResponse.errorCode))));
        }
    }

    /**
     * Returns the SDK result as is: a positive value is a session handle, a negative value an
     * error code that connectSession checks.
     */
    public final int connectByServer(P2pInfoEntity p2pInfoEntity) {
        int handleSession = PPCS_APIs.PPCS_ConnectByServer(p2pInfoEntity.getP2pId(), limitByte, 0, p2pInfoEntity.getInitStringApp());
        if (handleSession > 0) {
            Log.d(LOG_TAG, "open Session = " + handleSession);
        }

        return handleSession;
    }

    /**
     * Checks the first two bytes of a decrypted frame: byte 0 must be 0xFF and the high nibble of
     * byte 1 must be 0xF, e.g. FF F1 passes and FF E1 fails. The buffer must hold at least two
     * bytes.
     */
    public static boolean hasValidFrameMagic(byte[] buffer) {
        return buffer[0] == -1 && ((buffer[1] & 240) >> 4) == 15;
    }

    /**
     * Reads 8-byte records into TimeSlot objects, labels each with its local day as yyyy.MM.dd,
     * and keeps only finished slots that start after a fixed second count.
     */
    public List<TimeSlot> parseRecordSlots(byte[] body) {
        List<TimeSlot> slots = new ArrayList<>();
        String showTime = "";
        long startTime = 0L;
        long endTime = 0L;
        // The format and the Calendar below use the device's default time zone, so day labels
        // follow local days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        int offset = 0;
        // A trailing fragment shorter than 8 bytes is ignored.
        while (offset < body.length && offset + 8 <= body.length) {
            TimeSlot slot = new TimeSlot();
            // Start seconds are read from the record start, the length from the 3 bytes at offset
            // 4, and the type from the byte at offset 7.
            slot.setStartTimeSecond(ByteConverter.readLongLE(body, offset));
            slot.setLen(ByteConverter.readUnsignedInt(body, offset + 4, 3));
            slot.setType(body[offset + 7]);
            offset += 8;

            long slotStartMillis = slot.getStartTimeSecond() * 1000L;
            // startTime and endTime cache the bounds of the local day of the last labelled slot;
            // the label is only rebuilt when a slot falls outside them. The first window is 0..0,
            // so the first slot with a positive start always rebuilds it.
            if (startTime > slotStartMillis || slotStartMillis > endTime) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(slotStartMillis);
                // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND;
                // setting them to zero gives local midnight.
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                startTime = calendar.getTime().getTime();
                // Setting them to 23:59:59.999 gives the last millisecond of the same local day.
                calendar.set(11, 23);
                calendar.set(12, 59);
                calendar.set(13, 59);
                calendar.set(14, 999);
                endTime = calendar.getTime().getTime();
                showTime = dateFormat.format(slotStartMillis);
            }

            slot.setShowTime(showTime);
            // A slot is kept only if the end time TimeSlot reports is not in the future and its
            // start is after 1538323200 seconds.
            if (slot.getEndTimeSecond() * 1000L <= System.currentTimeMillis() && slot.getStartTimeSecond() > 1538323200L) {
                slots.add(slot);
            }
        }
        return slots;
    }

    public final int ppcsRead(int handleSession, byte channelByte, byte[] cmdBytes, int[] readLength, int timeoutMs) {
        return PPCS_APIs.PPCS_Read(handleSession, channelByte, cmdBytes, readLength, timeoutMs);
    }

    /**
     * Reads a 16-byte command header and then, if the header's length is positive, a body of that
     * length. The result is a negative SDK code with a null entity if the header read fails, or
     * the header with its body attached.
     */
    @NotNull
    public final CmdRespond readCmdRespond(int handleSession, byte channelByte) {
        byte[] cmdBytes = new byte[16];
        int[] readSize = new int[]{cmdBytes.length};
        int ppcsReadResult = PPCS_APIs.PPCS_Read(handleSession, channelByte, cmdBytes, readSize, READ_TIMEOUT_MS);
        Logs.d(
                LOG_TAG,
                "|readCmdRespondFromP2p() handleSession = " + handleSession + " channelType = " + channelByte + " ret = " + ppcsReadResult + " ReadSize = " + readSize[0]
        );
        // A failed header read yields a CmdRespond with no entity, which sendCmdWithBody treats as
        // the end of its wait loop.
        if (ppcsReadResult < 0) {
            return new CmdRespond(null, ppcsReadResult);
        } else {
            CmdEntity cmdHeader = CmdEntity.parseToCmdHeader(cmdBytes);
            if (cmdHeader.getLen() > 0) {
                int readBodyResult;
                // the body is read in chunks of at most 10000 bytes
                int remainSize = cmdHeader.getLen();
                ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(remainSize, 10000));
                readBodyResult = 0;

                // Example: a length of 25000 is read as 10000, 10000 and 5000 bytes.
                while (remainSize > 0) {
                    int[] wantSize = new int[]{10000};
                    if (remainSize < 10000) {
                        wantSize[0] = remainSize;
                    }
                    byte[] chunk = new byte[wantSize[0]];
                    readBodyResult = PPCS_APIs.PPCS_Read(handleSession, channelByte, chunk, wantSize, READ_TIMEOUT_MS);
                    // On a failed chunk the loop stops and the negative code is returned with the
                    // header but without a body.
                    if (readBodyResult < 0) {
                        // Channel 3 is the one getRecordList uses, so only record-list failures
                        // are logged here.
                        if (channelByte == 3) {
                            Logs.e(LOG_TAG, "|Error! Read Record List. bodyRet = " + readBodyResult + " wantToReadSize = " + wantSize[0] + " remainSize = " + remainSize);
                        }
                        break;
                    }
                    int got = Math.max(0, Math.min(wantSize[0], chunk.length));
                    received.write(chunk, 0, got);
                    remainSize -= wantSize[0];
                }
                // The body is attached only when the last read succeeded, so a partial body is
                // never handed to callers.
                if (readBodyResult >= 0) {
                    cmdHeader.setBody(received.toByteArray());
                }
                return new CmdRespond(cmdHeader, readBodyResult);
            } else {
                return new CmdRespond(cmdHeader, ppcsReadResult);
            }
        }
    }

    /**
     * Reads from channel 1; the video pool is used for codec ids 78 and 80 and the audio pool for
     * any other codec id.
     */
    public FrameRespond readVideoFrame(int handleSession, String cachedDeviceId, BufferPool audioBufferPool, BufferPool videoBufferPool, byte[] keyBytes) {
        return readFrame((byte) 1, handleSession, cachedDeviceId, audioBufferPool, videoBufferPool, keyBytes);
    }

    /**
     * Passes no video pool, so a video codec id arriving on channel 4 would make readFrame call
     * obtain on null.
     */
    public FrameRespond readAudioFrame(int handleSession, String cachedDeviceId, BufferPool audioBufferPool, byte[] keyBytes) {
        return readFrame((byte) 4, handleSession, cachedDeviceId, audioBufferPool, null, keyBytes);
    }

    /**
     * Reads a 32-byte frame header, then the body into a pooled buffer, and decrypts it by codec
     * id. The returned FrameRespond holds the entity and a result code: the header read result, or
     * -1003, -1002 or -11 set below.
     */
    public FrameRespond readFrame(byte channelByte, int handleSession, String cachedDeviceId, BufferPool audioBufferPool, BufferPool videoBufferPool, byte[] keyBytes) {
        byte[] headerBytes = new byte[32];
        int[] readSize = new int[]{headerBytes.length};
        int ppcsReadResult = ppcsRead(handleSession, channelByte, headerBytes, readSize, READ_TIMEOUT_MS);
        if (ppcsReadResult < 0) {
            return new FrameRespond(null, ppcsReadResult);
        } else {
            FrameEntity frameEntity = new FrameEntity();
            P2pFrameHeader p2pFrameHeader = P2pFrameHeader.parseToP2pFrameHeader(headerBytes);
            // Codec ids 78 and 80 are treated as video: they update the fps estimate and use the
            // video pool.
            if (p2pFrameHeader.getCodec_id() == 78 || p2pFrameHeader.getCodec_id() == 80) {
                // fps is derived from two consecutive video frames
                if (lastFrameHeader != null && p2pFrameHeader.getFrmNo() == lastFrameHeader.getFrmNo() + 1) {
                    long millis = p2pFrameHeader.getPresentationTimeMs() - lastFrameHeader.getPresentationTimeMs();
                    if (millis > 0) {
                        // Integer division of one second by the gap between consecutive frame
                        // numbers, e.g. a gap of 50 ms gives 20 and 33 ms gives 30; a zero or
                        // negative gap keeps the previous fps.
                        fps = (int) (1000L / millis);
                    }
                }

                p2pFrameHeader.setFps(fps);
                lastFrameHeader = p2pFrameHeader;
            }

            frameEntity.setFrameHeader(p2pFrameHeader);
            // An empty length gives -1003 and a length of 3072000 or more gives -1002; in both
            // cases the entity keeps its header but no frame is read.
            if (p2pFrameHeader.getLen() <= 0) {
                ppcsReadResult = -1003;
            } else if (p2pFrameHeader.getLen() >= 3072000) {
                ppcsReadResult = -1002;
            } else {
                // obtain may return a buffer larger than the frame, which is why limit is set to
                // the frame length after the read.
                BufferPool.PooledBuffer pooledFrame = p2pFrameHeader.getCodec_id() != 78 && p2pFrameHeader.getCodec_id() != 80 ? audioBufferPool.obtain(p2pFrameHeader.getLen()) : videoBufferPool.obtain(p2pFrameHeader.getLen());
                // The body is read straight into the backing array of the pooled buffer; the
                // result of this read is not checked.
                byte[] body = pooledFrame.getBuffer().array();
                this.ppcsRead(handleSession, channelByte, body, new int[]{p2pFrameHeader.getLen()}, READ_TIMEOUT_MS);
                ((Buffer) pooledFrame.getBuffer()).limit(p2pFrameHeader.getLen());
                ((Buffer) pooledFrame.getBuffer()).rewind();
                frameEntity.setFrame(pooledFrame);
                boolean isCodec78;
                switch (p2pFrameHeader.getCodec_id()) {
                    case 78:
                    case 80:
                        isCodec78 = frameEntity.getFrameHeader().getCodec_id() == 78;
                        // Video is decrypted in place; on failure the frame is set to null while
                        // the result code stays non-negative, so callers must check the frame as
                        // well as the code.
                        if (!ByteCrypto.decryptFrame(frameEntity.getFrame().getBuffer(), keyBytes, isCodec78)) {
                            frameEntity.setFrame(null);
                            Logs.e(
                                    LOG_TAG,
                                    "decrypt video frame error, set frame as null."
                            );
                            break;
                        }

                        // The header length is updated to the decrypted size, which can differ
                        // from the length that was read.
                        frameEntity.getFrameHeader().setLen(frameEntity.getFrame().getBuffer().remaining());
                        break;
                    case 79:
                        // Codec 79 is decrypted from the original array into a copy; the original
                        // pooled buffer is recycled and replaced, so only the copy stays owned by
                        // the entity.
                        BufferPool.PooledBuffer rawFrame = frameEntity.getFrame().copy();
                        ByteCrypto.decryptChunked(frameEntity.getFrame().getBuffer().array(), frameEntity.getFrame().getBuffer().remaining(), rawFrame.getBuffer(), keyBytes);
                        frameEntity.getFrame().recycle();
                        frameEntity.setFrame(rawFrame);
                        frameEntity.getFrameHeader().setLen(frameEntity.getFrame().getBuffer().remaining());
                        break;
                    case 136:
                        // Codec 136 is decrypted the same way with ByteCrypto.decryptBlock and
                        // then checked with hasValidFrameMagic.
                        rawFrame = frameEntity.getFrame().copy();
                        ByteCrypto.decryptBlock(frameEntity.getFrame().getBuffer().array(), frameEntity.getFrame().getBuffer().remaining(), rawFrame.getBuffer(), keyBytes);
                        frameEntity.getFrame().recycle();
                        frameEntity.setFrame(rawFrame);
                        // If the check fails, both the encrypted and decrypted starts are logged
                        // as hex, and the decrypted frame is kept but the header length is left as
                        // read.
                        if (!hasValidFrameMagic(rawFrame.getBuffer().array())) {
                            Logs.e(
                                    LOG_TAG,
                                    "aac 加密, length: " + body.length + ", body = " + hexDump(body)
                            );
                            Logs.e(
                                    LOG_TAG,
                                    "aac 解密, length: " + rawFrame.getBuffer().array().length + ", body = " + hexDump(rawFrame.getBuffer().array())
                            );

                            // -11 marks a failed audio decryption so callers can drop the frame;
                            // codec ids not listed in the switch are returned undecrypted.
                            ppcsReadResult = -11;
                            Logs.e(LOG_TAG, "decrypt audio frame error, set ret = " + ppcsReadResult);
                            break;
                        }

                        frameEntity.getFrameHeader().setLen(frameEntity.getFrame().getBuffer().remaining());
                }
            }
            return new FrameRespond(frameEntity, ppcsReadResult);
        }
    }

    public void releaseFrameBuffer() {
        BitmapHolder.getInstance().recycleBitmap();
    }

    /**
     * Sends the auth request on channel 0 with a JSON body of the Base64 app public key, the
     * timestamp as a string and the server signature.
     */
    public final CmdRespond buildAuthCmd(int handleSession, P2pAuthParams p2pAuthParams) {
        JSONObject params = new JSONObject();
        params.put("app_public_key", ByteCrypto.encodeBase64(p2pAuthParams.getPublicKey()));
        params.put("timestamp", String.valueOf(p2pAuthParams.getTimestamp()));
        params.put("app_sign", p2pAuthParams.getAppSign());
        String body = params.toString();
        int cmdType = PpcsIotType.PPCS_IOTYPE_AUTH_REQ;
        return sendCmdWithBody(handleSession, (byte) 0, cmdType, body);
    }

    /**
     * Sends a key from AecAudioEngine.createKey to the device under the aec field on channel 0.
     */
    public CmdRespond sendAecKey(int handleSession) {
        JSONObject params = new JSONObject();
        params.put("aec", AecAudioEngine.createKey());
        String body = params.toString();
        int cmdType = PpcsIotType.PPCS_IOTYPE_AEC_KEY_REQ;
        return sendCmdWithBody(handleSession, (byte) 0, cmdType, body);
    }

    /**
     * Writes an outgoing frame on channel 2 and reports true when PPCS_Write returns a
     * non-negative value; no reply is read.
     */
    public boolean sendFrame(int handleSession, FrameEntity request) {
        return writeFrame(handleSession, (byte) 2, request);
    }

    /**
     * Sends the given command under the action field; sendPtzPosition, sendZoom and the channel
     * and speed setters below all follow the same pattern of one JSON field sent on channel 0.
     */
    public CmdRespond sendPtzControl(int handleSession, Object command) {
        JSONObject params = new JSONObject();
        params.put("action", command);
        String body = params.toString();
        int cmdType = PpcsIotType.PPCS_IOTYPE_CTRL_PTZ_REQ;
        return sendCmdWithBody(handleSession, (byte) 0, cmdType, body);
    }

    public CmdRespond sendPtzPosition(int handleSession, Object request) {
        JSONObject params = new JSONObject();
        params.put("position", request);
        String body = params.toString();
        int cmdType = PpcsIotType.PPCS_IOTYPE_PTZ_POSITION_REQ;
        return sendCmdWithBody(handleSession, (byte) 0, cmdType, body);
    }

    /**
     * Dispatches 4401 to sendPtzControl, 4402 to sendPtzPosition and 4403 to sendZoom; any other
     * type returns null without sending anything.
     */
    public CmdRespond sendCmdRequest2(int handleSession, int cmdType, Object request) {
        AppLog.INSTANCE.i(P2pCameraManager.class, "GROUP_CAMERA_PLAYER", "sendCmdRequest()  cmdType=" + cmdType + "  value=" + String.valueOf(request));
        switch (cmdType) {
            case 4401: // PTZ
                return sendPtzControl(handleSession, request);
            case 4402: // PTZ Position
                return sendPtzPosition(handleSession, request);
            case 4403: // ZOOM
                return sendZoom(handleSession, request);
        }
        return null;
    }

    public CmdRespond sendZoom(int handleSession, Object request) {
        JSONObject params = new JSONObject();
        params.put("zoom", request);
        String body = params.toString();
        int cmdType = PpcsIotType.PPCS_IOTYPE_ZOOM_REQ;
        return sendCmdWithBody(handleSession, (byte) 0, cmdType, body);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CmdTypeMarker {
    }

    /**
     * Serialises the entity with toBytesArray and writes it all in one call.
     */
    public final boolean writeFrame(int handleSession, byte channelByte, FrameEntity request) {
        byte[] frameBytes = request.toBytesArray();
        int ppcsWriteResult = PPCS_APIs.PPCS_Write(handleSession, channelByte, frameBytes, frameBytes.length);
        return ppcsWriteResult >= 0;
    }

    /**
     * The commands below without a body go through sendCmd, which passes a null body to
     * sendCmdWithBody.
     */
    public CmdRespond requestFrame(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_GET_FRAME_REQ);
    }

    /**
     * Requests the record list on channel 3 and returns the slots grouped by local day, or null
     * when the command fails.
     */
    public List<RecordBeanDateWrapper> getRecordList(int handleSession) {
        CmdRespond cmdRespond = sendCmd(handleSession, (byte) 3, PpcsIotType.PPCS_IOTYPE_GET_RECORDLIST_REQ);
        if (cmdRespond.isSuccess()) {
            // getEntity is not null here because a successful respond carries the header read by
            // readCmdRespond.
            List<RecordBeanDateWrapper> recordBeanDateWrappers = groupByDate(parseRecordSlots(cmdRespond.getEntity().getBody()));
            recordEndSlot = null;
            recordStartSlot = null;

            if (DebugFlags.isDebug()) {
                Logs.d(LOG_TAG, "|record list respond body = " + recordBeanDateWrappers);
            }
            return recordBeanDateWrappers;
        }
        if (DebugFlags.isDebug()) {
            Logs.d(LOG_TAG, "|record list respond body = " + cmdRespond);
        }
        return null;
    }

    /**
     * Same as getRecordList but also returns the CmdRespond, so callers can see the error code
     * when the list is null.
     */
    public Pair<CmdRespond, List<RecordBeanDateWrapper>> getRecordListWithResult(int handleSession) {
        CmdRespond cmdRespond = sendCmd(handleSession, (byte) 3, PpcsIotType.PPCS_IOTYPE_GET_RECORDLIST_REQ);
        if (cmdRespond.isSuccess()) {
            List<RecordBeanDateWrapper> recordBeanDateWrappers = groupByDate(parseRecordSlots(cmdRespond.getEntity().getBody()));
            recordEndSlot = null;
            recordStartSlot = null;

            if (DebugFlags.isDebug()) {
                Logs.d(LOG_TAG, "|record list respond body = " + recordBeanDateWrappers);
            }
            return new Pair<>(cmdRespond, recordBeanDateWrappers);
        }
        if (DebugFlags.isDebug()) {
            Logs.d(LOG_TAG, "|record list respond body = " + cmdRespond);
        }
        return new Pair<>(cmdRespond, null);
    }

    public CmdRespond requestImage(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_IMAGE_REQ_MSG);
    }

    public CmdRespond setStreamChannel(int handleSession, int channel) {
        JSONObject params = new JSONObject();
        params.put("channel", channel);
        String body = params.toString();
        int cmdType = PpcsIotType.PPCS_IOTYPE_SET_STREAM_INFO_REQ;
        return sendCmdWithBody(handleSession, (byte) 0, cmdType, body);
    }

    public CmdRespond setPlaybackChannel(int handleSession, int channel) {
        JSONObject params = new JSONObject();
        params.put("channel", channel);
        String body = params.toString();
        int cmdType = PpcsIotType.PPCS_IOTYPE_SET_PLAYBACK_CH_REQ;
        return sendCmdWithBody(handleSession, (byte) 0, cmdType, body);
    }

    /**
     * Sends a command with no body and waits for its reply in the same way.
     */
    public final CmdRespond sendCmd(int handleSession, byte channelByte, int cmdType) {
        return sendCmdWithBody(handleSession, channelByte, cmdType, null);
    }

    /**
     * Writes the serialised command on the given channel, then reads replies until it gets its
     * own. The write result is not checked; a failure shows up as the following read failing or
     * timing out.
     */
    public final CmdRespond sendCmdWithBody(int handleSession, byte channelByte, int cmdType, String body) {
        CmdEntity cmdEntity = new CmdEntity(cmdType, body);
        byte[] cmdBytes = cmdEntity.toByteArray();
        Logs.d(
                LOG_TAG,
                "|PPCS_APIs.PPCS_Write()  handleSession=" + handleSession + " channelType=" + channelByte + "  ppcsIotType=" + Integer.toHexString(cmdType)
        );
        PpcsIotType.toString(cmdType);
        PPCS_APIs.PPCS_Write(handleSession, channelByte, cmdBytes, cmdBytes.length);

        // on the command channel, responses to other commands are handed to the listener until ours arrives
        CmdRespond cmdRespond;
        // Each pass reads one reply; a read failure gives a null entity and ends the loop with
        // that error respond.
        while (true) {
            Logs.d(LOG_TAG, "|readCmdRespondFromP2p() cmdRespond=" + (cmdRespond = readCmdRespond(handleSession, channelByte)));

            if (channelByte == 0 && PpcsIotType.PPCS_IOTYPE_AUTH_REQ != cmdEntity.getType()) {
                DebugFlags.isDebug();
            }

            // The listener gets the command being waited for together with the unrelated reply,
            // not the command that reply belongs to.
            if (cmdRespond.getEntity() != null && cmdRespond.getEntity().getId() != cmdEntity.getId() && channelByte == 0 && responseListener != null) {
                responseListener.onCmdResponse(cmdEntity, cmdRespond);
            }

            // Stops on a read failure, on a reply with the matching id, or on any reply at all
            // when the channel is not 0; on other channels the first reply is returned even if its
            // id differs.
            if (cmdRespond.getEntity() == null || cmdRespond.getEntity().getId() == cmdEntity.getId() || channelByte != 0) {
                break;
            }
        }
        return cmdRespond;
    }

    /**
     * Starts playback at startTime, sent as a string, with a record type bitmask built from
     * recordTypes.
     */
    public CmdRespond startPlayback(int handleSession, long startTime, List<Integer> recordTypes) {
        JSONObject params = new JSONObject();
        params.put("start_time", String.valueOf(startTime));
        int recordType = 0;
        // A null or empty list, or a list containing 0, sends type 0; otherwise each entry n sets
        // bit n, e.g. [1, 3] gives 2 | 8 = 10.
        if (recordTypes != null && recordTypes.size() > 0 && !recordTypes.contains(0)) {
            int recordTypeBit = 0;
            // The update clause runs after each body, so the bit of the last item is ORed in as
            // well.
            for (Iterator<Integer> iterator = recordTypes.iterator(); iterator.hasNext(); recordType |= recordTypeBit) {
                Integer item = iterator.next();
                recordTypeBit = 1 << item;
            }
        }
        params.put("type", recordType);
        String body = params.toString();
        int cmdType = PpcsIotType.PPCS_IOTYPE_PLAYRBACK_START_REQ;
        return sendCmdWithBody(handleSession, (byte) 0, cmdType, body);
    }

    public CmdRespond startSpeaker(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SPEAKER_START_REQ);
    }

    public CmdRespond stopPlayback(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_PLAYRBACK_STOP_REQ);
    }

    public CmdRespond stopSpeaker(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_SPEAKER_STOP_REQ);
    }

    public CmdRespond startStream(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_STREAM_START_REQ);
    }

    public CmdRespond stopStream(int handleSession) {
        return sendCmd(handleSession, (byte) 0, PpcsIotType.PPCS_IOTYPE_STREAM_STOP_REQ);
    }

    /**
     * Passes the SDK's buffer check through; writeSize and readSize are output arrays filled by
     * PPCS_Check_Buffer.
     */
    public final int checkBuffer(int handleSession, byte channelByte, int[] writeSize, int[] readSize) {
        return PPCS_APIs.PPCS_Check_Buffer(handleSession, channelByte, writeSize, readSize);
    }

    public CmdRespond setVideoSpeed(int handleSession, int speed) {
        JSONObject params = new JSONObject();
        params.put("speed", speed);
        String body = params.toString();
        int cmdType = PpcsIotType.PPCS_IOTYPE_SET_VIDEOSPEED_REQ;
        return sendCmdWithBody(handleSession, (byte) 0, cmdType, body);
    }

    /**
     * Standalone password-state query that runs on the IO scheduler and delivers on the main
     * thread, unlike the same step inside connect.
     */
    public Single<Integer> queryHasPwd(String did) {
        P2pHasPwdRequestBody p2pHasPwdRequestBody = new P2pHasPwdRequestBody();
        p2pHasPwdRequestBody.setDid(did);
        return p2pApi.queryHasPwd(p2pHasPwdRequestBody)
                .map(P2pCameraManager::parsePwdState)
                .subscribeOn(IoScheduler.get())
                .observeOn(AppSchedulers.mainThread());
    }

    public void setResponseListener(CmdResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * Groups slots by their showTime label, creating a wrapper the first time a label appears,
     * with the short date and start second of that first slot, and then sorts the wrappers by
     * their own ordering.
     */
    public List<RecordBeanDateWrapper> groupByDate(List<TimeSlot> recordBeans) {
        Map<String, RecordBeanDateWrapper> map = new HashMap<>();
        List<RecordBeanDateWrapper> recordBeanDateWrappers = new ArrayList<>();
        if (!recordBeans.isEmpty()) {
            for (int i = 0; i < recordBeans.size(); i++) {
                TimeSlot recordBean = recordBeans.get(i);
                // Slots with a null label are skipped.
                if (recordBean.getShowTime() != null) {
                    RecordBeanDateWrapper recordBeanDateWrapper = map.get(recordBean.getShowTime());
                    if (recordBeanDateWrapper == null) {
                        recordBeanDateWrapper = new RecordBeanDateWrapper();
                        recordBeanDateWrapper.date = recordBean.getShowTime();
                        recordBeanDateWrapper.setShortDate(DateFormatter.formatMillis("MM.dd", recordBean.getStartTimeSecond() * 1000L));
                        recordBeanDateWrapper.setStartDateSecond(recordBean.getStartTimeSecond());
                        recordBeanDateWrappers.add(recordBeanDateWrapper);
                        map.put(recordBean.getShowTime(), recordBeanDateWrapper);
                    }

                    recordBeanDateWrapper.getRecordBeans().add(recordBean);
                }
            }
        }

        // The total slot count is only used for the log line.
        int count = 0;
        for (RecordBeanDateWrapper recordBeanDateWrapper : recordBeanDateWrappers) {
            count += recordBeanDateWrapper.getRecordBeans().size();
        }

        Collections.sort(recordBeanDateWrappers);
        Log.d(LOG_TAG, "|RDT_Read recordBeanDateWrappers: " + recordBeanDateWrappers.size() + ",TimeSlot: " + count);
        return recordBeanDateWrappers;
    }

    /**
     * PPCS_Check returns 0 for a live session; any other value, including an error for a closed
     * handle, counts as not alive.
     */
    public final boolean isSessionAlive(int sessionId) {
        st_PPCS_Session sessionInfo = new st_PPCS_Session();
        int sessionStatus = PPCS_APIs.PPCS_Check(sessionId, sessionInfo);
        return sessionStatus == 0;
    }

    public void renderBitmap(Bitmap bitmap) {
        BitmapHolder.getInstance().setBitmap(bitmap);
    }

    public Bitmap getLastBitmap() {
        return BitmapHolder.getInstance().getBitmap();
    }

    /**
     * Source-only markers with no members; they have no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelTypeMarker {
    }

    /**
     * Implemented by callers that want channel-0 replies that arrive while another command is
     * waiting; it is called on the thread that runs sendCmdWithBody.
     */
    public interface CmdResponseListener {
        void onCmdResponse(CmdEntity cmdRequest, CmdRespond cmdRespond);
    }

}
