/*
 * Seeds an AC partner device and a control view config whose work-mode widget lists two modes,
 * each with its own next-page action. It then opens the device control page by posting an event.
 * For each of the two icons, it taps the icon, goes through the partner's match page and checks
 * the extras on the IR module's match intent. The plugIn helper holds this shared walk and returns
 * the final intent for the checks.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainActivity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.ACPartnerMatchActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.DeviceHandler;

/** Job 70: an AC, then a water heater, plugged into the AC partner, matched through the IR module's controller creation. */
@RunWith(RobolectricTestRunner.class)
public class AcPartnerMatchTest {
    private static final String MODEL = "lumi.acpartner.acn04";
    /** The partner's control page: its work-mode widget with the AC and water heater icons. */
    private static final String CONFIG = "{\"version\":\"1\",\"viewId\":\"control\",\"options\":\"\",\"widgetIds\":[{\"widgetId\":\"control\","
            + "\"name\":\"Main\",\"widgetIds\":[{\"widgetId\":\"show_multi_mode\",\"version\":\"1\",\"uiElement\":["
            + "{\"key\":\"mode_list\",\"desc\":{\"default\":\"AC\"},\"nextPage\":{\"action\":\"push_ac_p3_match_ac\"}},"
            + "{\"key\":\"mode_list\",\"desc\":{\"default\":\"Water heater\"},\"nextPage\":{\"action\":\"push_ac_p3_match_water_heater\"}}]}]}]}";
    private final AppStart app = new AppStart();
    private ActivityController<RMExtraDeviceControlMainActivity> device;

    @Before
    public void start() throws Exception {
        // The DeviceHandler is only passed in, and the cloud's device and view config are filled
        // in after start.
        app.start(new DeviceHandler());
        JsonObject partner = new JsonObject();
        partner.addProperty("did", "acp-1");
        partner.addProperty("model", MODEL);
        partner.addProperty("deviceName", "AC partner");
        // The partner carries state 1 in the device list the cloud returns.
        partner.addProperty("state", 1);
        app.cloud.putDevice(partner);
        // The config is stored under "control", the same value as its viewId.
        app.cloud.putViewConfig("control", CONFIG);
    }

    @After
    public void stop() throws Exception {
        if (device != null) device.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theAcAndTheWaterHeaterPluggedInGoOnToMatchingTheirControllers() throws Exception {
        app.switchProjectWithModel(MODEL, 1);
        // The event opens the control page, and the next line builds that page from the intent it
        // started.
        EventBus.getDefault().post(new OpenDeviceControlEvent(MODEL, "acp-1", "AC partner", 0, "home-1", ""));
        device = Robolectric.buildActivity(RMExtraDeviceControlMainActivity.class, AppStart.nextStartedActivity()).setup();
        Activity page = device.get();
        // The second mode's label on screen shows that the widget from the config has rendered.
        assertTrue(AppStart.until(() -> FeedPlanTest.find(page, "Water heater") != null));

        Intent match = plugIn(page.findViewById(R.id.iv_ac_icon));
        // An AC (category 5) plugged into the partner: work mode 1.
        assertEquals(5, match.getIntExtra("KEY_IR_CONTROLLER_CATEGORY_ID", -1));
        // The work mode for the AC is 1.
        assertEquals(1, match.getIntExtra("KEY_P3_WORK_MODE", -1));
        match = plugIn(page.findViewById(R.id.iv_heater_icon));
        // A water heater (category 12): work mode 3.
        assertEquals(12, match.getIntExtra("KEY_IR_CONTROLLER_CATEGORY_ID", -1));
        // The water heater gets category 12 and work mode 3, which sets it apart from the AC's
        // values.
        assertEquals(3, match.getIntExtra("KEY_P3_WORK_MODE", -1));
    }

    /** Taps the work-mode icon, then "plugged in" on the match page it opens; the IR module's match page that follows. */
    private static Intent plugIn(android.view.View icon) throws Exception {
        // The icon must start the partner match page, which the next lines check by class name.
        icon.performClick();
        Intent started = AppStart.nextStartedActivity();
        assertEquals(ACPartnerMatchActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ACPartnerMatchActivity> page = Robolectric.buildActivity(ACPartnerMatchActivity.class, started).setup();
        // The finish button is polled for because the match page fills in its views after setup.
        assertTrue(AppStart.until(() -> page.get().findViewById(R.id.btn_finish_insert) != null));
        // Pressing the button starts the IR module's match page, identified by its class name.
        page.get().findViewById(R.id.btn_finish_insert).performClick();
        Intent match = AppStart.nextStartedActivity();
        // The match page is destroyed only after its intent has been taken, so it does not stay
        // alive into the next round.
        page.pause().stop().destroy();
        assertEquals("com.drabevan.ir.meldador.match.LMIRMatchControllerActivity", match.getComponent().getClassName());
        // The match intent carries the partner's did, so the controller is matched for that
        // device.
        assertEquals("acp-1", match.getStringExtra("did"));
        return match;
    }
}
