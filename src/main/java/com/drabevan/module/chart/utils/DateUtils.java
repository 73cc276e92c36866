package com.drabevan.module.chart.utils;

import app.util5.DateUtils2;

import java.util.Calendar;
import java.util.Date;

/**
 * Day and month arithmetic of the chart pages, in the device's zone: a day runs from local
 * midnight to midnight.
 */
public class DateUtils {

    public static boolean isTheSameDay(long first, long second) {
        return DateUtils2.startOfDay(first) == DateUtils2.startOfDay(second);
    }

    public static boolean isSameDay(long first, long second) {
        return isTheSameDay(first, second);
    }

    /** The last millisecond of the month that holds time. */
    public static long endOfMonthTime(long time) {
        return DateUtils2.getFirstDayOfMonth(time, 1) - 1;
    }

    public static long addDays(Date date, int days) {
        return DateUtils2.addDays(date, days);
    }

    public static long addWeeks(Date date, int weeks) {
        return DateUtils2.addDays(date, weeks * 7);
    }

    public static long addMonths(Date date, int months) {
        return DateUtils2.addMonths(date, months);
    }

    public static long addYears(Date date, int years) {
        return DateUtils2.addMonths(date, years * 12);
    }

    public static long getStartOfDay(long time) {
        return DateUtils2.startOfDay(time);
    }

    public static long getToday() {
        return DateUtils2.getTodayStartMillis();
    }

    /** The time moved by whole days. */
    public static long offsetDay(long time, int days) {
        return DateUtils2.addDays(new Date(time), days);
    }

    /** Midnight of the day offset days after the date's day. */
    public static long offsetDate(Date date, int days) {
        return DateUtils2.dayStartMillis(date, days);
    }

    public static String getDateTime(long time, String pattern) {
        return DateUtils2.formatMillis(time, pattern);
    }

    public static String getMonthDateTime(long time) {
        return DateUtils2.formatMillis(time, "MM/dd");
    }

    public static String getDayMonthTime(long time) {
        return DateUtils2.formatMillis(time, "yyyy/MM");
    }

    public static String formatDayLabel(long time) {
        return DateUtils2.formatMillis(time, "MM/dd");
    }

    public static String formatMonthLabel(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return String.format(java.util.Locale.ENGLISH, "%02d", calendar.get(Calendar.MONTH) + 1);
    }
}
