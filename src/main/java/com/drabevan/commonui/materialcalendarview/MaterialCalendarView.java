/*
 * Builds a vertical widget with a top bar (previous arrow, title, next arrow) above a pager whose
 * adapter, chosen by calendar mode, produces the pages. Every change that needs different pages,
 * such as mode, first day of the week, range or the weekday header, goes through setupAdapter.
 * That method builds a new adapter, hands over the decorators or the previous adapter, and jumps
 * to the page holding a given day. Day clicks arrive from the pages through onDateClicked, update
 * the adapter's selection and are reported to the date listener. Page changes refresh the title
 * and arrows through updateUi.
 */
package com.drabevan.commonui.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.viewpager.widget.ViewPager;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import calendar.format.TitleFormatter;

/**
 * A calendar of pages that swipe sideways: months (six weeks each) or single weeks. A top bar shows
 * the page's title between previous and next arrows. Tapping a day selects it (one day, or several
 * in multiple mode) and tells the date listener; turning the page tells the month listener.
 * Decorators change how the days they choose look, or disable them.
 */
public class MaterialCalendarView extends LinearLayout {

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;

    private final LinearLayout topbar;
    private final TextView title;
    private final ImageView buttonPast;
    private final ImageView buttonFuture;
    private final CalendarPager pager;
    private CalendarPagerAdapter<?> adapter;
    private CalendarDay currentMonth;
    private final List<DayDecorator> dayViewDecorators = new ArrayList<>();
    private OnDateChangedListener listener;
    private OnMonthChangedListener monthListener;
    /**
     * Holds one of the SELECTION_MODE constants, with single selection by default.
     */
    private int selectionMode = SELECTION_MODE_SINGLE;
    private DayOfWeek firstDayOfWeek;
    private CalendarMode calendarMode = CalendarMode.MONTHS;
    private boolean showWeekDays = true;
    /**
     * Zero means no text appearance is set on new day cells.
     */
    private int dateTextAppearance = 0;
    /**
     * Holds the range that setupAdapter reads, so it must be set before the first setupAdapter
     * call.
     */
    private State state;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipToPadding(false);
        setClipChildren(false);

        topbar = new LinearLayout(context);
        topbar.setOrientation(HORIZONTAL);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        buttonPast = new ImageView(context);
        buttonPast.setImageResource(android.R.drawable.ic_media_previous);
        buttonPast.setContentDescription("previous");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        buttonFuture = new ImageView(context);
        buttonFuture.setImageResource(android.R.drawable.ic_media_next);
        buttonFuture.setContentDescription("next");
        topbar.addView(buttonPast, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        topbar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topbar.addView(buttonFuture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(topbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The arrows act only when a neighbouring page exists, as checked by canGoBack and
        // canGoForward.
        buttonPast.setOnClickListener(v -> goToPrevious());
        buttonFuture.setOnClickListener(v -> goToNext());

        pager = new CalendarPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CalendarDay previousMonth = currentMonth;
                // currentMonth holds the first day of the selected page, so the month listener is
                // told only when that anchor day changes.
                currentMonth = adapter.getDayAt(position);
                updateUi();
                if (monthListener != null && !currentMonth.equals(previousMonth)) {
                    monthListener.onMonthChanged(MaterialCalendarView.this, currentMonth);
                }
            }
        });

