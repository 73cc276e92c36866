package calendar.format;

import org.threeten.bp.DayOfWeek;

public interface WeekdayFormatter {

  /**
   * Shared default. ShortWeekdayFormatter holds no state, so one instance serves every caller.
   */
  WeekdayFormatter DEFAULT = new ShortWeekdayFormatter();

  /**
   * @param dr day to format
   * @return a formatted string for weekday
   */
  CharSequence format(DayOfWeek dr);
}
