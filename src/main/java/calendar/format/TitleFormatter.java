package calendar.format;

import com.drabevan.commonui.materialcalendarview.CalendarDay;

/**
 * Formatter for the title of a calendar
 */
public interface TitleFormatter {

  /**
   * The pattern used by default in {@link MonthTitleFormatter}
   */
  String FORMAT_MONTH_YEAR = "LLLL yyyy";

  /**
   * This is initially set to {@link MonthTitleFormatter}
   */
  TitleFormatter DEFAULT = new MonthTitleFormatter();

  /**
   * @param day a day within the month to be shown
   * @return formatted title for the month
   */
  CharSequence format(CalendarDay day);

}
