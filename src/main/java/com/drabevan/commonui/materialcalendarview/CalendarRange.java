package com.drabevan.commonui.materialcalendarview;

/**
 * The pages of a calendar pager: how many there are, the first day of each, and the page of a day.
 */
public interface CalendarRange {

    int getCount();

    int indexOf(CalendarDay day);

    CalendarDay getItem(int position);
}
