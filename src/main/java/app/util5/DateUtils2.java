package app.util5;

import app.util6.DateFormatter;

import com.drabevan.module.camera.utils.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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
}
