package com.drabevan.commonui.materialcalendarview;

/**
 * A day decorator that can also stand for the look of selected days. DEFAULT decorates nothing.
 */
public interface DayViewDecorator extends DayDecorator {

    DayViewDecorator DEFAULT = new DayViewDecorator() {
        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return false;
        }

        @Override
        public void decorate(DayViewFacade view) {
        }
    };
}
