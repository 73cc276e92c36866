package com.drabevan.commonui.materialcalendarview;

import androidx.annotation.NonNull;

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
        // getItemPosition maps a negative result here to POSITION_NONE.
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

    /**
     * Page range counted in weeks, from the week holding min through the week holding max.
     */
    public static class WeekRange implements CalendarRange {

        public final CalendarDay startDay;
        public final int weekCount;
        public final vs.d_2 firstDayOfWeek;

        public WeekRange(@NonNull CalendarDay min, @NonNull CalendarDay max, vs.d_2 firstDayOfWeek) {
            // Assignment order matters. toWeekStart and indexOf read firstDayOfWeek, and indexOf
            // measures from startDay, so both must be set before weekCount.
            this.firstDayOfWeek = firstDayOfWeek;
            this.startDay = toWeekStart(min);
            // indexOf gives the last page index; +1 turns it into a count, so the week holding max
            // is included.
            this.weekCount = indexOf(max) + 1;
        }

        @Override
        public int indexOf(CalendarDay day) {
            zs.p_2 weekFields = zs.p_2.g(firstDayOfWeek, 1);
            vs.g weekStart = day.getDate().n(weekFields.b(), 1L);
            return (int) zs.b_2.WEEKS.between(startDay.getDate(), weekStart);
        }

        public final CalendarDay toWeekStart(@NonNull CalendarDay day) {
            zs.p_2 weekFields = zs.p_2.g(firstDayOfWeek, 1);
            vs.g firstDateOfWeek = day.getDate().n(weekFields.b(), 1L);
            return CalendarDay.from(firstDateOfWeek);
        }

        @Override
        public int getCount() {
            return weekCount;
        }

        @Override
        public CalendarDay getItem(int index) {
            vs.g day = startDay.getDate();
            day = day.Q0(index);
            return CalendarDay.from(day);
        }
    }
}
