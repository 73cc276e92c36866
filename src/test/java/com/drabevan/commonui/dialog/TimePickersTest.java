/*
 * Shows the common time picker dialog on the started app's activity and reads back what its
 * confirm callback passes. show opens the dialog with an hour, a minute and a 12-hour flag, then
 * runs the main looper so the dialog appears. It returns the array that the confirm callback
 * fills. Each test then finds the latest dialog, may turn a wheel, and clicks its right button.
 */
package com.drabevan.commonui.dialog;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.app.Dialog;

import com.drabevan.commonui.R;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

/**
 * Job 103: the common time pickers, shown on the running app the way its pages show them; the
 * time picked comes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TimePickersTest {
    private final AppStart app = new AppStart();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    private int[] show(int hour, int minute, boolean is12Hour) {
        Activity page = app.controller.get();
        // Stays {-1, -1} unless the confirm callback runs, so an assertion on it also shows
        // whether confirming reached the page.
        int[] picked = {-1, -1};
        TimeFormatPickerHelper.INSTANCE.showTimePickerDialog(page, hour, minute, "Time", is12Hour,
                dialog -> Unit.INSTANCE,
                (h, m, dialog) -> {
                    picked[0] = h;
                    picked[1] = m;
                    return Unit.INSTANCE;
                });
        ShadowLooper.idleMainLooper();
        return picked;
    }

    @Test
    public void the24HourWheelsReturnTheTurnedMinute() {
        // With is12Hour false the 24-hour wheels are shown. Item 42 of the minute wheel must come
        // back as minute 42, so its items start at 0.
        int[] picked = show(7, 5, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView minutes = dialog.findViewById(R.id.wheel_view_second);
        minutes.setCurrentItem(42);
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        assertArrayEquals(new int[]{7, 42}, picked);
    }

    /** The 12-hour dialog shows AM/PM, 1..12 and minutes, and hands back 24-hour time. */
    @Test
    public void the12HourDialogHandsBack24HourTime() {
        // 15:45, 0:05 and 12:00 cover the afternoon, midnight and noon cases, where the 12-hour
        // display and the 24-hour result differ. Each is confirmed without touching a wheel and
        // must come back as given.
        int[] afternoon = show(15, 45, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertArrayEquals(new int[]{15, 45}, afternoon);

        int[] midnight = show(0, 5, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertArrayEquals(new int[]{0, 5}, midnight);

        int[] noon = show(12, 0, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertArrayEquals(new int[]{12, 0}, noon);
    }
}
