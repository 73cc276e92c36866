package com.drabevan.module.camera.autopause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 13: long viewing pauses by itself. The manager counts playing time (the phone's clock) only
 * while the phone is not charging, shows the countdown, pauses, and a touch on the picture starts
 * the count again. Short thresholds here (6 s, a countdown from 2 s) stand for the live page's
 * 3 min and 2:40.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoPauseManagerTest {
    private final List<String> events = new ArrayList<>();
    private AutoPauseManager manager;
    private FrameLayout video;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        video = new FrameLayout(activity);
        activity.setContentView(video);
        manager = new AutoPauseManager(activity, "lumi.cam-1", new AutoPauseConfig(6_000L, 2_000L));
        manager.setCallback(new AutoPauseManager.Callback() {
            @Override
            public void onPauseTriggered() {
                events.add("pause");
            }

            @Override
            public void onResumePlaying() {
                events.add("resume");
            }

            @Override
            public void onCountdownHintVisibilityChanged(boolean visible) {
                events.add(visible ? "countdown" : "countdown hidden");
            }
        });
        manager.attachToView(video);
        manager.setupTouchIntercept(video);
    }

    /** Lets the phone's clock and the main looper run for the time given, in steps of 100 ms. */
    private static void play(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void playingOnBatteryPausesAfterTheSetTimeWithACountdownFirst() throws Exception {
        manager.updatePowerStatus(false);
        play(500);
        assertEquals(AutoPauseManager.State.TIMING, manager.getState());
        play(2_000);
        assertEquals(AutoPauseManager.State.COUNTDOWN, manager.getState());
        assertTrue(events.contains("countdown"));
        assertFalse(events.contains("pause"));
        play(4_000);
        assertEquals(AutoPauseManager.State.PAUSED, manager.getState());
        assertTrue(events.contains("pause"));
    }

    @Test
    public void aTouchStartsTheCountAgainAndChargingStopsIt() throws Exception {
        manager.updatePowerStatus(false);
        play(2_500);
        assertEquals(AutoPauseManager.State.COUNTDOWN, manager.getState());
        // The transparent layer the manager puts over the picture.
        View intercept = null;
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i).getClass() == View.class) intercept = video.getChildAt(i);
        }
        intercept.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(AutoPauseManager.State.TIMING, manager.getState());
        assertTrue(events.contains("countdown hidden"));

        manager.updatePowerStatus(true);
        assertEquals(AutoPauseManager.State.IDLE, manager.getState());
        play(7_000);
        assertEquals(AutoPauseManager.State.IDLE, manager.getState());
        assertFalse(events.contains("pause"));
    }
}
