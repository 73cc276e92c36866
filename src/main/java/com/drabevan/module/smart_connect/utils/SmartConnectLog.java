/*
 * Sends this package's log messages to Logs, tagged either with the fixed "【smartConnect】" tag or
 * with a subtag from the caller. Every wrapper passes a level constant to log. log drops the
 * message when enabled is false, unless the level is LEVEL_ERROR. Debug messages go to Logs.d, and
 * every other level is passed as a number to Logs.log.
 */
package com.drabevan.module.smart_connect.utils;

import com.drabevan.external.utils.log.Logs;

/**
 * <p>描述：包内的日志</p>
 * 可统一屏蔽日志（错误日志除外），{@link SmartConnectLog#enabled} 设置为 `false`（默认为 `true`）即屏蔽;
 */

public final class SmartConnectLog {

    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_NOTICE = 5;
    public static final int LEVEL_ERROR = 6;
    /**
     * This flag is static and any caller can write it. Setting it to false silences every level
     * except LEVEL_ERROR, across the whole process.
     */
    public static boolean enabled = true;

    public static void logInfo(String message) {
        log(LEVEL_INFO, getTag(), message);
    }

    public static void logInfoTag(String subtag, String message) {
        log(LEVEL_INFO, subtag, message);
    }

    public static void logError(String e) {
        log(LEVEL_ERROR, getTag(), e);
    }

    public static void logErrorTag(String subtag, String message) {
        log(LEVEL_ERROR, subtag, message);

    }

    /**
     * Only getMessage is logged, so the stack trace is lost and the message may be null. A null
     * throwable throws here.
     */
    public static void logErrorThrowable(String subtag, Throwable throwable) {
        log(LEVEL_ERROR, subtag, throwable.getMessage());
    }

    public static String getTag() {
        return "【smartConnect】";
    }

    public static void logWarn(String message) {
        log(LEVEL_WARN, getTag(), message);
    }

    public static void logWarnTag(String subtag, String message) {
        log(LEVEL_WARN, subtag, message);
    }

    /**
     * Returns its argument unchanged. The parameter hides the enabled field, which is neither read
     * nor changed here.
     */
    public static boolean identity(boolean enabled) {
        return enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(int level, String tag, String message) {
        // For example, with enabled false, a LEVEL_WARN (4) message is dropped but a LEVEL_ERROR
        // (6) message still passes.
        if (isEnabled() || level == LEVEL_ERROR) {
            switch (level) {
                case LEVEL_DEBUG:
                    Logs.d(tag, message);
                    break;
                // Levels 2 to 6, and any other int, reach Logs.log unchanged.
                default:
                    Logs.log(level, tag, message);
                    break;

            }
        }
    }

    public static void logDebug(String message) {
        log(LEVEL_DEBUG, getTag(), message);
    }

    public static void logDebugTag(String subtag, String message) {
        log(LEVEL_DEBUG, subtag, message);
    }

    public static void logVerbose(String message) {
        log(LEVEL_VERBOSE, getTag(), message);
    }

    public static void logVerboseTag(String subtag, String message) {
        log(LEVEL_VERBOSE, subtag, message);
    }

    /**
     * Logs at LEVEL_NOTICE (5), so unlike errors these messages are dropped when enabled is false.
     */
    public static void logAssert(String message) {
        log(LEVEL_NOTICE, getTag(), message);
    }

    public static void logAssertTag(String subtag, String message) {
        log(LEVEL_NOTICE, subtag, message);
    }
}
