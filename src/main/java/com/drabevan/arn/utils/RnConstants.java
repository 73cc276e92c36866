/*
 * Holds shared constants: four integer call-type codes, string keys for intent extras and
 * parameter maps, a device model identifier, HTTP method names, and several event or page names.
 * All are compile-time constants, so callers inline their values and must be recompiled when a
 * value changes.
 */
package com.drabevan.arn.utils;

/**
 * @title RN相关常量类
 * @desc 用于存储RN相关常量
 */
public final class RnConstants {
    /**
     * The codes run from 0 to 3 and are distinct, so they can be compared or switched on directly.
     */
    public static final int TYPE_DEFAULT_CALL = 0;
    public static final int TYPE_DEFAULT_TOB_CALL = 1;
    public static final int TYPE_DEFAULT_CALL_PARAMS_STRING = 2;
    public static final int TYPE_CUSTOM_API = 3;

    public static final String INTENT_KEY_REACT_PARAMS = "react_params";

    public static final String KEY_RN_NAME = "name";
    public static final String KEY_RN_MODEL = "model";
    public static final String KEY_RN_ENTITY = "entity";
    public static final String KEY_RN_DEVICEID = "deviceId";
    public static final String KEY_RN_PARAMS = "params";
    public static final String KEY_RN_EXTRAL_BUNDLE_PARAMS = "extralBundleParams";
    public static final String KEY_RN_BASE_ACTIVITY = "rnBaseActivity";
    public static final String KEY_FROM_RN = "formRN";
    public static final String KEY_FROM_DETAIL = "fromDetail";
    public static final String KEY_IS_ONLINE = "isOnline";

    public static final String PARAMS_JSON = "params_json";

    public static final String LOCK_DEVICE_ACCESS_MODEL = "lumi.lock.netAccess";

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String DeviceInfoPage = "DeviceInfoPage";
    public static final String Service = "Service";
    public static final String OnSdkDeviceChange = "OnSdkDeviceChange";

    /**
     * page load finish
     */
    public static final String loadFinish = "loadFinish";

    public static final String Exit = "exit";
    /**
     * The private constructor allows only this one instance, which holds no state because every
     * member is static.
     */
    public static final RnConstants INSTANCE = new RnConstants();

    private RnConstants() {
    }
}
