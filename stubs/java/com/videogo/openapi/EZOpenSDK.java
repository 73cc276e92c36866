// Stand-in for the EZVIZ open SDK (com.videogo.openapi.EZOpenSDK, not served by any registry): the
// EZVIZ cloud and the cameras it reaches are not rebuilt. It keeps a table of cameras (serial,
// verify code, model, AP support, online) that a test registers with standInCamera; probing asks
// that table, and AP Wi-Fi configuration brings a known camera online.
package com.videogo.openapi;

import android.app.Application;

import com.ezviz.sdk.configwifi.EZConfigWifiErrorEnum;
import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.wificonfig.APWifiConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EZOpenSDK {

    private static final class Camera {
        final String verifyCode;
        final String model;
        final int supportAP;
        volatile boolean online;

        Camera(String verifyCode, String model, int supportAP, boolean online) {
            this.verifyCode = verifyCode;
            this.model = model;
            this.supportAP = supportAP;
            this.online = online;
        }
    }

    private static final Map<String, Camera> CAMERAS = new ConcurrentHashMap<>();
    private static volatile EZOpenSDK instance;

    private volatile String accessToken;
    private volatile Thread configThread;

    private EZOpenSDK() {
    }

    public static void showSDKLog(boolean show) {
    }

    public static void enableP2P(boolean enable) {
    }

    public static synchronized boolean initLib(Application application, String appKey) {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return true;
    }

    /** Null until initLib. */
    public static EZOpenSDK getInstance() {
        return instance;
    }

    /** A camera the stand-in cloud knows (supportAP: 0 wired only, 1 or 2 Wi-Fi AP). */
    public static void standInCamera(String serial, String verifyCode, String model, int supportAP, boolean online) {
        CAMERAS.put(serial, new Camera(verifyCode, model, supportAP, online));
    }

    public static void clearStandInCameras() {
        CAMERAS.clear();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The camera's model and AP support; without an access token the error is 400902, an unknown
     * serial or wrong verify code 120002, a known camera that is offline 120023.
     */
    public EZProbeDeviceInfoResult probeDeviceInfo(String serial, String verifyCode) {
        EZProbeDeviceInfoResult result = new EZProbeDeviceInfoResult();
        if (accessToken == null || accessToken.isEmpty()) {
            result.setBaseException(new BaseException("access token invalid", 400902));
            return result;
        }
        Camera camera = serial == null ? null : CAMERAS.get(serial);
        if (camera == null || (verifyCode != null && !verifyCode.equals(camera.verifyCode))) {
            result.setBaseException(new BaseException("device not exist", 120002));
            return result;
        }
        result.setEZProbeDeviceInfo(new EZProbeDeviceInfo(camera.model, camera.supportAP));
        if (!camera.online) {
            result.setBaseException(new BaseException("device offline", 120023));
        }
        return result;
    }

    /**
     * Sends the router's Wi-Fi to the camera over its AP: a known camera comes online and the
     * callback hears the configuration sent, the camera on the platform and success; an unknown
     * one times out.
     */
    public void startAPConfigWifiWithSsid(String ssid, String password, String serial, String verifyCode,
                                          String apSsid, String apPassword, boolean autoConnect,
                                          APWifiConfig.APConfigCallback callback) {
        Thread thread = new Thread(() -> {
            Camera camera = serial == null ? null : CAMERAS.get(serial);
            if (camera == null || ssid == null || ssid.isEmpty()) {
                callback.reportError(EZConfigWifiErrorEnum.CONFIG_TIMEOUT);
                callback.OnError(EZConfigWifiErrorEnum.CONFIG_TIMEOUT.code);
                return;
            }
            callback.onInfo(EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE.code, ssid);
            camera.online = true;
            callback.onInfo(EZConfigWifiInfoEnum.CONNECTED_TO_PLATFORM.code, serial);
            callback.onSuccess();
        }, "ez-ap-config");
        configThread = thread;
        thread.start();
    }

    public void stopAPConfigWifiWithSsid() {
        Thread thread = configThread;
        configThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
