/*
 * Week-mode adapter with one page per week between the bounds, where weeks start on the first day
 * chosen by the calendar view. WeekRange moves the lower bound back to the start of its week and
 * counts whole weeks up to the upper bound. createPage gives each page its week's start day, and
 * indexOfPage maps a page back through the same range.
 */
package com.drabevan.commonui.materialcalendarview;

import androidx.annotation.NonNull;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.WeekFields;

/**
 * Pages adapter for Calendar in weeks mode
 */
public class WeekPagerAdapter extends CalendarPagerAdapter<WeekView> {

    public WeekPagerAdapter(MaterialCalendarView mcv) {
        super(mcv);
    }

    @Override
    public WeekView createPage(final int position) {
        return new WeekView(calendarView, getDayAt(position), calendarView.getFirstDayOfWeek(), selectionEnabled);
    }

    @Override
    public int indexOfPage(WeekView page) {
        CalendarDay day = page.getFirstViewDay();
        return getRange().indexOf(day);
    }

    @Override
    public CalendarRange createRange(CalendarDay min, CalendarDay max) {
        return new WeekRange(min, max, calendarView.getFirstDayOfWeek());
    }

    @Override
    public boolean isPageView(Object view) {
        return view instanceof WeekView;
    }

    public static class WeekRange implements CalendarRange {

        public final CalendarDay startDay;
        public final int weekCount;
        public final DayOfWeek firstDayOfWeek;

        public WeekRange(@NonNull CalendarDay min, @NonNull CalendarDay max, DayOfWeek firstDayOfWeek) {
            this.firstDayOfWeek = firstDayOfWeek;
            this.startDay = toWeekStart(min);
            // Example with weeks starting on Monday: a Wednesday min gives a startDay two days
            // earlier. A max eleven days after that Monday falls in week index 1, so weekCount is
            // 2.
            this.weekCount = indexOf(max) + 1;
        }

        @Override
        public int indexOf(CalendarDay day) {
            WeekFields weekFields = WeekFields.of(firstDayOfWeek, 1);
            // Moves the day back to day 1 of its week under the chosen first day, so every day of
            // a week gets the same index; days before startDay give negative indexes.
            LocalDate weekStart = day.getDate().with(weekFields.dayOfWeek(), 1L);
            return (int) ChronoUnit.WEEKS.between(startDay.getDate(), weekStart);
        }

        public final CalendarDay toWeekStart(@NonNull CalendarDay day) {
            WeekFields weekFields = WeekFields.of(firstDayOfWeek, 1);
            LocalDate firstDateOfWeek = day.getDate().with(weekFields.dayOfWeek(), 1L);
            return CalendarDay.from(firstDateOfWeek);
        }

        @Override
        public int getCount() {
            return weekCount;
        }

        @Override
        public CalendarDay getItem(int index) {
            // Index 0 is startDay, and each further index adds seven days.
            LocalDate day = startDay.getDate();
            day = day.plusWeeks(index);
            return CalendarDay.from(day);
        }
    }
}
