/*
 * Formats a millisecond timestamp or a Date as text, using a formatter obtained from DateUtil for
 * the given pattern.
 */
package util.codec2;

import com.drabevan.external.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormats {
    public static String formatTimestamp(String pattern, long timestamp) {
        SimpleDateFormat simpleDateFormat = DateUtil.INSTANCE.newSimpleDateFormat(pattern);
        // The timestamp is boxed because DateFormat.format(Object) accepts a Number and reads it
        // as milliseconds since the epoch.
        return simpleDateFormat.format(Long.valueOf(timestamp));
    }

    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat simpleDateFormat = DateUtil.INSTANCE.newSimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }
}
