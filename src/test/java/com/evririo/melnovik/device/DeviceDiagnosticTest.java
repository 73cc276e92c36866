/*
 * Diagnoses an offline door sensor whose hub is also down, under Robolectric. Setup registers the
 * hub and the sensor with the cloud, with the sensor pointing at the hub as its parent, and marks
 * the sensor offline on the device handler. The test opens the page through startDiagnostic and
 * waits for the html text to name the hub. It checks the room, the did sent in the
 * offline-inference request, a last-online time other than "-", and the signal row shown for a
 * joined sensor.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.main.DeviceDiagnosticActivity;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.DeviceHandler;

/** Job 75: an offline sensor diagnosed; its hub is down too, and the page names the hub and the sensor's room. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDiagnosticTest {
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<DeviceDiagnosticActivity> page;

    @Before
    public void start() throws Exception {
        app.start(device);
        // The hub has no parent. The sensor names it through parentDeviceId.
        app.cloud.putDevice(device("hub-3", "lumi.gateway.aqcn02", "Hall hub", "Hall", null));
        app.cloud.putDevice(device("did-door", "lumi.sensor_magnet.aq2", "Door sensor", "Bedroom", "hub-3"));
        // The cloud stamps the sensor's offline status with the time it went offline.
        device.putProp("did-door", "device_offline_status", "1");
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    /**
     * Builds one cloud device record. positionId is "room-" plus the room name, for example
     * "room-Bedroom". Both devices get state 0, and parentDeviceId is added only when a parent is
     * given.
     */
    private static JsonObject device(String did, String model, String name, String room, String parent) {
        JsonObject d = new JsonObject();
        d.addProperty("did", did);
        d.addProperty("model", model);
        d.addProperty("deviceName", name);
        d.addProperty("positionId", "room-" + room);
        d.addProperty("positionName", room);
        d.addProperty("state", 0);
        if (parent != null) d.addProperty("parentDeviceId", parent);
        return d;
    }

    @Test
    public void theHubDownIsNamedWithTheRoomAndTheSensorsLastReport() throws Exception {
        BlockDetailEntity entity = new BlockDetailEntity();
        entity.setSubjectId("did-door");
        entity.setSubjectModel("lumi.sensor_magnet.aq2");
        // startDiagnostic is given the sensor's did and model only.
        DeviceDiagnosticActivity.startDiagnostic(RuntimeEnvironment.getApplication(), entity);
        Intent started = AppStart.nextStartedActivity();
        assertEquals(DeviceDiagnosticActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(DeviceDiagnosticActivity.class, started).setup();

        TextView text = page.get().findViewById(R.id.tv_html_content);
        // The html text is filled after loading, so the test waits for the hub's name and then
        // checks the room in the same text.
        assertTrue(AppStart.until(() -> text.getText().toString().contains("Hall hub")));
        assertTrue(text.getText().toString().contains("Bedroom"));
        // The offline-inference request must carry did-door as its did query parameter.
        assertEquals("did-door", app.await("app/dev/query/offline/infer").get(0).url.queryParameter("did"));
        CommonCell lastOnline = page.get().findViewById(R.id.cell_last_online_time);
        assertEquals(View.VISIBLE, lastOnline.getVisibility());
        // Anything other than "-" means a time was shown in the row.
        assertTrue(!"-".equals(lastOnline.tvCellRight.getText().toString()));
        // Joined to its hub, the sensor shows its signal row too.
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.cell_signal_strength).getVisibility());
    }
}
