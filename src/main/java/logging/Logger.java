/*
 * Fans each log call out to a shared static list of LogAdapter objects. The level methods and the
 * join-based helpers all funnel into logAt, which formats the text once. It then hands the text to
 * each adapter that accepts the priority and tag, in the order the adapters were added.
 */
package logging;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's logger: each message (formatted with its arguments, if any) goes to every added
 * adapter that takes its priority and tag; with no adapter nothing is logged.
 */
public final class Logger {

    /**
     * Guarded by its own monitor, so adapters may be added or cleared from any thread.
     */
    private static final List<LogAdapter> ADAPTERS = new ArrayList<>();

    private Logger() {
    }

    /**
     * An adapter added twice is kept twice and gets each message twice.
     */
    public static void addAdapter(LogAdapter adapter) {
        synchronized (ADAPTERS) {
            ADAPTERS.add(adapter);
        }
    }

    public static void clearLogAdapters() {
        synchronized (ADAPTERS) {
            ADAPTERS.clear();
        }
    }

    public static void v(String message, Object... args) {
        logAt(Log.VERBOSE, null, message, args);
    }

    public static void d(String message, Object... args) {
        logAt(Log.DEBUG, null, message, args);
    }

    public static void i(String message, Object... args) {
        logAt(Log.INFO, null, message, args);
    }

    public static void w(String message, Object... args) {
        logAt(Log.WARN, null, message, args);
    }

    public static void e(String message, Object... args) {
        logAt(Log.ERROR, null, message, args);
    }

    /**
     * A JSON object or array, indented; other text is logged as an error.
     */
    public static void json(String json) {
        if (json == null || json.trim().isEmpty()) {
            d("Empty/Null json content");
            return;
        }
        try {
            // Leading spaces are trimmed before the first char picks object or array. A text that
            // starts with "{" but does not parse throws JSONException and is also logged as an
            // error. toString(2) indents each level by two spaces.
            String text = json.trim();
            if (text.startsWith("{")) {
                d(new JSONObject(text).toString(2));
            } else if (text.startsWith("[")) {
                d(new JSONArray(text).toString(2));
            } else {
                e("Invalid Json");
            }
        } catch (JSONException ex) {
            e("Invalid Json");
        }
    }

    /**
     * XML text, logged at debug level as it is.
     */
    public static void xml(String xml) {
        if (xml == null || xml.isEmpty()) {
            d("Empty/Null xml content");
            return;
        }
        d(xml);
    }

    /**
     * The parts joined by spaces, at debug level. Example: log("trace", 3, null) logs "trace 3 null".
     */
    public static void log(Object... parts) {
        // The joined text goes in as the message with no args, so a "%" in it is never read as a
        // format specifier.
        logAt(Log.DEBUG, null, join(parts));
    }

    public static void print(Object... parts) {
        logAt(Log.DEBUG, null, join(parts));
    }

    public static void debug(Object... parts) {
        logAt(Log.DEBUG, null, join(parts));
    }

    public static void info(Object... parts) {
        logAt(Log.INFO, null, join(parts));
    }

    public static void error(Object... parts) {
        logAt(Log.ERROR, null, join(parts));
    }

    public static void logMessage(String message) {
        logAt(Log.DEBUG, null, message);
    }

    public static void logJson(String json) {
        json(json);
    }

    public static void logWithTag(String tag, String message) {
        logAt(Log.DEBUG, tag, message);
    }

    public static void printWithTag(String tag, String message) {
        logAt(Log.DEBUG, tag, message);
    }

    /**
     * The title and the message on the next line, at debug level.
     */
    public static void logWithTitle(String title, String message) {
        logAt(Log.DEBUG, null, title + "\n" + message);
    }

    /**
     * Each element goes through StringBuilder.append, so a null element becomes "null". A null
     * array also gives "null", and an empty one gives "".
     */
    private static String join(Object... parts) {
        if (parts == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(part);
        }
        return builder.toString();
    }

    private static void logAt(int priority, String tag, String message, Object... args) {
        // String.format runs only when args were passed: d("%d items", 3) logs "3 items", while
        // d("100%") is logged as it is.
        String text = message == null ? "null" : (args == null || args.length == 0 ? message : String.format(message, args));
        List<LogAdapter> adapters;
        synchronized (ADAPTERS) {
            // Adapters run on a copy taken under the lock. Other threads are not held while they
            // log, and an adapter added or cleared meanwhile does not disturb this loop.
            adapters = new ArrayList<>(ADAPTERS);
        }
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, text);
            }
        }
    }
}
