package calendar.format;

import com.drabevan.commonui.materialcalendarview.CalendarDay;

/**
 * Useful formatter class. Uses a date formatter to format calendar title
 */
public class MonthTitleFormatter implements TitleFormatter {

  public final xs.c_2 formatter;

  /**
   * Passes the "LLLL yyyy" pattern with no locale argument, unlike DayOfMonthFormatter, which
   * passes the default locale.
   */
  public MonthTitleFormatter() {
    this(xs.c_2.p(TitleFormatter.FORMAT_MONTH_YEAR));
  }

  public MonthTitleFormatter(xs.c_2 formatter) {
    this.formatter = formatter;
  }

  @Override public CharSequence format(CalendarDay day) {
    return formatter.d(day.getDate());
  }
}
