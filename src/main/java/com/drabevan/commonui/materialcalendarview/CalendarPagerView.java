/*
 * Builds and lays out one page of the calendar grid: an optional header row of seven weekday
 * labels, then weekRows rows of seven day cells, all added as direct children in row order.
 * Styling, range and selection calls from the owner fan out to every cell. Decorator results are
 * merged per day into one facade and pushed to the cells, after which updateUi sets each cell's
 * range and enabled flags. Clicks on enabled cells go back to the owning MaterialCalendarView, and
 * subclasses decide which days count as enabled.
 */
package com.drabevan.commonui.materialcalendarview;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import calendar.format.WeekdayFormatter;

/**
 * One page of the calendar: a row of weekday names, then rows of seven days starting at the first
 * day of the week on or before the page's first day.
 */
@SuppressLint("ViewConstructor")
abstract class CalendarPagerView extends ViewGroup implements View.OnClickListener {

    public static final int DEFAULT_DAYS_IN_WEEK = 7;

    private final List<TextView> weekDayViews = new ArrayList<>();
    private final List<DecoratorResult> decoratorResults = new ArrayList<>();
    protected final List<DayView> dayViews = new ArrayList<>();
    private final MaterialCalendarView mcv;
    private final CalendarDay firstViewDay;
    private final DayOfWeek firstDayOfWeek;
    private final boolean showWeekDays;
    private CalendarDay minDate = null;
    private CalendarDay maxDate = null;
    /**
     * Can differ from the number of rows built, because rows() uses the larger of the two.
     */
    private int weekCount;

    CalendarPagerView(@NonNull MaterialCalendarView view, CalendarDay firstViewDay, DayOfWeek firstDayOfWeek,
                      boolean showWeekDays, int weekRows) {
        super(view.getContext());
        this.mcv = view;
        this.firstViewDay = firstViewDay;
        this.firstDayOfWeek = firstDayOfWeek;
        this.showWeekDays = showWeekDays;
        this.weekCount = weekRows;
        setClipChildren(false);
        setClipToPadding(false);
        if (showWeekDays) {
            // The header loop and the day loop both start from the same week start, so each header
            // label lines up with the day column below it.
            LocalDate day = resetAndGetWorkingCalendar();
            for (int i = 0; i < DEFAULT_DAYS_IN_WEEK; i++) {
                TextView weekDayView = new TextView(getContext());
                weekDayView.setGravity(Gravity.CENTER);
                // The tag keeps the DayOfWeek so that setWeekDayFormatter can relabel the headers
                // later without recomputing dates.
                weekDayView.setTag(day.getDayOfWeek());
                weekDayView.setText(WeekdayFormatter.DEFAULT.format(day.getDayOfWeek()));
                weekDayViews.add(weekDayView);
                addView(weekDayView);
                day = day.plusDays(1);
            }
        }
        LocalDate day = resetAndGetWorkingCalendar();
        for (int r = 0; r < weekRows; r++) {
            for (int i = 0; i < DEFAULT_DAYS_IN_WEEK; i++) {
                DayView dayView = new DayView(getContext(), CalendarDay.from(day));
                if (view.getDateTextAppearance() != 0) {
                    TextViewCompat.setTextAppearance(dayView, view.getDateTextAppearance());
                }
                dayView.setOnClickListener(this);
                dayViews.add(dayView);
                addView(dayView);
                day = day.plusDays(1);
            }
        }
        // Cells start checked when the owner already has their day selected, so pages created
        // while paging show the current selection.
        setSelectedDates(view.getSelectedDates());
    }

    protected LocalDate resetAndGetWorkingCalendar() {
        WeekFields firstDayOfWeekFields = WeekFields.of(firstDayOfWeek, 1);
        // Moves back to the chosen first day of the week on or before the page's first day. For
        // example, a page whose first day is a Wednesday, with weeks starting Monday, begins two
        // days earlier.
        return getFirstViewDay().getDate().with(firstDayOfWeekFields.dayOfWeek(), 1L);
    }

    protected DayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    protected abstract boolean isDayEnabled(CalendarDay day);

    CalendarDay getFirstViewDay() {
        return firstViewDay;
    }

    void setDayTextColor(int color) {
        for (DayView dayView : dayViews) {
            dayView.setTextColor(color);
        }
    }

