package util;

import logging.Logger;

/**
 * Debug logging of one message through the app's logger.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(Object message) {
        Logger.log(message);
    }
}
