/*
 * Formats epoch-millisecond times as day labels, dates and clock text, and holds a few string
 * tests (CJK characters, digits, month-day text) and a seconds-versus-milliseconds comparison.
 * Most date methods reuse the static sharedFormatter after applying a pattern to it.
 * formatRelativeDate, formatDateOrToday and startOfDay overwrite the static calendar or
 * dayCalendar, so these calls share state, while toDateStringWithoutHour builds its own formatter.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.text.TextUtils;

import app.util6.DateFormatter;
import com.drabevan.api.camera.R;
import com.drabevan.external.utils.DateUtil;
import com.drabevan.external.utils.RegexUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeFormatUtils {
    public static final String HOUR_MINUTE_PATTERN  = "HH:mm";
    public static final String MONTH_DAY_PATTERN  = "MM/dd";
    public static final String YEAR_MONTH_DAY_PATTERN  = "yyyy/MM/dd";
    public static final String MINUTE_SECOND_PATTERN = "mm:ss";
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE_PATTERN  = "yyyy/MM/dd HH:mm";

    public static Pattern CHINESE_PATTERN = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Pattern and locale are fixed when the class loads; formatTime and formatDate use these two
     * formatters rather than sharedFormatter.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    public static Calendar calendar;
    public static Calendar dayCalendar;
    /**
     * 24 * 60 * 60 * 1000.
     */
    public static long MILLIS_PER_DAY = 86400000L;

    public static Pattern monthDayPattern = RegexUtil.INSTANCE.getMNamePattern();
    public static Pattern monthDayEndPattern = RegexUtil.INSTANCE.getMNameEndPattern();
    /** Shared formatter; its pattern is set again before each use. */
    public static final SimpleDateFormat sharedFormatter = new SimpleDateFormat();
    public static String formatRelativeDate(final Context context, final long when) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        if (context != null) {
            // calendar now holds midnight today in the default zone, so timeLeft is how far when
            // lies before that midnight.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeLeft = calendar.getTimeInMillis() - when;
            // Any time at or after midnight today, future times included, counts as today.
            if (timeLeft <= 0) {
                return context.getString(R.string.common_time_today);
            }
            // Up to one full day before midnight counts as yesterday: 23:00 the previous evening
            // gives a timeLeft of 3600000, and a time exactly 24 hours before midnight is still
            // yesterday.
            if (timeLeft <= MILLIS_PER_DAY && timeLeft > 0) {
                return context.getString(R.string.common_time_yesterday);
            }
        }

        // The current year is read before calendar is moved to when. With a null context, the
        // labels are skipped and only this year test remains.
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(when);

        if (calendar.get(Calendar.YEAR) == year) {
            // A time in the same year gives MM/dd; any other year gives the full yyyy/MM/dd.
            sharedFormatter.applyPattern(MONTH_DAY_PATTERN);
        } else {
            sharedFormatter.applyPattern(YEAR_MONTH_DAY_PATTERN);
        }
        final String date = sharedFormatter.format(calendar.getTime());
        return date;
    }

    public static String formatDateOrToday(final Context context, final long when) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        if (context != null) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeLeft = calendar.getTimeInMillis() - when;
            // Only the today label exists here, so a time from yesterday falls through to a date.
            if (timeLeft <= 0) {
                return context.getString(R.string.common_time_today);
            }
        }

        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(when);

        if (calendar.get(Calendar.YEAR) == year) {
            sharedFormatter.applyPattern(MONTH_DAY_PATTERN);
        } else {
            sharedFormatter.applyPattern(YEAR_MONTH_DAY_PATTERN);
        }
        final String date = sharedFormatter.format(calendar.getTime());
        return date;
    }

    /**
     *  HH:mm
     */
    public static String formatHourMinute(long when) {
        // 0 is taken as no time and gives an empty string rather than the epoch; the two methods
        // below do the same.
        if (when == 0) {
            return "";
        }

        sharedFormatter.applyPattern(HOUR_MINUTE_PATTERN);
        // The zone is set on every call because sharedFormatter is shared with the other methods.
        sharedFormatter.setTimeZone(TimeZone.getDefault());
        return sharedFormatter.format(when);
    }

    /**
     * yyyy/MM/dd
     */
    public static String formatYearMonthDay(long when) {
        if (when == 0) {
            return "";
        }

        sharedFormatter.applyPattern(YEAR_MONTH_DAY_PATTERN);
        sharedFormatter.setTimeZone(TimeZone.getDefault());
        return sharedFormatter.format(when);
    }

    /**
     * The day of a time, without its hour (yyyy/MM/dd in the default time zone): a key for the
     * things grouped by day. Unlike formatYearMonthDay, time 0 is a day too.
     */
    public static String toDateStringWithoutHour(long when) {
        // A fresh formatter, so this method never touches sharedFormatter.
        SimpleDateFormat format = new SimpleDateFormat(YEAR_MONTH_DAY_PATTERN, Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(when);
    }

    /**
     * yyyy/MM/dd HH:mm
     */
    public static String formatYearMonthDayTime(long when) {
        if (when == 0) {
            return "";
        }

        sharedFormatter.applyPattern(YEAR_MONTH_DAY_HOUR_MINUTE_PATTERN);
        sharedFormatter.setTimeZone(TimeZone.getDefault());
        return sharedFormatter.format(when);
    }

    public static long startOfDay(long time) {
        dayCalendar = Calendar.getInstance();
        dayCalendar.setTimeZone(TimeZone.getDefault());
        dayCalendar.setTime(new Date(time));
        // Example: 14:35:20.500 on some day becomes 00:00:00.000 of that day in the default zone,
        // returned as epoch milliseconds.
        dayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        dayCalendar.set(Calendar.MINUTE, 0);
        dayCalendar.set(Calendar.SECOND, 0);
        dayCalendar.set(Calendar.MILLISECOND, 0);
        return dayCalendar.getTime().getTime();
    }

    /**
     * "HH:mm:ss"
     *
     * @param time 单位秒
     */
    public static String formatDuration(int time) {
        // Example: 3725 seconds gives 3725 % 3600 = 125 and 125 / 60 = 2 minutes, with 3725 % 60 =
        // 5 seconds and 1 hour, so "01:02:05"; hours past 99 simply widen the first field.
        int minute = time % 3600 / 60;
        return String.format("%02d:%02d:%02d", time / 3600, minute, time % 60);
    }

    /**
     * 判断字符串是否包含中文
     *
     * @return 是否包含中文
     */
    public static boolean containsChinese(String str){
        Matcher matcher = CHINESE_PATTERN.matcher(str);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    public static boolean isDigits(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // Only ASCII 0-9 counts and the whole string must match, so "12a" and "-1" both give
        // false.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static boolean isMonthDayText(String text) {
        if (text == null) {
            return false;
        }
        Matcher monthDayMatcher = monthDayPattern.matcher(text);
        Matcher monthDayEndMatcher = monthDayEndPattern.matcher(text);

        // Both RegexUtil patterns must match the whole text, not just part of it.
        return monthDayMatcher.matches() && monthDayEndMatcher.matches();
    }

    public static boolean isSameTime(long time1, long time2) {
        if (time1 == time2) {
            return true;
        } else if (time1 > 100000000000L && (time1 / 1000) == time2) {
            return true;
        } else if (time2 > 100000000000L && (time2 / 1000) == time1) {
            return true;
        }

        return false;
    }

    public static String formatTime(long time) {
        // Uses the static timeFormat, whose zone is the default zone at the time the class loads.
        return timeFormat.format(new Date(time));
    }

    public static String formatDate(long time) {
        return dateFormat.format(new Date(time));
    }

    public static String formatMonthDay(long when) {
        return DateFormatter.formatMillis(MONTH_DAY_PATTERN, when);
    }

    /**
     * "yyyy/MM/dd HH:mm:ss"
     */
    public static String formatFull(Long when) {
        DateUtil date = DateUtil.INSTANCE;
        // when is unboxed for Date, so a null argument throws NullPointerException.
        return  date.newSimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(when));
    }
}
