package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateUtils2;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;
import com.evririo.melnovik.device.settingpage.view.MoreSettingActivity;
import com.evririo.melnovik.device.settingpage.view.zigbee3.ConfigureSensorGuideActivity;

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

/** Job 73: a Zigbee 3.0 motion sensor's detect time, set through the guide that waits for the sensor's report. */
@RunWith(RobolectricTestRunner.class)
public class SensorGuideTest {
    private static final String DID = "did-motion";
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<MoreSettingActivity> more;
    private ActivityController<ConfigureSensorGuideActivity> guide;

    @Before
    public void start() throws Exception {
        device.putProp(DID, "detect_time", "60");
        app.start(device);
    }

    @After
    public void stop() throws Exception {
        if (guide != null) guide.pause().stop().destroy();
        if (more != null) more.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theNewDetectTimeIsShownOnceTheSensorReportsIt() throws Exception {
        MoreSettingActivity.launch(RuntimeEnvironment.getApplication(), DID, "lumi.motion.agl02");
        more = Robolectric.buildActivity(MoreSettingActivity.class, AppStart.nextStartedActivity()).setup();
        assertTrue(AppStart.until(() -> more.get().findViewById(R.id.cell_sense_time_interval) != null));
        CommonCell cell = more.get().findViewById(R.id.cell_sense_time_interval);
        assertTrue(AppStart.until(() -> duration(60).equals(cell.getTvCellRight().getText().toString())));

        cell.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheel's fifth row, 120 s.
        ((WheelView) picker.findViewById(R.id.wheel_view_single)).setCurrentItem(4);
        picker.findViewById(R.id.tv_dialog_right).performClick();
        assertTrue(AppStart.until(() -> "120".equals(device.prop(DID, "detect_time"))));
        Intent started = AppStart.nextStartedActivity();
        assertEquals(ConfigureSensorGuideActivity.class.getName(), started.getComponent().getClassName());
        guide = Robolectric.buildActivity(ConfigureSensorGuideActivity.class, started).setup();
        assertTrue(AppStart.until(() -> guide.get().findViewById(R.id.progress_bar) != null));

        // Woken by its button, the sensor takes the setting and reports it.
        device.report(DID, "detect_time", "120");
        assertTrue(AppStart.until(() -> guide.get().isFinishing()));
        assertTrue(AppStart.until(() -> duration(120).equals(cell.getTvCellRight().getText().toString())));
    }

    private String duration(long seconds) {
        return DateUtils2.formatDurationSeconds(RuntimeEnvironment.getApplication(), seconds);
    }
}
