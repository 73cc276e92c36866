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

    private static final List<LogAdapter> ADAPTERS = new ArrayList<>();

    private Logger() {
    }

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
        log(Log.VERBOSE, message, args);
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public static void w(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, message, args);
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

    private static void log(int priority, String message, Object... args) {
        String text = message == null ? "null" : (args == null || args.length == 0 ? message : String.format(message, args));
        List<LogAdapter> adapters;
        synchronized (ADAPTERS) {
            adapters = new ArrayList<>(ADAPTERS);
        }
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, null)) {
                adapter.log(priority, null, text);
            }
        }
    }
}
