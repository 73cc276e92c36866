/*
 * Shows one month: the base view gets as many weeks as CalendarMode.MONTHS gives, starting from
 * the month's day.
 */
package com.drabevan.commonui.materialcalendarview;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import org.threeten.bp.DayOfWeek;

/**
 * A page of one month: six weeks, days of the other months greyed.
 */
@SuppressLint("ViewConstructor")
public class MonthView extends CalendarPagerView {

    public MonthView(@NonNull MaterialCalendarView view, CalendarDay month, DayOfWeek firstDayOfWeek,
                     boolean showWeekDays) {
        super(view, month, firstDayOfWeek, showWeekDays, CalendarMode.MONTHS.visibleWeeksCount);
    }

    public CalendarDay getMonth() {
        // The first view day stands for the month, and MonthPagerAdapter.indexOfPage looks it up
        // in the range.
        return getFirstViewDay();
    }

    @Override
    protected boolean isDayEnabled(CalendarDay day) {
        // Only days whose month number matches the first view day's are enabled.
        return day.getMonth() == getFirstViewDay().getMonth();
    }
}
