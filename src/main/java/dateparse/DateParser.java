package dateparse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Parses date text with a SimpleDateFormat pattern.
 */
public class DateParser {

    /**
     * Millis of the date that text gives under pattern, in the default time zone; 0 when the text
     * does not match the pattern.
     */
    public static long parseMillis(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
