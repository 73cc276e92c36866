package com.drabevan.rm.ui.common.utils;

import com.drabevan.external.utils.log.Logs;

/**
 * Logging for the RM UI module, through the core Logs. A null message is logged as "null".
 */
public final class RMUILog {

    private static final String TAG = "LumiRMUI";

    private RMUILog() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Logs.dTag(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Logs.eTag(tag, String.valueOf(msg));
    }
}
