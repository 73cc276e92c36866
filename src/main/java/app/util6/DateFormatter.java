/*
 * Formats epoch milliseconds or a Date with the given pattern, using a new SimpleDateFormat with
 * the default locale and time zone on each call.
 */
package app.util6;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

	public static String formatMillis(String format, long ms) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(ms);
	}

	public static String formatDate(String format, Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}
}
