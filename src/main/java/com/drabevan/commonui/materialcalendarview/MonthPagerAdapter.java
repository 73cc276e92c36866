/*
 * Pages a calendar one month at a time. createRange turns the minimum and maximum days into a
 * Monthly range, and createPage builds a MonthView for the day the inherited getDayAt gives at a
 * position. Monthly moves both ends to day 1, so its count and indexes depend only on year and
 * month. Example: a minimum in the middle of one month and a maximum early in the month two later
 * give count 3, and getItem(1) is the first of the month between them.
 */
package com.drabevan.commonui.materialcalendarview;

import androidx.annotation.NonNull;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;

/**
 * Pages of whole months, one page a month from the minimum to the maximum date.
 */
class MonthPagerAdapter extends CalendarPagerAdapter<MonthView> {

    MonthPagerAdapter(MaterialCalendarView mcv) {
        super(mcv);
    }

    @Override
    public MonthView createPage(int position) {
        return new MonthView(calendarView, getDayAt(position), calendarView.getFirstDayOfWeek(), selectionEnabled);
    }

    @Override
    public int indexOfPage(MonthView page) {
        CalendarDay month = page.getMonth();
        // A page's index is how many months its first view day lies after the range's first month.
        return getRange().indexOf(month);
    }

    @Override
    public boolean isPageView(Object object) {
        return object instanceof MonthView;
    }

    @Override
    public CalendarRange createRange(CalendarDay min, CalendarDay max) {
        return new Monthly(min, max);
    }

    static class Monthly implements CalendarRange {

        private final CalendarDay min;
        private final int count;

        Monthly(@NonNull CalendarDay first, @NonNull CalendarDay last) {
            this.min = CalendarDay.from(first.getYear(), first.getMonth(), 1);
            // indexOf of the last month is zero-based, so one is added to count both end months.
            this.count = indexOf(CalendarDay.from(last.getYear(), last.getMonth(), 1)) + 1;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int indexOf(CalendarDay day) {
            // Both dates are moved to day 1, so toTotalMonths (years times 12 plus months) gives
            // whole months between them; a month before min gives a negative index.
            return (int) Period.between(min.getDate().withDayOfMonth(1), day.getDate().withDayOfMonth(1)).toTotalMonths();
        }

        @Override
        public CalendarDay getItem(int position) {
            // Counting from day 1 means plusMonths never has to clamp the day to a shorter month.
            LocalDate date = min.getDate().plusMonths(position);
            return CalendarDay.from(date);
        }
    }
}
