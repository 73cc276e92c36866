package app.log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads the schedule's date texts back into the seconds that its codec writes.
 */
public class SyncClock {

    /**
     * "yyyy/MM/dd HH:mm" in the device's time zone, the form TimerSchedule.formatTime writes, to
     * epoch seconds.
     */
    public static long parseToSeconds(String time) throws ParseException {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).parse(time).getTime() / 1000L;
    }
}
