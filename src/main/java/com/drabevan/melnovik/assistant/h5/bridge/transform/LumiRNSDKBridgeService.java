package com.drabevan.melnovik.assistant.h5.bridge.transform;

import com.drabevan.arn.IRNMessageCallback;
import com.drabevan.arn.LumiReactNativeManager;
import com.drabevan.external.utils.log.Logs;

import org.jetbrains.annotations.NotNull;

/**
 * The React Native side of SDKRouteTransform: while registered it receives the messages RN pages
 * send to the host, for the device model whose control page the H5 page opened last.
 */
public final class LumiRNSDKBridgeService {

    @NotNull
    public static final LumiRNSDKBridgeService INSTANCE = new LumiRNSDKBridgeService();

    private static volatile String currentDeviceModel = "";

    private LumiRNSDKBridgeService() {

    }

    /**
     * Set before each device page is opened; a null model is kept as "".
     */
    public static void setCurrentDeviceModel(String deviceModel) {
        currentDeviceModel = deviceModel == null ? "" : deviceModel;
    }

    public static String getCurrentDeviceModel() {
        return currentDeviceModel;
    }

    public final void init() {
        LumiReactNativeManager.Companion.getInstance().registerRNMessageCallback(rnMessageListener);
    }

    public final void release() {
        LumiReactNativeManager.Companion.getInstance().unregisterRNMessageCallback();
    }

    /**
     * No RN message has a native page here, so each one is only logged with the current model.
     */
    @NotNull
    private static final IRNMessageCallback rnMessageListener = (message, callback) ->
            Logs.d("rn message = " + message + " , deviceModel = " + currentDeviceModel);
}
