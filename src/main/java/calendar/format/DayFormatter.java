package calendar.format;

import androidx.annotation.NonNull;

import com.drabevan.commonui.materialcalendarview.CalendarDay;

/**
 * Used to format CalendarDay information for display
 */
public interface DayFormatter {

  /**
   * The pattern used by default in {@link DayOfMonthFormatter}
   */
  String FORMAT_DAY_OF_MONTH = "d";

  /**
   * This is initially set to {@link DayOfMonthFormatter}
   */
  DayFormatter DEFAULT = new DayOfMonthFormatter();

  /**
   * @param day day to format
   * @return a formatted string for a day
   */
  @NonNull String format(@NonNull CalendarDay day);
}
