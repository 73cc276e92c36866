/*
 * Robolectric tests of a Zigbee 3.0 motion sensor's settings, where a write is followed by
 * ConfigureSensorGuideActivity, which waits for the sensor's report. The first test sets the
 * detect time through MoreSettingActivity's wheel picker, checks the written value and the guide
 * that opens, then has the DeviceHandler report the value and expects the guide to finish and the
 * cell to show it. The second test builds the control page from cloud view configs and taps a
 * switch whose nextPage opens the same guide for the sensor's did. Expected cell texts are
 * formatted by duration() with the app's own formatter, so they match whatever format that
 * formatter uses.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainActivity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateUtils2;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.settingpage.view.MoreSettingActivity;
import com.evririo.melnovik.device.settingpage.view.zigbee3.ConfigureSensorGuideActivity;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cloud.standin.DeviceHandler;

/** Job 73: a Zigbee 3.0 motion sensor's settings, set through the guide that waits for the sensor's report. */
@RunWith(RobolectricTestRunner.class)
public class SensorGuideTest {
    /**
     * Every property and intent check in both tests uses this one device id.
     */
    private static final String DID = "did-motion";
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<MoreSettingActivity> more;
    private ActivityController<ConfigureSensorGuideActivity> guide;
    private ActivityController<RMExtraDeviceControlMainActivity> control;

    @Before
    public void start() throws Exception {
        // A detect time of 60 seconds is seeded, so the cell first shows duration(60).
        device.putProp(DID, "detect_time", "60");
        app.start(device);
    }

    @After
    public void stop() throws Exception {
        if (guide != null) guide.pause().stop().destroy();
        if (more != null) more.pause().stop().destroy();
        if (control != null) control.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theNewDetectTimeIsShownOnceTheSensorReportsIt() throws Exception {
        MoreSettingActivity.launch(RuntimeEnvironment.getApplication(), DID, "lumi.motion.agl02");
        more = Robolectric.buildActivity(MoreSettingActivity.class, AppStart.nextStartedActivity()).setup();
        assertTrue(AppStart.until(() -> more.get().findViewById(R.id.cell_sense_time_interval) != null));
        CommonCell cell = more.get().findViewById(R.id.cell_sense_time_interval);
        // The cell's right text is compared with the app's formatting of 60 seconds rather than
        // with a fixed string.
        assertTrue(AppStart.until(() -> duration(60).equals(cell.getTvCellRight().getText().toString())));

        cell.performClick();
        // The tap opens the picker dialog, which Robolectric returns as the most recently shown
        // dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheel's fifth row, 120 s.
        ((WheelView) picker.findViewById(R.id.wheel_view_single)).setCurrentItem(4);
        // Confirming writes the picked value and then starts the guide.
        picker.findViewById(R.id.tv_dialog_right).performClick();
        assertTrue(AppStart.until(() -> "120".equals(device.prop(DID, "detect_time"))));
        // The guide's intent is taken only after the write has reached the device.
        Intent started = AppStart.nextStartedActivity();
        assertEquals(ConfigureSensorGuideActivity.class.getName(), started.getComponent().getClassName());
        guide = Robolectric.buildActivity(ConfigureSensorGuideActivity.class, started).setup();
        assertTrue(AppStart.until(() -> guide.get().findViewById(R.id.progress_bar) != null));

        // Woken by its button, the sensor takes the setting and reports it.
        device.report(DID, "detect_time", "120");
        // The report makes the guide finish, and the cell then shows the reported 120 seconds.
        assertTrue(AppStart.until(() -> guide.get().isFinishing()));
        assertTrue(AppStart.until(() -> duration(120).equals(cell.getTvCellRight().getText().toString())));
    }

    @Test
    public void theGuideOpensFromTheSensorsSettingsRow() throws Exception {
        String model = "lumi.motion.agl04";
        JsonObject sensor = new JsonObject();
        sensor.addProperty("did", DID);
        sensor.addProperty("model", model);
        sensor.addProperty("deviceName", "Hall sensor");
        sensor.addProperty("state", 1);
        // The record's model must match the one the project is switched to and the one the event
        // names.
        app.cloud.putDevice(sensor);
        // The light starts off at 0, so the tap writes 1.
        device.putProp(DID, "led_enable", "0");
        // The control view holds only an empty page, so settings are reached through the title
        // bar's right icon.
        app.cloud.putViewConfig("control", "{\"version\":\"1\",\"viewId\":\"control\",\"options\":\"\",\"widgetIds\":[{\"widgetId\":\"control\","
                + "\"name\":\"Main\",\"widgetIds\":[{\"widgetId\":\"page\",\"widgetIds\":[]}]}]}");
        // A switch whose write the sensor takes when it wakes: its next page is the "loading" guide.
        app.cloud.putViewConfig("detail", "{\"version\":\"1\",\"viewId\":\"detail\",\"options\":\"\",\"widgetIds\":[{\"widgetId\":\"setting_list_section\","
                + "\"widgetIds\":[{\"widgetId\":\"setting_switch\",\"version\":\"1\",\"uiElement\":[{\"key\":\"switch\",\"dataKey\":\"led_enable\","
                + "\"title\":{\"default\":\"Indicator light\"},\"valueList\":[{\"value\":\"0\"},{\"value\":\"1\"}],\"nextPage\":{\"active\":\"loading\"}}]}]}]}");
        app.switchProjectWithModel(model, 1);
        EventBus.getDefault().post(new OpenDeviceControlEvent(model, DID, "Hall sensor", 0, "home-1", ""));
        control = Robolectric.buildActivity(RMExtraDeviceControlMainActivity.class, AppStart.nextStartedActivity()).setup();
        assertTrue(AppStart.until(() -> control.get().findViewById(R.id.title_bar) != null));
        ((TitleBar) control.get().findViewById(R.id.title_bar)).getIvRight().performClick();

        assertTrue("the settings row", AppStart.until(() -> FeedPlanTest.find(control.get(), "Indicator light") != null));
        // The climb stops at the first ancestor that contains the switch_view, which is the row to
        // tap.
        View row = FeedPlanTest.find(control.get(), "Indicator light");
        while (row.findViewById(R.id.switch_view) == null) row = (View) row.getParent();
        // A second on, so that the page takes the tap as a new one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The switch writes led_enable as 1, and its nextPage then starts the guide with the
        // sensor's did as an extra.
        row.findViewById(R.id.switch_view).performClick();
        assertTrue(AppStart.until(() -> "1".equals(device.prop(DID, "led_enable"))));
        Intent started = AppStart.nextStartedActivity();
        assertEquals(ConfigureSensorGuideActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(DID, started.getStringExtra("did"));
        guide = Robolectric.buildActivity(ConfigureSensorGuideActivity.class, started).setup();
        assertTrue(AppStart.until(() -> guide.get().findViewById(R.id.progress_bar) != null));
    }

    /**
     * Formats seconds with the app's DateUtils2 and the application context, giving the same text
     * the cell shows.
     */
    private String duration(long seconds) {
        return DateUtils2.formatDurationSeconds(RuntimeEnvironment.getApplication(), seconds);
    }
}
