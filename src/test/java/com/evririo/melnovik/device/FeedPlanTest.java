package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainActivity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicewidgets.plan.FeedPlanEditActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cloud.standin.DeviceHandler;

/** Job 72: a feeder's plan row on its widget page opens the plan page, where a plan is deleted. */
@RunWith(RobolectricTestRunner.class)
public class FeedPlanTest {
    private static final String MODEL = "melnovik.feeder.x1";
    private static final String DID = "did-feeder";
    /** The page's view config: one control page with the feeding plan row. */
    static final String CONFIG = "{\"version\":\"1\",\"viewId\":\"control\",\"options\":\"\",\"widgetIds\":[{\"widgetId\":\"control\","
            + "\"name\":\"Main\",\"widgetIds\":[{\"widgetId\":\"page\",\"widgetIds\":[{\"widgetId\":\"show_common_info\",\"version\":\"1\","
            + "\"uiElement\":[{\"key\":\"info\",\"dataKey\":\"feed_plan\",\"title\":\"Feeding plan\",\"nextPage\":{\"action\":\"edit_feed_plan\","
            + "\"params\":{\"title\":\"Feeding plan\",\"dataKey\":\"plan_switch\"}}}]}]}]}]}";

    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // 08:00 two parts and 18:30 three parts, every day.
        device.putProp(DID, "feed_plan", "7f08000200,7f121e0300").putProp(DID, "plan_switch", "1");
        app.start(device);
        JsonObject feeder = new JsonObject();
        feeder.addProperty("did", DID);
        feeder.addProperty("model", MODEL);
        feeder.addProperty("deviceName", "Feeder");
        feeder.addProperty("state", 1);
        app.cloud.putDevice(feeder);
        app.cloud.putViewConfig("control", CONFIG);
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<?> p : pages) p.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void thePlanRowOpensThePlansAndADeleteWritesTheRest() throws Exception {
        app.switchProjectWithModel(MODEL, 1);
        EventBus.getDefault().post(new OpenDeviceControlEvent(MODEL, DID, "Feeder", 0, "home-1", ""));
        Intent started = AppStart.nextStartedActivity();
        assertEquals(RMExtraDeviceControlMainActivity.class.getName(), started.getComponent().getClassName());
        Activity devicePage = open(RMExtraDeviceControlMainActivity.class, started);
        assertTrue("the widget page shows the plan row", AppStart.until(() -> find(devicePage, "Feeding plan") != null));
        app.await("app/view/data/query");

        ((View) find(devicePage, "Feeding plan").getParent()).performClick();
        Intent plan = AppStart.nextStartedActivity();
        assertEquals(FeedPlanEditActivity.class.getName(), plan.getComponent().getClassName());
        Activity planPage = open(FeedPlanEditActivity.class, plan);
        assertTrue(AppStart.until(() -> find(planPage, "08:00 | ") != null && find(planPage, "18:30 | ") != null));

        View row = (View) find(planPage, "08:00 | ").getParent();
        while (row.findViewById(R.id.delete_slide_item) == null) row = (View) row.getParent();
        row.findViewById(R.id.delete_slide_item).performClick();
        assertTrue("the rest of the plans written", AppStart.until(() -> "7f121e0300".equals(device.prop(DID, "feed_plan"))));
        assertEquals("1", device.prop(DID, "plan_switch"));
        assertTrue(AppStart.until(() -> find(planPage, "08:00 | ") == null));
    }

    private <T extends Activity> Activity open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        pages.add(c);
        return c.get();
    }

    /** The shown text view whose text starts with the prefix. */
    static TextView find(Activity activity, String prefix) {
        return find(activity.getWindow().getDecorView(), prefix);
    }

    private static TextView find(View view, String prefix) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