        // Uses the locale's first day of the week until a committed state replaces it.
        firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        // Must come before setupAdapter, which reads the range from state.
        state = new State(new StateBuilder());
        setupAdapter(CalendarDay.today());
    }

    private void setupAdapter(CalendarDay day) {
        CalendarPagerAdapter<?> newAdapter = calendarMode == CalendarMode.WEEKS
                ? new WeekPagerAdapter(this) : new MonthPagerAdapter(this);
        newAdapter.setSelectionEnabled(showWeekDays);
        // The first adapter gets the decorator list directly, while a replacement is handed the
        // previous adapter through copyTo instead.
        if (adapter != null) {
            adapter.copyTo(newAdapter);
        } else {
            newAdapter.setDecorators(dayViewDecorators);
        }
        // The week count comes from the mode, so month pages and week pages get their own number
        // of rows.
        newAdapter.setWeekCount(calendarMode.visibleWeeksCount);
        newAdapter.setRange(state.minDate, state.maxDate);
        adapter = newAdapter;
        pager.setAdapter(adapter);
        // currentMonth is set before the jump so that updateUi has a page to title. getDayAt turns
        // the position of the page holding the given day into that page's first day.
        currentMonth = adapter.getDayAt(adapter.getPositionFor(day));
        // Without smooth scrolling, the jump happens at once when the adapter is replaced.
        pager.setCurrentItem(adapter.getPositionFor(day), false);
        updateUi();
    }

    private void updateUi() {
        if (currentMonth != null) {
            // The title is left alone until a page has been chosen.
            title.setText(adapter.getPageTitle(pager.getCurrentItem()));
        }
        buttonPast.setEnabled(canGoBack());
        buttonFuture.setEnabled(canGoForward());
    }

    // ----- paging -----

    public boolean canGoBack() {
        return pager.getCurrentItem() > 0;
    }

    public boolean canGoForward() {
        // Positions run from 0 to getCount() - 1, so moving forward stops at the last page.
        return pager.getCurrentItem() < adapter.getCount() - 1;
    }

    public void goToPrevious() {
        if (canGoBack()) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
    }

    public void goToNext() {
        if (canGoForward()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        pager.setPagingEnabled(pagingEnabled);
        updateUi();
    }

    /**
     * The first day of the page shown.
     */
    public CalendarDay getCurrentDate() {
        return adapter.getDayAt(pager.getCurrentItem());
    }

    public void setCurrentDate(@Nullable CalendarDay day) {
        setCurrentDate(day, true);
    }

    public void setCurrentDate(@Nullable CalendarDay day, boolean useSmoothScroll) {
        if (day == null) {
            return;
        }
        // A null day was ignored above, and the position for any other day comes from the adapter.
        pager.setCurrentItem(adapter.getPositionFor(day), useSmoothScroll);
        updateUi();
    }

    public void setCurrentDate(@Nullable LocalDate date) {
        setCurrentDate(CalendarDay.from(date));
    }

    // ----- selection -----

    public int getSelectionMode() {
        return selectionMode;
    }

    /**
     * Single keeps at most the last picked day; none clears the selection.
     */
    public void setSelectionMode(int mode) {
        int oldMode = this.selectionMode;
        this.selectionMode = mode;
        // Going through clearSelection also reports each dropped day to the date listener as
        // unselected.
        if (mode == SELECTION_MODE_NONE) {
            clearSelection();
        } else if (mode == SELECTION_MODE_SINGLE && oldMode == SELECTION_MODE_MULTIPLE) {
            List<CalendarDay> dates = getSelectedDates();
            if (!dates.isEmpty()) {
                setSelectedDate(getSelectedDate());
            }
        }
        adapter.setSelectionEnabled(showWeekDays);
    }

    /**
     * The last picked day, or null.
     */
    @Nullable
    public CalendarDay getSelectedDate() {
        // The adapter is null only before the constructor's setupAdapter has run, and an empty
        // list is used then.
        List<CalendarDay> dates = adapter == null ? Collections.emptyList() : adapter.getSelectedDates();
        return dates.isEmpty() ? null : dates.get(dates.size() - 1);
    }

    @NonNull
    public List<CalendarDay> getSelectedDates() {
        return adapter == null ? Collections.emptyList() : adapter.getSelectedDates();
    }

    public void clearSelection() {
        // The list is copied before clearing so the loop still knows which days to report as
        // unselected.
        List<CalendarDay> dates = new ArrayList<>(getSelectedDates());
        adapter.clearSelection();
        for (CalendarDay day : dates) {
            dispatchOnDateSelected(day, false);
        }
    }

    /**
     * Makes the day the only selected one; null clears the selection. No listener is told.
     */
    public void setSelectedDate(@Nullable CalendarDay date) {
        // Clearing first leaves the given day as the only selection in any mode.
        clearSelection();
        if (date != null) {
            setDateSelected(date, true);
        }
    }

    public void setSelectedDate(@Nullable LocalDate date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public void setDateSelected(@Nullable CalendarDay day, boolean selected) {
        if (day == null) {
            return;
        }
        // Unlike onDateClicked, this makes no listener call.
        adapter.setDateSelected(day, selected);
    }

    void onDateClicked(@NonNull CalendarDay date) {
        if (selectionMode == SELECTION_MODE_NONE) {
            return;
        }
        // Example: in multiple mode a click on a selected day gives false and unselects it, while
        // in single mode, or on an unselected day, it gives true.
        boolean nowSelected = !(selectionMode == SELECTION_MODE_MULTIPLE && getSelectedDates().contains(date));
        if (selectionMode == SELECTION_MODE_SINGLE) {
            // Single mode drops the earlier selection without reporting it, then selects the
            // clicked day.
            adapter.clearSelection();
        }
        adapter.setDateSelected(date, nowSelected);
        dispatchOnDateSelected(date, nowSelected);
    }

    /**
     * Called by the adapter when a selected day falls outside the range.
     */
    void onDateUnselected(CalendarDay date) {
        dispatchOnDateSelected(date, false);
    }

    private void dispatchOnDateSelected(CalendarDay day, boolean selected) {
        if (listener != null) {
            listener.onDateSelected(this, day, selected);
        }
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthListener = listener;
    }

    // ----- decorators -----

    public void addDecorator(DayDecorator decorator) {
        // A null decorator is ignored.
        if (decorator == null) {
            return;
        }
        dayViewDecorators.add(decorator);
        // The whole list is handed over again after each change, so the adapter always sees the
        // current set and order, which decides which decorator wins.
        adapter.setDecorators(dayViewDecorators);
    }

    public void addDecorators(DayDecorator... decorators) {
        for (DayDecorator decorator : decorators) {
            if (decorator != null) {
                dayViewDecorators.add(decorator);
            }
        }
        adapter.setDecorators(dayViewDecorators);
    }

    public void removeDecorator(DayDecorator decorator) {
        // Removing a decorator that is not in the list changes nothing but still resends the list.
        dayViewDecorators.remove(decorator);
        adapter.setDecorators(dayViewDecorators);
    }

    public void removeDecorators() {
        dayViewDecorators.clear();
        adapter.setDecorators(dayViewDecorators);
    }

    /**
     * Runs the decorators again, after the data they read has changed.
     */
    public void invalidateDecorators() {
        adapter.updateDecorators();
    }

    // ----- looks -----

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getTopbarVisible() {
        return topbar.getVisibility() == View.VISIBLE;
    }

    public void setTitleFormatter(@Nullable TitleFormatter titleFormatter) {
        adapter.setTitleFormatter(titleFormatter);
        updateUi();
    }

    /**
     * The text appearance of the day numbers.
     */
    public void setDateTextAppearance(int resourceId) {
        dateTextAppearance = resourceId;
        // Pages already built get the new appearance now, while later pages read it from
        // getDateTextAppearance when they are constructed.
        for (Object page : adapter.activePages) {
            for (DayView dayView : ((CalendarPagerView) page).dayViews) {
                TextViewCompat.setTextAppearance(dayView, resourceId);
            }
        }
    }

    int getDateTextAppearance() {
        return dateTextAppearance;
    }

    public void setSelectionColor(int color) {
        adapter.setSelectionColor(color);
    }

    public void setShowOtherDates(boolean show) {
        adapter.setShowOtherMonths(show);
    }

    public void setShowWeekDays(boolean showWeekDays) {
        this.showWeekDays = showWeekDays;
        // The header row is fixed when a page is built, so the adapter is rebuilt at the page now
        // shown.
        setupAdapter(getCurrentDate());
    }

    public DayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public CharSequence getCalendarContentDescription() {
        return "Calendar";
    }

    public CalendarDay getMinimumDate() {
        return state.minDate;
    }

    public CalendarDay getMaximumDate() {
        return state.maxDate;
    }

    // ----- state -----

    public State state() {
        return state;
    }

    public StateBuilder newState() {
        return new StateBuilder();
    }

    /**
     * The settings that rebuild the pages: mode, first day of the week and the date range.
     */
    public class State {
        private final CalendarMode calendarMode;
        private final DayOfWeek firstDayOfWeek;
        private final CalendarDay minDate;
        private final CalendarDay maxDate;
        /**
         * Tells commit whether to keep the page now shown.
         */
        private final boolean cacheCurrentPosition;

        private State(StateBuilder builder) {
            calendarMode = builder.calendarMode;
            firstDayOfWeek = builder.firstDayOfWeek;
            minDate = builder.minDate;
            maxDate = builder.maxDate;
            cacheCurrentPosition = builder.cacheCurrentPosition;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarMode calendarMode = CalendarMode.MONTHS;
        private DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        private CalendarDay minDate = null;
        private CalendarDay maxDate = null;
        private boolean cacheCurrentPosition = false;
        /**
         * A Boolean, so null can mean unchanged. A builder made by edit() leaves it null, so it
         * does not reset this setting.
         */
        private Boolean showOtherMonths = null;

        public StateBuilder() {
        }

        private StateBuilder(State state) {
            calendarMode = state.calendarMode;
            firstDayOfWeek = state.firstDayOfWeek;
            minDate = state.minDate;
            maxDate = state.maxDate;
            cacheCurrentPosition = state.cacheCurrentPosition;
        }

        public StateBuilder setFirstDayOfWeek(DayOfWeek day) {
            this.firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            this.calendarMode = mode;
            return this;
        }

        public StateBuilder setMinimumDate(@Nullable LocalDate date) {
            return setMinimumDate(CalendarDay.from(date));
        }

        public StateBuilder setMinimumDate(@Nullable CalendarDay calendar) {
            minDate = calendar;
            return this;
        }

        public StateBuilder setMaximumDate(@Nullable LocalDate date) {
            return setMaximumDate(CalendarDay.from(date));
        }

        public StateBuilder setMaximumDate(@Nullable CalendarDay calendar) {
            maxDate = calendar;
            return this;
        }

        /**
         * Whether the page shown stays when the state changes; otherwise the selected day's page
         * (or today's) is shown.
         */
        public StateBuilder isCacheCalendarPositionEnabled(boolean cacheCurrentPosition) {
            this.cacheCurrentPosition = cacheCurrentPosition;
            return this;
        }

        /**
         * Whether days of the neighbouring months are shown on a month page; unset leaves it as it is.
         */
        public StateBuilder setOtherMonth(boolean show) {
            this.showOtherMonths = show;
            return this;
        }

        /**
         * Whether the calendar shows whole months (else single weeks).
         */
        public StateBuilder setMonthCalendarShow(boolean month) {
            return setCalendarDisplayMode(month ? CalendarMode.MONTHS : CalendarMode.WEEKS);
        }

        public void commit() {
            if (showOtherMonths != null) {
                // Applied to the current adapter before setupAdapter replaces it.
                adapter.setShowOtherMonths(showOtherMonths);
            }
            // Read from the old adapter before anything is replaced.
            CalendarDay shown = cacheCurrentPosition ? getCurrentDate() : null;
            // The new state must be in place before setupAdapter, which reads its range.
            MaterialCalendarView.this.state = new State(this);
            MaterialCalendarView.this.calendarMode = calendarMode;
            MaterialCalendarView.this.firstDayOfWeek = firstDayOfWeek;
            if (shown == null) {
                // Without a cached page, the page of the last selected day is shown, or today's
                // page if nothing is selected.
                shown = getSelectedDate() != null ? getSelectedDate() : CalendarDay.today();
            }
            setupAdapter(shown);
        }
    }
}
