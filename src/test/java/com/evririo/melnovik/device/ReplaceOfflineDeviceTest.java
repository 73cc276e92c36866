/*
 * A Robolectric test of replacing an offline door sensor with a newly added one of the same model.
 * Setup gives the DeviceHandler two new devices, one of the sensor's model and one plug, and puts
 * the old sensor in the cloud with state 0. The test routes to ReplaceOfflineDeviceActivity
 * through ARouter, picks the single matching device from the list and confirms from the title bar.
 * It then checks the progress page that opens, the replacement recorded by the handler and the
 * name and room that the new device's cloud record takes over.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.replace.ReplaceDeviceProgressActivity;
import com.evririo.melnovik.device.devicepage.replace.ReplaceOfflineDeviceActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.DeviceHandler;

/** Job 68: an offline door sensor replaced by a new one of its model, which takes its name and room. */
@RunWith(RobolectricTestRunner.class)
public class ReplaceOfflineDeviceTest {
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<ReplaceOfflineDeviceActivity> page;

    @Before
    public void start() throws Exception {
        // Only did-new shares the old sensor's model; the plug is there so that the list must
        // leave it out.
        device.putNewDevice(device("did-new", "lumi.sensor_magnet.aq2", "Door sensor 2", "room-0"));
        device.putNewDevice(device("did-plug", "lumi.plug.v1", "Plug", "room-0"));
        app.start(device);
        // The old sensor's record carries the name and room expected on the new device at the end.
        JsonObject old = device("did-old", "lumi.sensor_magnet.aq2", "Front door", "room-hall");
        old.addProperty("state", 0);
        app.cloud.putDevice(old);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    /**
     * Builds a device record with did, model, name and room only; callers add state where they
     * need it.
     */
    private static JsonObject device(String did, String model, String name, String room) {
        JsonObject d = new JsonObject();
        d.addProperty("did", did);
        d.addProperty("model", model);
        d.addProperty("deviceName", name);
        d.addProperty("positionId", room);
        return d;
    }

    @Test
    public void theNewSensorChosenTakesTheOfflineOnesPlace() throws Exception {
        // The route path carries the old device's did and model as extras, and the page's intent
        // is then taken from nextStartedActivity.
        ARouter.getInstance().build("/device/replace_offline").withString("did", "did-old")
                .withString("model", "lumi.sensor_magnet.aq2").navigation();
        Intent started = AppStart.nextStartedActivity();
        assertEquals(ReplaceOfflineDeviceActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(ReplaceOfflineDeviceActivity.class, started).setup();
        // The header, the title row and the one new device of the sensor's model.
        RecyclerView list = page.get().findViewById(R.id.device_list);
        // Three items means the plug was filtered out: the header, the title row and did-new.
        assertTrue(AppStart.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // Manual measure and layout let the RecyclerView bind the view holder at position 2 so
        // that it can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(AppStart.until(() -> list.findViewHolderForAdapterPosition(2) != null));

        // Tapping the row selects did-new, and the title bar's right text confirms the choice.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        TitleBar titleBar = page.get().findViewById(R.id.title_bar);
        titleBar.getTvRight().performClick();
        // The test waits for the replace request before it checks the page that follows.
        app.await("dev/replace");
        Intent progress = AppStart.nextStartedActivity();
        assertEquals(ReplaceDeviceProgressActivity.class.getName(), progress.getComponent().getClassName());
        // The default of -1 makes a missing type extra fail the check.
        assertEquals(0, progress.getIntExtra("type", -1));
        // The handler records did-new as the device that replaced did-old.
        assertEquals("did-new", device.replacedBy("did-old"));
        assertEquals("Front door", app.cloud.device("did-new").get("deviceName").getAsString());
        assertEquals("room-hall", app.cloud.device("did-new").get("positionId").getAsString());
    }
}
