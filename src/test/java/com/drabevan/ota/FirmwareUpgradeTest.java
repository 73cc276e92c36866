/*
 * Opens the firmware upgrade page the way settings does, through ARouter with the device's did,
 * and drives it against IrOtaHandler's scripted cloud. setUp registers plug-1 at firmware 1.0.0
 * and offers 1.0.5 with its log. Each test scripts the steps the cloud will report before opening
 * the page. Ui.within polls the page until a state shows and Ui.tap presses buttons. The checks
 * read both the page's views and the cloud's record of whether plug-1 is still upgrading and which
 * requests it received.
 */
package com.drabevan.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.ir.Ui;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.ota.firmware.LumiUpgradeFirmwareActivity;
import com.drabevan.ota.firmware.commonwidgets.ui.progressbar.LumiOTARoundProgressBar;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.standin.IrOtaHandler;

/** Job 60: the firmware page, opened the way a device's settings open it, checks, upgrades and leaves the queue. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    private final AppStart app = new AppStart();
    private final IrOtaHandler cloud = new IrOtaHandler();

    @Before
    public void start() throws Exception {
        app.start(cloud);
        JsonObject plug = new JsonObject();
        plug.addProperty("did", "plug-1");
        plug.addProperty("model", "melnovik.plug.v1");
        plug.addProperty("deviceName", "Plug");
        plug.addProperty("firmwareVersion", "1.0.0");
        plug.addProperty("positionId", "home-1");
        // The device goes through app.cloud, the firmware offer through the handler passed to
        // app.start; both name plug-1.
        app.cloud.putDevice(plug);
        cloud.putFirmware("plug-1", "main", "1.0.0", "1.0.5", "Faster pairing", 4);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The settings page's firmware entry: ARouter /ota/firmware_upgrade with the device's did. */
    private Activity openFromSettings() throws Exception {
        ARouter.getInstance().build("/ota/firmware_upgrade")
                .withString("did", "plug-1").withBoolean("isBleOta", false).withBoolean("isBatteryDevice", false)
                .withString("activateIconUrl", "").withString("activateTipText", "").withString("curAglVersion", "")
                .navigation();
        // The navigation's intent is taken back, checked to target LumiUpgradeFirmwareActivity,
        // and built into the running page.
        Intent started = AppStart.nextStartedActivity();
        assertEquals(LumiUpgradeFirmwareActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LumiUpgradeFirmwareActivity.class, started).setup().get();
    }

    /** The page's button is shown with this text (in the queue the page hides it). */
    private static boolean okShows(Activity page, String text) {
        // isShown is false while the button is hidden, so visibility and text are checked
        // together.
        return page.findViewById(R.id.tv_ok).isShown() && text.equals(text(page, R.id.tv_ok));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewFirmwareIsFoundUpgradedWithItsProgressShownAndFinished() throws Exception {
        // The cloud reports these in order: progress 40, then 100, then success.
        cloud.putUpgradeSteps("plug-1", "upgrade:40", "upgrade:100", "succ:100");
        Activity page = openFromSettings();
        String upgradeNow = page.getString(R.string.other_app_upgrade_now);
        // The firmware check finishes after setup, so the button is polled until it offers the
        // upgrade.
        assertTrue(Ui.within(10, () -> okShows(page, upgradeNow)));
        assertTrue(text(page, R.id.tv_current_version).contains("1.0.5"));
        assertTrue(text(page, R.id.tv_update_log).contains("Faster pairing"));

        Ui.tap(page.findViewById(R.id.tv_ok));
        LumiOTARoundProgressBar ring = page.findViewById(R.id.rpb_upgrade_progress);
        // The ring must show the first scripted step, 40, before the later steps move it on.
        assertTrue(Ui.within(20, () -> ring.isShown() && ring.getProgress() == 40));
        String done = page.getString(R.string.device_firmware_update_success);
        assertTrue(Ui.within(40, () -> done.equals(text(page, R.id.tv_upgrade_state))));
        // After success the same button reads Done and the cloud no longer marks plug-1 as
        // upgrading.
        assertEquals(page.getString(R.string.common_done), text(page, R.id.tv_ok));
        assertFalse(cloud.upgrading("plug-1"));
    }

    @Test
    public void leavingTheUpgradeQueueCancelsTheUpgrade() throws Exception {
        // A single waiting:0 step keeps the device queued, so the cancel-waiting view appears
        // while the cloud still marks plug-1 as upgrading.
        cloud.putUpgradeSteps("plug-1", "waiting:0");
        Activity page = openFromSettings();
        String upgradeNow = page.getString(R.string.other_app_upgrade_now);
        assertTrue(Ui.within(10, () -> okShows(page, upgradeNow)));
        Ui.tap(page.findViewById(R.id.tv_ok));
        View cancel = page.findViewById(R.id.tv_cancel_waiting);
        assertTrue(Ui.within(20, cancel::isShown));
        assertTrue(cloud.upgrading("plug-1"));

        Ui.tap(cancel);
        // Cancelling asks for confirmation; the dialog's right button goes on with the cancel.
        Ui.tapDialog(R.id.tv_dialog_right);
        assertTrue(Ui.within(10, () -> okShows(page, upgradeNow)));
        assertFalse(cloud.upgrading("plug-1"));
        // Exactly one cancel request reaches the cloud, and the page has gone back to offering the
        // upgrade.
        assertEquals(1, app.cloud.requests("ota/upgrade/cancel").size());
    }
}
