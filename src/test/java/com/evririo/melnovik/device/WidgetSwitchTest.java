package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainActivity;
import com.evririo.melnovik.R;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.DeviceHandler;

/** Job 61: a device page built from its model's widgets; its switch row sends the command and shows the state. */
@RunWith(RobolectricTestRunner.class)
public class WidgetSwitchTest {
    private static final String MODEL = "melnovik.switch.w1";
    private static final String DID = "did-widget-switch";
    /** One control page with a switch row for the data key "power" (off "0", on "1"). */
    private static final String CONFIG = "{\"version\":\"1\",\"viewId\":\"control\",\"options\":\"\",\"widgetIds\":[{\"widgetId\":\"control\","
            + "\"name\":\"Main\",\"widgetIds\":[{\"widgetId\":\"page\",\"widgetIds\":[{\"widgetId\":\"config_switch\",\"version\":\"1\","
            + "\"uiElement\":[{\"key\":\"power\",\"dataKey\":\"power\",\"title\":\"Power\",\"valueList\":[{\"value\":\"0\"},{\"value\":\"1\"}]}]}]}]}]}";

    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<RMExtraDeviceControlMainActivity> page;

    @Before
    public void start() throws Exception {
        device.putProp(DID, "power", "0");
        app.start(device);
        JsonObject sw = new JsonObject();
        sw.addProperty("did", DID);
        sw.addProperty("model", MODEL);
        sw.addProperty("deviceName", "Wall switch");
        sw.addProperty("state", 1);
        app.cloud.putDevice(sw);
        app.cloud.putViewConfig("control", CONFIG);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theSwitchRowSendsTheCommandAndShowsTheState() throws Exception {
        app.switchProjectWithModel(MODEL, 1);
        EventBus.getDefault().post(new OpenDeviceControlEvent(MODEL, DID, "Wall switch", 0, "home-1", ""));
        Intent started = AppStart.nextStartedActivity();
        assertEquals(RMExtraDeviceControlMainActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(RMExtraDeviceControlMainActivity.class, started).setup();
        Activity activity = page.get();
        assertTrue("the page shows the switch row", AppStart.until(() -> FeedPlanTest.find(activity, "Power") != null));
        app.await("app/view/data/query");
        View row = (View) FeedPlanTest.find(activity, "Power").getParent();
        ImageView sw = row.findViewById(R.id.switch_view);
        assertTrue("shown off", AppStart.until(() -> shows(sw, R.mipmap.switch_off)));

        sw.performClick();
        assertTrue("the command reaches the device", AppStart.until(() -> "1".equals(device.prop(DID, "power"))));
        // The row as the page shows it now: the list may have been drawn anew since the tap.
        assertTrue("shown on", AppStart.until(() -> {
            TextView title = FeedPlanTest.find(activity, "Power");
            return title != null && shows(((View) title.getParent()).findViewById(R.id.switch_view), R.mipmap.switch_on);
        }));
    }

    private static boolean shows(ImageView view, int resId) {
        return view.getDrawable() != null && Shadows.shadowOf(view.getDrawable()).getCreatedFromResId() == resId;
    }
}
