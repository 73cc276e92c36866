package com.evririo.melnovik.application.utils;

import android.text.TextUtils;

import com.evririo.melnovik.application.base.AppGlobals;
import com.evririo.melnovik.application.base.ErrorCodes;

/**
 * 网络状态与网络错误码（app.util2.NetworkUtils2 的全部方法，外加流量保护开关与错误解析）
 */
public class NetworkUtils2 extends app.util2.NetworkUtils2 {
    private static final String GPRS_PROTECT_FILE = "device_cache_file";

    /**
     * 流量保护开关，未设置时为 false
     */
    public static boolean isGprsProtectEnabled() {
        return (Boolean) PreferenceCacheUtils.get(AppGlobals.getAppContext(), GPRS_PROTECT_KEY, false, GPRS_PROTECT_FILE);
    }

    public static void setGprsProtect(boolean enabled) {
        PreferenceCacheUtils.put(AppGlobals.getAppContext(), GPRS_PROTECT_KEY, enabled, GPRS_PROTECT_FILE);
    }

    /**
     * 由请求异常的信息得到错误码：连接失败 20，超时 100，其他 -1
     */
    public static int classifyError(String errMsg) {
        int errorCode = -1;
        if (TextUtils.isEmpty(errMsg)) {
            return errorCode;
        }
        if (errMsg.contains("Unable to resolve host") || errMsg.contains("No address associated with hostname")
                || errMsg.contains("failed to connect to") || errMsg.contains("Failed to connect to")) {
            errorCode = 20;// 网络连接错误
        } else if (errMsg.contains("timeout")) {
            errorCode = 100;// 请求超时
        }
        return errorCode;
    }

    /**
     * 错误码 100、20 对应固定文案，其他错误码用原始信息（null 转为空字符串）
     */
    public static String resolveErrorMessage(int errorCode, String errorMsg) {
        switch (errorCode) {
            case 100:
                return ErrorCodes.cloudErrorMessage;
            case 20:
                return ErrorCodes.networkExceptionMessage;
            default:
                return errorMsg == null ? "" : errorMsg;
        }
    }
}
