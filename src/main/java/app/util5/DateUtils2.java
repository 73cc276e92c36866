package app.util5;

import app.util6.DateFormatter;

import com.drabevan.module.camera.utils.TimeFormatUtils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import language.LanguageUtils;

public class DateUtils2 {
    /**
     * A single shared SimpleDateFormat, which is not thread-safe, so use it from one thread at a
     * time. Its locale is fixed when the class loads.
     */
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    public static long endOfDay(long time) {
        // 86399999 = 24 × 3600 × 1000 − 1, the last millisecond of a 24-hour day.
        return startOfDay(time) + 86399999L;
    }

    public static long startOfDay(long time) {
        return TimeFormatUtils.startOfDay(time);
    }

    public static String formatTime(long time) {
        return DateFormatter.formatMillis("HH:mm", time);
    }

    public static Calendar startOfDayCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Takes and returns epoch seconds, in the default time zone. Example: 3725 becomes 3600 in
     * UTC. Milliseconds need no clearing because whole seconds carry none.
     */
    public static long truncateToHour(long time) {
        // Transfer the time to hour.
        Calendar datetime = Calendar.getInstance();
        datetime.setTime(new Date(time * 1000L));
        datetime.set(Calendar.MINUTE, 0);
        datetime.set(Calendar.SECOND, 0);

        return datetime.getTimeInMillis() / 1000L;
    }

    public static String formatDate(long times) {
        return DATE_FORMAT.format(new Date(times));
    }

    // The members below serve the charts (app.chart, chart, com.drabevan.module.chart): a day is
    // local midnight to midnight, "offset" counts whole days (weeks, months) after the given time.
    private static final long DAY = 86400000L;

    public static String formatDate(Date date) {
        return formatMillis(date.getTime(), "yyyy/MM/dd");
    }

    public static String formatDate(long time, String pattern) {
        return formatMillis(time, pattern);
    }

    public static String formatTime(long time, String pattern) {
        return formatMillis(time, pattern);
    }

