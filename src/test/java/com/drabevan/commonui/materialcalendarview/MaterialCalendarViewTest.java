/*
 * Places a 700 px wide MaterialCalendarView in the started activity, limits it to the year 2026,
 * shows March, and records each date reported as selected. Tests find day cells by walking the
 * view tree for a DayView with a matching date, tap them, and check the recorded list, the
 * selected date and the cell's checked state. A decorator that disables days after the 20th must
 * block selection. Paging is checked at the December end of the range.
 */
package com.drabevan.commonui.materialcalendarview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabevan.melnovik.assistant.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 103: the calendar the camera and chart pages show, on the running app: a tapped day is
 * selected and reported; days a decorator disables can't be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialCalendarViewTest {
    private final AppStart app = new AppStart();
    private MaterialCalendarView calendar;
    /**
     * Only dates reported with selected true are added, so a deselection never shows up here.
     */
    private final List<CalendarDay> reported = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app.start();
        Activity page = app.controller.get();
        calendar = new MaterialCalendarView(page);
        FrameLayout root = new FrameLayout(page);
        root.addView(calendar, new FrameLayout.LayoutParams(700, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.setContentView(root);
        calendar.setOnDateChangedListener((widget, date, selected) -> {
            if (selected) reported.add(date);
        });
        // The range runs from January 1 to December 31, 2026, which is why paging in
        // pagingStopsAtTheRange ends at December.
        calendar.state().edit()
                .setMinimumDate(CalendarDay.from(2026, 1, 1))
                .setMaximumDate(CalendarDay.from(2026, 12, 31))
                .commit();
        calendar.setCurrentDate(CalendarDay.from(2026, 3, 1), false);
        // Runs the posted layout work so that day cells exist before a test searches for them.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    /**
     * Returns the first match in depth-first order. It throws IndexOutOfBoundsException when no
     * cell under the calendar has that day.
     */
    private DayView dayView(CalendarDay day) {
        List<DayView> found = new ArrayList<>();
        collect(calendar, day, found);
        return found.get(0);
    }

    private void collect(View view, CalendarDay day, List<DayView> found) {
        // A matching DayView ends that branch. Any other ViewGroup is searched through all of its
        // children.
        if (view instanceof DayView && ((DayView) view).getDate().equals(day)) {
            found.add((DayView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), day, found);
            }
        }
    }

    @Test
    public void aTappedDayIsSelectedAndReported() {
        assertEquals(CalendarDay.from(2026, 3, 1), calendar.getCurrentDate());
        dayView(CalendarDay.from(2026, 3, 17)).performClick();
        assertEquals(List.of(CalendarDay.from(2026, 3, 17)), reported);
        assertEquals(CalendarDay.from(2026, 3, 17), calendar.getSelectedDate());
        // The checked state shows the selection is drawn on the cell, not only held by the
        // calendar.
        assertTrue(dayView(CalendarDay.from(2026, 3, 17)).isChecked());
    }

    @Test
    public void daysADecoratorDisablesCannotBePicked() {
        calendar.addDecorator(new DayDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Day 21 and later of any month is decorated, so March 25 is disabled. Tapping it
                // must neither report a date nor set a selection.
                return day.getDay() > 20;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.setDaysDisabled(true);
            }
        });
        dayView(CalendarDay.from(2026, 3, 25)).performClick();
        assertTrue(reported.isEmpty());
        assertNull(calendar.getSelectedDate());
    }

    @Test
    public void pagingStopsAtTheRange() {
        // December 2026 is the last month before the maximum date, so goToNext must leave it in
        // place while goToPrevious still moves to November.
        calendar.setCurrentDate(CalendarDay.from(2026, 12, 1), false);
        calendar.goToNext();
        // The looper is run after each move, before the current date is read.
        ShadowLooper.idleMainLooper();
        assertEquals(CalendarDay.from(2026, 12, 1), calendar.getCurrentDate());
        calendar.goToPrevious();
        ShadowLooper.idleMainLooper();
        assertEquals(CalendarDay.from(2026, 11, 1), calendar.getCurrentDate());
    }
}
