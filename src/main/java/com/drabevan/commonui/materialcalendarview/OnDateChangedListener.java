/*
 * Receives the widget, a day, and whether that day is now selected.
 */
package com.drabevan.commonui.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnDateChangedListener {

    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
