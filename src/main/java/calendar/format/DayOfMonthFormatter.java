/*
 * Formats a calendar day as text by passing its date to a wrapped threetenbp DateTimeFormatter.
 * The no-argument constructor builds that formatter from pattern "d" in the default locale.
 */
package calendar.format;

import androidx.annotation.NonNull;

import com.drabevan.commonui.materialcalendarview.CalendarDay;

import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Useful formatter class. Uses a date formatter to format CalendarDay dates
 */
public class DayOfMonthFormatter implements DayFormatter {

  public final DateTimeFormatter formatter;

  public DayOfMonthFormatter() {
    this(DateTimeFormatter.ofPattern(DayFormatter.FORMAT_DAY_OF_MONTH, Locale.getDefault()));
  }

  public DayOfMonthFormatter(@NonNull DateTimeFormatter formatter) {
    this.formatter = formatter;
  }

  @NonNull @Override public String format(@NonNull CalendarDay day) {
    // Pattern "d" gives the day of month without padding, so the 5th of a month prints as "5".
    return formatter.format(day.getDate());
  }
}
