/*
 * Formats timestamps for display in the system default time zone with localized strings from the
 * app: formatRelativeTime picks a format by how far back the time lies, and the weekday helpers
 * map a date to a localized day name.
 */
package com.drabevan.module.voice.utils;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.voice.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtils {

    /**
     * Milliseconds are truncated to whole seconds. A different year always gives yyyy/MM/dd, even
     * for yesterday across New Year; otherwise the calendar-day difference picks HH:mm for today,
     * the yesterday string plus HH:mm, or MM/dd HH:mm for two or more days back.
     */
    public static String formatRelativeTime(long millis) {
        LocalDateTime now = LocalDateTime.now();
        Instant instant = Instant.ofEpochSecond(millis / 1000);
        LocalDateTime inputDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());

        LocalDate today = now.toLocalDate();
        LocalDate inputDate = inputDateTime.toLocalDate();

        long daysDifference = ChronoUnit.DAYS.between(inputDate, today);


        if (inputDateTime.getYear() != now.getYear()) {

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
            return inputDateTime.format(formatter);
        } else if (daysDifference == 0) {

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
            return inputDateTime.format(formatter);
        } else if (daysDifference == 1) {

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
            return AppManagerKt.getApp().getString(R.string.common_time_yesterday) + " " + inputDateTime.format(formatter);
        } else if (daysDifference > 1 && daysDifference < 365) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd HH:mm");
            return inputDateTime.format(formatter);
        } else {
            // Reached by a future day in the current year, whose day difference is negative.
            return "";
        }
    }


    /**
     * A null Long throws NullPointerException when unboxed.
     */
    public static String getWeekdayNameFromMillis(Long timestampMillis) {
        Date date = new Date(timestampMillis);
        return getWeekdayName(date);
    }


    public static String getWeekdayName(Date date) {
        // 创建一个数组，用于存储星期几的名字
        String[] weekdays = {
                AppManagerKt.getApp().getString(R.string.common_time_week_sunday),
                AppManagerKt.getApp().getString(R.string.common_time_week_monday),
                AppManagerKt.getApp().getString(R.string.common_time_week_tuesday),
                AppManagerKt.getApp().getString(R.string.common_time_week_wednesday),
                AppManagerKt.getApp().getString(R.string.common_time_week_thursday),
                AppManagerKt.getApp().getString(R.string.common_time_week_friday),
                AppManagerKt.getApp().getString(R.string.common_time_week_saturday)
        };

       Calendar calendar = Calendar.getInstance();
       calendar.setTime(date);

        // Calendar numbers Sunday 1 through Saturday 7, so dayOfWeek - 1 indexes the array
        // directly, using the default time zone.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // 星期日是1，星期一是2，以此类推
        if(dayOfWeek - 1 < 0){
            return weekdays[0];
        }
        return weekdays[dayOfWeek - 1];
    }
}
