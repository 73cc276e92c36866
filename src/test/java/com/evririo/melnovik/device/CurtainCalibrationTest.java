/*
 * Calibrates a curtain's travel range under Robolectric. Setup seeds the curtain's props in the
 * device handler and registers the curtain with the cloud. The test opens the range page through
 * CurtainUtils and confirms clearing the range. It then checks the cfg_param the page writes, then
 * the curtain opening and, after running-status reports, closing. A final confirm turns the button
 * to done. A local until moves the main looper's clock while waiting, because the page's steps run
 * on timers that a plain wait would not advance.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainRangeSettingActivity;
import com.evririo.melnovik.device.utils.CurtainUtils;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cloud.standin.DeviceHandler;

/** Job 63: a curtain's range calibrated: the range cleared, the curtain run open and closed, each end confirmed. */
@RunWith(RobolectricTestRunner.class)
public class CurtainCalibrationTest {
    private static final String MODEL = "lumi.curtain.v1";
    private static final String DID = "did-curtain";
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<CurtainRangeSettingActivity> page;

    @Before
    public void start() throws Exception {
        // cfg_param: command 0000, the range set (01), 21 s of travel (0x15).
        device.putProp(DID, "cfg_param", "[\"00000100000015\"]").putProp(DID, "curtain_open_percentage", "0")
                .putProp(DID, "curtain_running_status", "0").putProp(DID, "curtain_status", "0");
        // The props are put on the handler before the app starts, so the first queries see them.
        app.start(device);
        JsonObject curtain = new JsonObject();
        curtain.addProperty("did", DID);
        curtain.addProperty("model", MODEL);
        curtain.addProperty("deviceName", "Curtain");
        curtain.addProperty("state", 1);
        // A state of 1 registers the curtain with the cloud in the same shape the other tests use
        // for an online device.
        app.cloud.putDevice(curtain);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theRangeIsClearedAndBothEndsConfirmed() throws Exception {
        CurtainUtils.openCurtainSetting(RuntimeEnvironment.getApplication(), MODEL, DID, "");
        Intent started = AppStart.nextStartedActivity();
        assertEquals(CurtainRangeSettingActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(CurtainRangeSettingActivity.class, started).setup();
        // The page's first query has to finish before the range button is clicked.
        app.await("res/query");

        // Clicking the range button opens a confirm dialog, which yes() accepts.
        page.get().findViewById(R.id.tv_config_curtain_range).performClick();
        yes();
        // The exact value the page writes is compared as a whole string.
        assertTrue("calibration sent", until(() -> "[\"00010000000015\"]".equals(device.prop(DID, "cfg_param"))));
        assertTrue("the curtain opens", until(() -> "1".equals(device.prop(DID, "curtain_status"))));

        // The handler's status report moves the page on, and the test then waits for
        // curtain_status to return to 0.
        device.report(DID, "curtain_running_status", "3");
        assertTrue("then closes", until(() -> "0".equals(device.prop(DID, "curtain_status"))));
        // After the second report, the page asks for the last end to be confirmed in a dialog.
        device.report(DID, "curtain_running_status", "2");
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        yes();
        TextView button = page.get().findViewById(R.id.tv_config_curtain_range);
        // Once both ends are confirmed, the button reads the common_done string, taken from
        // resources.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_done), button.getText().toString());
    }

    /** The "yes" of the dialog on top. */
    private static void yes() throws InterruptedException {
        // Waits for a dialog that is showing, since the latest dialog may still be an old,
        // dismissed one.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        // Idling runs the click's posted work before the caller checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As AppStart.until, the looper's clock moving with the wait (the page's steps are timed). */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 100 rounds. Each round moves the looper clock 100 ms and sleeps 50 ms of real
        // time, giving about 10 s of looper time and at least 5 s of real time before returning
        // false.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            // The real sleep lets work on other threads progress between checks.
            Thread.sleep(50);
        }
        return false;
    }
}