    public static String formatMillis(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String timeFormatWidthFormat(long time, String pattern) {
        return formatMillis(time, pattern);
    }

    /** MM/dd, or "" for 0 (no time). */
    public static String timeFormatMM1DD(long time) {
        return time == 0L ? "" : formatMillis(time, "MM/dd");
    }

    /** MM/dd, or the pattern given when it is not empty. */
    public static String formatTimestamp(long time, String pattern) {
        return formatMillis(time, TextUtils.isEmpty(pattern) ? "MM/dd" : pattern);
    }

    public static String formatMonthDay(long time) {
        return formatMillis(time, "MM/dd");
    }

    public static String formatYearMonth(long time) {
        return formatMillis(time, "yyyy/MM");
    }

    public static String formatDateTime(long time) {
        return formatMillis(time, "yyyy/MM/dd HH:mm:ss");
    }

    /** With diffLanguage, Chinese reads yyyy年M月d日; otherwise yyyy/MM/dd. */
    public static String formatDateWithYear(long time, boolean diffLanguage) {
        return formatMillis(time, diffLanguage && isChinese() ? "yyyy年M月d日" : "yyyy/MM/dd");
    }

    /** The date without the year (with it when withYear), in the form of the app's language. */
    public static String timeFormatByDiffLanguage(long time, boolean withYear) {
        if (isChinese()) {
            return formatMillis(time, withYear ? "yyyy年M月d日" : "M月d日");
        }
        return formatMillis(time, withYear ? "yyyy/MM/dd" : "MM/dd");
    }

    /** The zone as GMT+hh:mm, e.g. "Asia/Shanghai" gives GMT+08:00. */
    public static String formatTimeZone(String timeZone) {
        int offset = TimeZone.getTimeZone(timeZone).getRawOffset() / 60000;
        return String.format(Locale.ENGLISH, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
    }

    /** Days, hours, minutes and seconds of a span in milliseconds, as the app shows durations. */
    public static String formatDuration(Context context, long millis) {
        return com.evririo.melnovik.application.utils.DateUtils2.formatDurationDetailed(context, millis);
    }

    public static boolean isChinese() {
        return LanguageUtils.getLanguage().startsWith("zh");
    }

    public static boolean isNoSpaceLanguage() {
        return LanguageUtils.isNoSpaceLanguage();
    }

    public static boolean isValidString(String value) {
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    public static long getTodayStartMillis() {
        return startOfDay(System.currentTimeMillis());
    }

    /** Today's midnight, from which the state charts' day positions count. */
    public static long getBaseMillis() {
        return getTodayStartMillis();
    }

    public static long getDayStart(long time) {
        return startOfDay(time);
    }

    /** Midnight of the day offset days after the day of time. */
    public static long startOfPeriod(long time, int offset) {
        return dayStartMillis(new Date(time), offset);
    }

    public static long dayNumber(long time, int offset) {
        return startOfPeriod(time, offset);
    }

    public static long dayStartMillis(Date date, int offset) {
        Calendar calendar = startOfDayCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTimeInMillis();
    }

    public static long addDaysToDate(Date date, int offset) {
        return dayStartMillis(date, offset);
    }

    public static long getDayStartWithOffset(Date date, int offset) {
        return dayStartMillis(date, offset);
    }

    public static long toDayTimestamp(Date date, int unused) {
        return dayStartMillis(date, 0);
    }

    /** The time moved by whole days (not rounded to midnight). */
    public static long addDays(long time, int days) {
        return time + days * DAY;
    }

    public static long addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    public static long getDayOffsetTime(long time, int days) {
        return addDays(new Date(time), days);
    }

    public static long addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /** The month of the date as Calendar counts it, 0 (January) to 11. */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH);
    }

    /** Midnight of the given day of the date's month. */
    public static long getMonthDayStart(Date date, int day) {
        Calendar calendar = startOfDayCalendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    public static long toMonthTimestamp(Date date, int day) {
        return getMonthDayStart(date, day);
    }

    /** Midnight of the last day of the date's month. */
    public static long getMonthEndDay(Date date) {
        Calendar calendar = startOfDayCalendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /** The start of the hour of time, moved by offset hours. */
    public static long startOfHour(long time, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.HOUR_OF_DAY, offset);
        return calendar.getTimeInMillis();
    }

    /** Midnight of the first day of the date's week, firstDayOfWeek as in Calendar (1 is Sunday). */
    public static long startOfWeek(Date date, int firstDayOfWeek) {
        Calendar calendar = startOfDayCalendar(date);
        int back = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar.getTimeInMillis();
    }

    /** The Sunday that starts the week of time, moved by weeks. */
    public static long getLatestSunday(long time, int weeks) {
        return startOfWeek(new Date(time), Calendar.SUNDAY) + weeks * 7 * DAY;
    }

    /** Midnight of the first day of the month of time, moved by months. */
    public static long getFirstDayOfMonth(long time, int months) {
        Calendar calendar = startOfDayCalendar(new Date(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    // Values on the chart axes and in their markers: one decimal, half up.
    public static double roundToScale(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundValue(double value) {
        return roundToScale(value, 1);
    }

    public static float roundValue(float value) {
        return roundFloat(value);
    }

    public static double roundDecimal(double value) {
        return roundToScale(value, 1);
    }

    public static float roundFloat(float value) {
        return (float) roundToScale(value, 1);
    }

    /** One decimal, e.g. 21.46 gives "21.5" and 21 gives "21.0". */
    public static String formatDecimal(float value) {
        return String.format(Locale.ENGLISH, "%.1f", roundToScale(value, 1));
    }

    /** One decimal without a trailing zero: 21.46 gives "21.5", 21 gives "21". */
    public static String formatValue(float value) {
        return formatNumber(roundToScale(value, 1));
    }

    /** The number without trailing zeros, e.g. 1000.0 gives "1000". */
    public static String formatNumber(double value) {
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }
}