    void setHeaderColor(int color) {
        for (TextView weekDayView : weekDayViews) {
            weekDayView.setTextColor(color);
        }
    }

    void setWeekDayFormatter(WeekdayFormatter formatter) {
        // A null formatter falls back to the default labels.
        WeekdayFormatter f = formatter == null ? WeekdayFormatter.DEFAULT : formatter;
        for (TextView weekDayView : weekDayViews) {
            weekDayView.setText(f.format((DayOfWeek) weekDayView.getTag()));
        }
    }

    void setSelectionColor(int color) {
        for (DayView dayView : dayViews) {
            dayView.setSelectionColor(color);
        }
    }

    void setSelectionDecorator(DayViewDecorator decorator) {
        invalidateDecorators();
    }

    void setDayDecorator(DayViewDecorator decorator) {
        invalidateDecorators();
    }

    void setShowOtherMonths(boolean show) {
        for (DayView dayView : dayViews) {
            dayView.setShowOtherMonths(show);
        }
    }

    void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
        requestLayout();
    }

    void setMinDate(CalendarDay minDate) {
        this.minDate = minDate;
        updateUi();
    }

    void setMaxDate(CalendarDay maxDate) {
        this.maxDate = maxDate;
        updateUi();
    }

    void setSelectedDates(Collection<CalendarDay> dates) {
        for (DayView dayView : dayViews) {
            // A null collection unchecks every cell.
            dayView.setChecked(dates != null && dates.contains(dayView.getDate()));
        }
        postInvalidate();
    }

    protected void updateUi() {
        for (DayView dayView : dayViews) {
            CalendarDay day = dayView.getDate();
            // The subclass answer goes into the cell's in-month flag, which together with the
            // range flag decides dimming and visibility.
            dayView.setupSelection(day.isInRange(minDate, maxDate), isDayEnabled(day));
        }
        postInvalidate();
    }

    void setDecoratorResults(List<DecoratorResult> results) {
        this.decoratorResults.clear();
        if (results != null) {
            this.decoratorResults.addAll(results);
        }
        invalidateDecorators();
    }

    protected void invalidateDecorators() {
        // One facade is reused for all cells, and reset clears what was gathered for the previous
        // cell.
        DayViewFacade facadeAccumulator = new DayViewFacade();
        for (DayView dayView : dayViews) {
            facadeAccumulator.reset();
            // Results are merged in list order. A later matching decorator overrides an earlier
            // one for the drawables and the disabled flag, while the spans from all of them add
            // up.
            for (DecoratorResult result : decoratorResults) {
                if (result.decorator.shouldDecorate(dayView.getDate())) {
                    result.result.applyTo(facadeAccumulator);
                }
            }
            dayView.applyFacade(facadeAccumulator);
        }
        // Reapplies range and enabled state, since the facade may have changed the cells' disabled
        // flags.
        updateUi();
    }

    @Override
    public void onClick(View v) {
        // Disabled days (out of range or disabled by a decorator) can't be picked.
        if (v instanceof DayView && v.isEnabled()) {
            mcv.onDateClicked(((DayView) v).getDate());
        }
    }

    private int rows() {
        // Example: with the header shown and six week rows of cells, this gives 1 + max(weekCount,
        // 6), so a smaller weekCount never drops rows that hold cells.
        return (showWeekDays ? 1 : 0) + Math.max(weekCount, dayViews.size() / DEFAULT_DAYS_IN_WEEK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / DEFAULT_DAYS_IN_WEEK;
        // When the parent sets no height, each row gets the cell width, so cells come out square.
        // For example, a width of 700 gives cells of 100 and, with seven rows, a height of 700.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? cell * rows() : MeasureSpec.getSize(heightMeasureSpec);
        int rowHeight = height / rows();
        int childWidth = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / DEFAULT_DAYS_IN_WEEK;
        int rowHeight = (b - t) / rows();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % DEFAULT_DAYS_IN_WEEK) * cell;
            // Children sit in the order they were added, header first, so index i lands in column
            // i % 7 and row i / 7. The header labels fill row 0 and the day cells follow.
            int top = (i / DEFAULT_DAYS_IN_WEEK) * rowHeight;
            child.layout(left, top, left + cell, top + rowHeight);
        }
    }
}
