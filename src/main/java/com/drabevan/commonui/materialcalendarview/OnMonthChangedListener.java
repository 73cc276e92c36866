/*
 * Receives the widget and a CalendarDay when the month changes.
 */
package com.drabevan.commonui.materialcalendarview;

public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
