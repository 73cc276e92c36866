package app.util;

import android.content.Context;

import com.drabevan.rm.ui.common.utils.RMUIFormatUtils;

/**
 * Name checks and duration text for the IR pages; the rules are the RM UI ones.
 */
public class RegexUtils {

    /**
     * Same rule as the RM UI rename check: null or empty fails.
     */
    public static boolean isNameValid(String name) {
        return RMUIFormatUtils.isNameValid(name);
    }

    /**
     * millis is cut to whole seconds, e.g. 65000 gives "01:05" and 3723000 gives "01:02:03".
     */
    public static String formatDuration(Context context, long millis) {
        return RMUIFormatUtils.time2HHlmmlss(context, millis);
    }
}
