/*
 * Robolectric tests that drive a gas detector's settings through the app's own pages while the
 * DeviceHandler holds the detector's properties. Each test launches MoreSettingActivity, takes the
 * intent it started from AppStart.nextStartedActivity, builds the activity from that intent and
 * then follows a tap to the next page in the same way. The level test checks that the chosen level
 * is written and then confirmed by the page's poll. The self-test test checks that the waiting
 * page runs on the looper clock until the detector reports, then asks the user and opens the
 * result page. Controllers are kept in fields so that stop() can tear down whichever pages a test
 * opened.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.device.settingpage.view.MoreSettingActivity;
import com.evririo.melnovik.device.settingpage.view.gassmoke.SelfDetectResultActivity;
import com.evririo.melnovik.device.settingpage.view.gassmoke.SelfDetectWaitingActivity;
import com.evririo.melnovik.device.settingpage.view.gassmoke.SensitySettingActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.DeviceHandler;

/** Job 64: a gas detector's alarm sensitivity, read and set from its more-settings page, and its self-test. */
@RunWith(RobolectricTestRunner.class)
public class GasSensitivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own app and its own device
     * property store.
     */
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    /**
     * Each controller stays null unless the test built that page, and stop() checks for null.
     */
    private ActivityController<MoreSettingActivity> more;
    private ActivityController<SensitySettingActivity> page;
    private ActivityController<SelfDetectWaitingActivity> waiting;

    @Before
    public void start() throws Exception {
        // The level is seeded before app.start, so the detector's first report gives level 1,
        // which the first test expects on cellLevel1.
        device.putProp("did-gas", "density_level", "1");
        app.start(device);
    }

    @After
    public void stop() throws Exception {
        // The pages opened later are destroyed before MoreSettingActivity, and all of them before
        // the app stops.
        if (page != null) page.pause().stop().destroy();
        if (waiting != null) waiting.pause().stop().destroy();
        if (more != null) more.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theLevelChosenIsWrittenAndConfirmedByTheDetectorsReport() throws Exception {
        // launch only starts an intent; the activity exists once nextStartedActivity hands that
        // intent to buildActivity and setup() runs it through create, start and resume.
        MoreSettingActivity.launch(RuntimeEnvironment.getApplication(), "did-gas", "lumi.sensor_natgas");
        more = Robolectric.buildActivity(MoreSettingActivity.class, AppStart.nextStartedActivity()).setup();
        assertTrue(AppStart.until(() -> more.get().findViewById(R.id.cell_alarm_opportunity) != null));
        more.get().findViewById(R.id.cell_alarm_opportunity).performClick();
        // The tap starts the sensitivity page, and its class is checked before the page is built
        // from the intent.
        Intent sensitivity = AppStart.nextStartedActivity();
        assertEquals(SensitySettingActivity.class.getName(), sensitivity.getComponent().getClassName());
        page = Robolectric.buildActivity(SensitySettingActivity.class, sensitivity).setup();
        // Asked to report, the detector's level 1 marks the first cell.
        assertTrue(AppStart.until(() -> page.get().selectedCell == page.get().cellLevel1));

        // The third cell's tap writes LEVEL_3_VALUE to write_info, not to density_level, so the
        // check compares its string form with that property.
        page.get().findViewById(R.id.cell_senesity_3).performClick();
        assertTrue(AppStart.until(() -> String.valueOf(SensitySettingActivity.LEVEL_3_VALUE).equals(device.prop("did-gas", "write_info"))));
        // The write answered, the page checks the detector's level each few seconds, the first a second on.
        assertTrue(AppStart.until(() -> page.get().pollDisposable != null));
        // The detector applies it and reports level 3; the page's next check confirms it.
        device.putProp("did-gas", "density_level", "3");
        // One second on the main looper lets the first check run, and that check reads the level 3
        // now held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A disposed poll shows that the checking stopped once the reported level matched the one
        // written.
        assertTrue(AppStart.until(() -> page.get().pollDisposable.isDisposed()));
        assertTrue(page.get().selectedCell == (CommonCell) page.get().cellLevel3);
    }

    @Test
    public void theSelfTestEndsWhenTheDetectorReportsIt() throws Exception {
        MoreSettingActivity.launch(RuntimeEnvironment.getApplication(), "did-gas", "lumi.sensor_natgas");
        more = Robolectric.buildActivity(MoreSettingActivity.class, AppStart.nextStartedActivity()).setup();
        assertTrue(AppStart.until(() -> more.get().findViewById(R.id.cell_device_self_detect) != null));
        more.get().findViewById(R.id.cell_device_self_detect).performClick();
        Intent started = AppStart.nextStartedActivity();
        assertEquals(SelfDetectWaitingActivity.class.getName(), started.getComponent().getClassName());
        waiting = Robolectric.buildActivity(SelfDetectWaitingActivity.class, started).setup();
        // On creation the waiting page writes EXPECTED_VALUE to write_info, which starts the
        // detector's self-test.
        assertTrue(AppStart.until(() -> SelfDetectWaitingActivity.EXPECTED_VALUE.equals(device.prop("did-gas", "write_info"))));
        // Ten seconds of the wait, on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Progress above zero after ten seconds shows that the bar advances on the looper clock,
        // and the dialog is not shown because nothing has been reported yet.
        assertTrue(waiting.get().progressBar.getProgress() > 0);
        assertFalse(waiting.get().dialog.isShowing());

        // The detector beeps and reports its self-test; the page asks whether it was heard.
        device.report("did-gas", "write_info", SelfDetectWaitingActivity.EXPECTED_VALUE);
        // Only after the report arrives does the page show its question dialog.
        assertTrue(AppStart.until(() -> waiting.get().dialog.isShowing()));
        // The right button answers that the beep was heard, which starts the result page and
        // finishes the waiting page.
        waiting.get().dialog.findViewById(R.id.tv_dialog_right).performClick();
        Intent result = AppStart.nextStartedActivity();
        assertEquals(SelfDetectResultActivity.class.getName(), result.getComponent().getClassName());
        // The default is false, so a missing isSuccess extra fails the check.
        assertTrue(result.getBooleanExtra("isSuccess", false));
        assertTrue(waiting.get().isFinishing());
    }
}
