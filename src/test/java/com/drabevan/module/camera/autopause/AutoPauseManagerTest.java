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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 13: long viewing pauses by itself. The live page's manager (3 min, a countdown from 2:40)
 * counts playing time only while the phone is not charging, shows the countdown, pauses, and a
 * touch on the picture starts the count again.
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
        // The live page's thresholds (CameraFragment.initAutoPause).
        manager = new AutoPauseManager(activity, "lumi.cam-1", new AutoPauseConfig(3 * 60_000L, 2 * 60_000L + 40_000L));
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

    private static void play(Duration d) {
        for (long s = 0; s < d.getSeconds(); s++) ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void playingOnBatteryPausesAfterThreeMinutesWithACountdownFirst() {
        manager.updatePowerStatus(false);
        play(Duration.ofSeconds(150));
        assertEquals(AutoPauseManager.State.TIMING, manager.getState());
        play(Duration.ofSeconds(15));
        assertEquals(AutoPauseManager.State.COUNTDOWN, manager.getState());
        assertTrue(events.contains("countdown"));
        assertFalse(events.contains("pause"));
        play(Duration.ofSeconds(25));
        assertEquals(AutoPauseManager.State.PAUSED, manager.getState());
        assertTrue(events.contains("pause"));
    }

    @Test
    public void aTouchStartsTheCountAgainAndChargingStopsIt() {
        manager.updatePowerStatus(false);
        play(Duration.ofSeconds(165));
        assertEquals(AutoPauseManager.State.COUNTDOWN, manager.getState());
        // The transparent layer the manager puts over the picture.
        View intercept = null;
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i).getClass() == View.class) intercept = video.getChildAt(i);
        }
        intercept.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(AutoPauseManager.State.TIMING, manager.getState());
        play(Duration.ofSeconds(150));
        assertEquals("the count restarted at the touch", AutoPauseManager.State.TIMING, manager.getState());

        manager.updatePowerStatus(true);
        play(Duration.ofSeconds(200));
        assertEquals(AutoPauseManager.State.IDLE, manager.getState());
        assertFalse(events.contains("pause"));
    }
}
