/*
 * Checks MultiLanguageSelectActivity: rm holds the hub's languages and device holds its current
 * gateway_language. The activity is opened through launchWithLanguage, and the test works on the
 * MultiLanguageSelectActFragment that listOf finds. The test object registers on the default
 * EventBus in start and unregisters in stop, so onLanguageChanged records each
 * GatewayLanguageChangedEvent posted during the test.
 */
package com.drabevan.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.sdk.rm.extra.prefab.gatewaylang.MultiLanguageSelectActFragment;
import com.drabevan.sdk.rm.extra.prefab.gatewaylang.MultiLanguageSelectActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cloud.standin.DeviceHandler;
import cloud.standin.RmHandler;
import event.GatewayLanguageChangedEvent;

/** Job 101: a hub's language, chosen on the page the settings pages open, written to the hub and read back. */
@RunWith(RobolectricTestRunner.class)
public class RmHubLanguageTest {
    private static final String DID = "lumi.gw.54ef4410";

    private final AppStart app = new AppStart();
    private final RmHandler rm = new RmHandler();
    private final DeviceHandler device = new DeviceHandler();
    /**
     * Filled in posting order by onLanguageChanged; the test expects exactly one event.
     */
    private final List<GatewayLanguageChangedEvent> changes = new ArrayList<>();
    private ActivityController<?> page;

    @Before
    public void start() throws Exception {
        app.start(rm, device);
        // Registered after app.start and unregistered first in stop, so events are only gathered
        // while a test runs.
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

    @Subscribe
    public void onLanguageChanged(GatewayLanguageChangedEvent event) {
        changes.add(event);
    }

    @Test
    public void aLanguageChosenIsWrittenToTheHubAndCheckedOnceItReadsBack() throws Exception {
        // "zh" is put first and is also the hub's current value, so item 0 must be the checked
        // one.
        rm.putLanguage(DID, "zh", "中文");
        rm.putLanguage(DID, "en", "English");
        device.putProp(DID, "gateway_language", "zh");

        // As the camera and hub settings pages open it.
        MultiLanguageSelectActivity.launchWithLanguage(app.controller.get(), "zh", DID);
        Intent started = AppStart.nextStartedActivity();
        page = Robolectric.buildActivity(MultiLanguageSelectActivity.class, started).setup();
        MultiLanguageSelectActFragment list = listOf((FragmentActivity) page.get());

        // The main looper is idled on each check, so work posted to it has run before the list is
        // read.
        assertTrue("the hub's languages are listed, its own checked", AppStart.until(() -> {
            ShadowLooper.idleMainLooper();
            return list.items.size() == 2 && list.items.get(0).isChecked();
        }));
        assertFalse(list.items.get(1).isChecked());

        RecyclerView rows = list.recyclerView;
        // Measuring and laying out the RecyclerView creates its rows; without this,
        // findViewHolderForAdapterPosition would return null.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click throttle
        // Row 1 is the "en" language, put second.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The check holds only once item 1 is checked and item 0 no longer is.
        assertTrue("the choice is checked once the hub reads it back", AppStart.until(() -> {
            ShadowLooper.idleMainLooper();
            return list.items.get(1).isChecked() && !list.items.get(0).isChecked();
        }));
        // The choice must reach device as "en", and exactly one change event must name "English".
        assertEquals("en", device.prop(DID, "gateway_language"));
        assertEquals(1, changes.size());
        assertEquals("English", changes.get(0).getLangName());
    }

    /**
     * Idles the looper first so pending fragment transactions are committed, then returns the
     * first matching fragment; it throws an AssertionError listing the fragments when none
     * matches.
     */
    private static MultiLanguageSelectActFragment listOf(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiLanguageSelectActFragment) {
                return (MultiLanguageSelectActFragment) f;
            }
        }
        throw new AssertionError("no language list on " + activity.getSupportFragmentManager().getFragments());
    }
}
