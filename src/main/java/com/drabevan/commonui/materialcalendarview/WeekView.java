/*
 * Shows one week: the base view gets a single row starting at firstViewDay.
 */
package com.drabevan.commonui.materialcalendarview;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import org.threeten.bp.DayOfWeek;

/**
 * A page of one week.
 */
@SuppressLint("ViewConstructor")
public class WeekView extends CalendarPagerView {

    public WeekView(@NonNull MaterialCalendarView view, CalendarDay firstViewDay, DayOfWeek firstDayOfWeek,
                    boolean showWeekDays) {
        super(view, firstViewDay, firstDayOfWeek, showWeekDays, 1);
    }

    @Override
    protected boolean isDayEnabled(CalendarDay day) {
        // Every day in the row is enabled, whatever month it falls in.
        return true;
    }
}
