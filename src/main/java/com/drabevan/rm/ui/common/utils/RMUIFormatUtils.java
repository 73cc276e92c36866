/*
 * Checks user-entered names against a whitelist of characters and formats millisecond durations as
 * text. Both time methods truncate to whole seconds and pad each number with unitFormat. time2HHmm
 * takes its day, hour and minute units from string resources; time2HHlmmlss never uses its
 * Context.
 */
package com.drabevan.rm.ui.common.utils;

import android.content.Context;

import com.drabevan.rm.ui.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RMUIFormatUtils {

    /**
     * Allows word characters, some ASCII and full-width punctuation, hyphen, space and several
     * listed Unicode ranges. The + needs at least one character, so an empty name fails.
     */
    private static final Pattern NamePattern = Pattern.compile("^[\\w(\".,\\/)（、，）\\x{0400}-\\x{052f}" +
            "\\u00B5-\\u00FF\\u2E80-\\u2FDF\\u3040-\\u318F\\u31A0-\\u31BF" +
            "\\u31F0-\\u31FF\\u3400-\\u4DB5\\u4E00-\\u9FA5\\uA960-\\uA97F" +
            "\\uAC00-\\uD7FF- ]+$");
    private static final Pattern NameEndPattern = Pattern.compile("^[\\s\\S-—]*$");

    /**
     * Null returns false. Otherwise both patterns must match the whole string, since matches()
     * anchors at both ends.
     */
    public static boolean isNameValid(String name) {
        if (name == null) {
            return false;
        }
        Matcher nameMatcher = NamePattern.matcher(name);
        Matcher nameEndMatcher = NameEndPattern.matcher(name);
        return nameMatcher.matches() && nameEndMatcher.matches();
    }

    /**
     * Under an hour gives MM:SS, longer gives HH:MM:SS, and more than 99 hours is capped at
     * 99:59:59. Example: 3,725,000 ms is 3725 s, which is 62 min, and yields "01:02:05". Anything
     * under 1000 ms yields "00:00".
     */
    public static String time2HHlmmlss(Context context, long time) {
        int xTime = (int) (time / 1000);
        if (xTime <= 0) {
            return "00:00";
        } else {
            int minute = xTime / 60;
            if (minute < 60) {
                int second = xTime % 60;
                return unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                } else {
                    minute = minute % 60;
                    // The seconds left after removing whole hours and minutes, the same as xTime %
                    // 60.
                    int second = xTime - hour * 3600 - minute * 60;
                    return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
                }
            }
        }

    }

    /**
     * The zero check uses raw milliseconds, so 1–999 ms passes it and reaches the minute branch
     * with minute 0. The text is the same "00" plus the minute unit, but trimmed there and
     * untrimmed here.
     */
    public static String time2HHmm(Context context, long time) {
        int xTime = (int) (time / 1000);
        if (time <= 0) {
            return unitFormat(0) + context.getString(R.string.common_time_min_with_space);
        }

        int minute = xTime / 60;
        if (minute < 60) {
            return (unitFormat(minute) + context.getString(R.string.common_time_min_with_space)).trim();
        } else if (minute >= 60 && minute < 24 * 60) {
            int hour = minute / 60;
            minute = minute % 60;
            return (unitFormat(hour) + context.getString(R.string.common_time_hour_with_space) + unitFormat(minute) + context.getString(R.string.common_time_min_with_space)).trim();
        } else {
            // Example: 90,061,000 ms is 1501 min, so day 1, hour (1501−1440)/60 = 1 and minute
            // 1501 % 60 = 1, each padded to "01". This branch uses the second hour resource.
            int day = minute / (24 * 60);
            int hour = (minute - day * 24 * 60) / 60;
            minute = minute % 60;
            return (unitFormat(day) + context.getString(R.string.common_time_day_with_space)
                    + unitFormat(hour) + context.getString(R.string.common_time_hour_with_space2)
                    + unitFormat(minute) + context.getString(R.string.common_time_min_with_space)).trim();
        }
    }

    /**
     * Pads 0–9 to two digits; anything else is returned as is, so 7 gives "07", 123 gives "123"
     * and −3 gives "-3".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }
}
