/*
 * Robolectric test of the timer setting page. The page is opened through ARouter with a bundle
 * from buildRepeatBundle (start "30 8", end "0 18", days "1,2,3"), and the test goes from the
 * repeat cell to the custom repeat page. There it checks which days start selected, adds one day
 * and confirms. Back on the timer page, the root fragment's save is clicked, and the test captures
 * the resulting RepeatTimeBuildEvent through EventBus and checks it.
 */
package com.drabevan.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;


import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.sdk.rm.extra.prefab.timesetting.ChooseRepeatDayFragment;
import com.drabevan.sdk.rm.extra.prefab.timesetting.RepeatTimeBuildEvent;
import com.drabevan.sdk.rm.extra.prefab.timesetting.TimeRepeatSettingActivity;
import com.drabevan.sdk.rm.extra.prefab.timesetting.TimerSettingActivity;
import com.drabevan.sdk.rm.extra.prefab.timesetting.TimerSettingRootFragment;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 98: a time period with its repeat days, opened the way a light's linkage setting opens it; a day added on the custom repeat page. */
@RunWith(RobolectricTestRunner.class)
public class RmTimerSettingTest {
    private final AppStart app = new AppStart();
    private ActivityController<TimerSettingActivity> page;
    /**
     * Filled by onBuilt when the page posts its event; it stays null until the save is clicked.
     */
    private RepeatTimeBuildEvent built;

    @Subscribe
    public void onBuilt(RepeatTimeBuildEvent event) {
        built = event;
    }

    @Before
    public void start() throws Exception {
        // Started with no cloud handler, since this flow is only checked through the posted event.
        app.start();
        // Registered before any page exists, so no posted event is missed; @After unregisters it
        // first.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        if (page != null) {
            page.pause().stop().destroy();
        }
        app.stop();
    }

    @Test
    public void repeatDaysPickedAreTheTimerSaved() throws Exception {
        ARouter.getInstance().build("/lm_automation/TimerSettingActivity")
                .with(TimerSettingRootFragment.buildRepeatBundle("30 8", "0 18", "1,2,3", ChooseRepeatDayFragment.MODE_WITHOUT_LEGAL))
                .navigation();
        Intent started = AppStart.nextStartedActivity();
        page = Robolectric.buildActivity(TimerSettingActivity.class, started).setup();
        // Only waits and does not assert; the following click fails if the cell never appears.
        AppStart.until(() -> page.get().findViewById(R.id.cell_repeat) != null);

        page.get().findViewById(R.id.cell_repeat).performClick();
        assertTrue(AppStart.until(() -> page.get().findViewById(R.id.cell_custom) != null
                && page.get().findViewById(R.id.cell_custom).isShown()));
        page.get().findViewById(R.id.cell_custom).performClick();
        // The custom page shows the timer's days (Monday to Wednesday) chosen; Friday is added.
        ActivityController<TimeRepeatSettingActivity> custom = Robolectric.buildActivity(TimeRepeatSettingActivity.class, AppStart.nextStartedActivity()).setup();
        assertTrue(AppStart.until(() -> custom.get().findViewById(R.id.label_repeat_week_view) != null));
        ViewGroup week = custom.get().findViewById(R.id.label_repeat_week_view);
        // The week row's seven children are indexed 0 to 6, and only indexes 1 to 3 start
        // selected, matching the bundle's "1,2,3".
        for (int day = 0; day < 7; day++) {
            assertEquals("day " + day, day >= 1 && day <= 3, week.getChildAt(day).isSelected());
        }
        // Selecting child 5 adds that day to the three already chosen.
        week.getChildAt(5).performClick();
        ((TitleBar) custom.get().findViewById(R.id.title_bar)).getTvRight().performClick();
        // This controller is local and not torn down in @After, so it is destroyed here once
        // confirmed.
        custom.pause().stop().destroy();
        AppStart.until(() -> page.get().findViewById(R.id.cell_repeat).isShown());

        // The page's own title bar, under the activity's.
        TimerSettingRootFragment root = null;
        // If several fragments match, the loop keeps the last one.
        for (androidx.fragment.app.Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TimerSettingRootFragment) {
                root = (TimerSettingRootFragment) f;
            }
        }
        root.titleBar.getTvRight().performClick();
        assertTrue(AppStart.until(() -> built != null));
        assertEquals("30 8", built.startTime);
        assertEquals("0 18", built.endTime);
        // The event's day value is the chosen days joined by commas after a "* * " prefix: 1, 2, 3
        // plus the added 5.
        assertEquals("* * 1,2,3,5", built.dayValue);
    }
}
