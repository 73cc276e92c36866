package widget;

import android.util.Log;

/**
 * The level and the last-message fields are static, so they are shared by every Logger instance.
 */
public final class Logger {

    public static final int    LEVEL_VERBOSE = 0;
    public static final int    LEVEL_DEBUG   = 1;
    public static final int    LEVEL_WARN    = 2;
    public static final int    LEVEL_ERROR   = 3;
    /**
     * A message is written only when its level is at or above this value. Lower it to let more
     * messages through.
     */
    public static       int    level         = LEVEL_ERROR;
    /**
     * Overwritten by whichever instance last wrote a message. Filtered calls leave both fields
     * unchanged.
     */
    public static    String lastMessage;
    public static    String lastTag;
    public              String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger create(String tag) {
        return new Logger(tag);
    }

    public static void setLevel(int level) {
        Logger.level = level;
    }

    /**
     * Send an ERROR log message.
     * @param msg The message you would like logged.
     */
    public void error(String msg) {
        if (isLoggable(LEVEL_ERROR)) {
            Log.e(tag, msg);
            lastMessage = msg;
            lastTag = tag;
        }
    }
    public void error(Object... msg) {
        error(format(LEVEL_ERROR, msg));
    }

    /**
     * Send an INFO log message.
     * @param msg The message you would like logged.
     */
    public void info(String msg) {
        // Gated by LEVEL_DEBUG but written at info priority.
        if (isLoggable(LEVEL_DEBUG)) {
            Log.i(tag, msg);
            lastMessage = msg;
            lastTag = tag;
        }
    }
    public void info(Object... msg) {
        info(format(LEVEL_DEBUG, msg));
    }

    public final boolean isLoggable(int level) {
        return Logger.level <= level;
    }

    /**
     * Returns an empty string when the level is filtered, so no joining work is done. Entries are
     * joined with single spaces and the ends are trimmed, e.g. format(LEVEL_ERROR, "a", 1, null)
     * gives "a 1 null".
     */
    public final String format(int level, Object... messages) {
        String message = "";
        if (isLoggable(level)) {
            for (Object msg : messages) {
                message = message + msg + " ";
            }
        }
        return message.trim();
    }


    /**
     * Send a VERBOSE log message.
     * @param msg The message you would like logged.
     */
    public void verbose(String msg) {
        if (isLoggable(LEVEL_VERBOSE)) {
            Log.v(tag, msg);
            lastMessage = msg;
            lastTag = tag;
        }
    }
    public void verbose(Object... msg) {
        verbose(format(LEVEL_VERBOSE, msg));
    }

    /**
     * Send a WARNING log message.
     * @param msg The message you would like logged.
     */
    public void warn(String msg) {
        if (isLoggable(LEVEL_WARN)) {
            Log.w(tag, msg);
            lastMessage = msg;
            lastTag = tag;
        }
    }
    public void warn(Object... msg) {
        warn(format(LEVEL_WARN, msg));
    }
}
