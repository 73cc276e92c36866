/*
 * Builds a calendar title by formatting a day's date with a wrapped DateTimeFormatter. By default
 * it uses the pattern "LLLL yyyy", which gives the full standalone month name followed by the
 * four-digit year.
 */
package calendar.format;

import com.drabevan.commonui.materialcalendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Useful formatter class. Uses a date formatter to format calendar title
 */
public class MonthTitleFormatter implements TitleFormatter {

  public final DateTimeFormatter formatter;

  public MonthTitleFormatter() {
    this(DateTimeFormatter.ofPattern(TitleFormatter.FORMAT_MONTH_YEAR));
  }

  public MonthTitleFormatter(DateTimeFormatter formatter) {
    this.formatter = formatter;
  }

  @Override public CharSequence format(CalendarDay day) {
    return formatter.format(day.getDate());
  }
}
