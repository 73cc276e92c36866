package com.drabevan.commonui.materialcalendarview;

/**
 * Changes how some days look: decorate fills a facade once, and the facade is applied to every day
 * for which shouldDecorate answers true.
 */
public interface DayDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
