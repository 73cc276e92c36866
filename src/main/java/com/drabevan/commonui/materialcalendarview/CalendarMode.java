/*
 * Pairs each display mode with the number of week rows a page shows: six for months, one for
 * weeks.
 */
package com.drabevan.commonui.materialcalendarview;

/**
 * Modes for the calendar display
 */
public enum CalendarMode {

    MONTHS(6),

    WEEKS(1);

    final int visibleWeeksCount;

    CalendarMode(int visibleWeeks) {
        this.visibleWeeksCount = visibleWeeks;
    }
}
