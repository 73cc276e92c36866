/*
 * Sets a 30-minute countdown on a plug that is on, under Robolectric. The page is routed with the
 * plug's did, model and parcelled entity, and built from the intent AppStart hands back. The test
 * waits for the page's task query, then clicks the 30-minute choice until the description reads as
 * turning the plug off and confirm is enabled. It then checks the body of the countdown task
 * request and that the page swaps its setting group for the running group.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.devicepage.countdown.DeviceCountDownActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.DeviceHandler;

/** Job 65: a countdown set on a plug that is on, from the page its countdown widget opens; it will turn the plug off. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCountDownTest {
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<DeviceCountDownActivity> page;

    @Before
    public void start() throws Exception {
        // The plug is seeded on, which is what makes the page read a countdown as turning it off.
        device.putProp("did-plug", "plug_status", "1");
        app.start(device);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void thirtyMinutesChosenStartTheTaskThatTurnsThePlugOff() throws Exception {
        BaseDeviceEntity plug = new BaseDeviceEntity();
        plug.setDid("did-plug");
        plug.setModel("lumi.plug.v1");
        // What the device page's countdown widget does.
        ARouter.getInstance().build("/device/device_count_down").withString("did", "did-plug")
                .withString("model", "lumi.plug.v1").withParcelable("device", plug).navigation();
        Intent started = AppStart.nextStartedActivity();
        assertEquals(DeviceCountDownActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(DeviceCountDownActivity.class, started).setup();
        // Waits until the page has inflated the time choices.
        assertTrue(AppStart.until(() -> page.get().findViewById(R.id.tv_time_choice_2) != null));
        // The page asks for the task and the plug's state first; once it has the plug on, 30 minutes read as turning it off.
        app.await("devex/countdown/task/query");
        // Formatting with an empty argument gives the fixed text in front of the time, which is
        // used as a prefix.
        String off = page.get().getString(R.string.device_countdown_close_desc_1_faos, "");
        // The click is repeated inside until, since a click may land before the page has the
        // plug's state. With &&, each round clicks and then checks the description and the button.
        assertTrue(AppStart.until(() -> page.get().findViewById(R.id.tv_time_choice_2).performClick()
                && page.get().<TextView>findViewById(R.id.tv_count_down_desc).getText().toString().startsWith(off)
                && page.get().findViewById(R.id.btn_confirm).isEnabled()));
        page.get().findViewById(R.id.btn_confirm).performClick();
        // The body of the first countdown task request is parsed as JSON.
        JsonObject task = JsonParser.parseString(app.await("devex/countdown/task").get(0).body).getAsJsonObject();
        assertEquals(1, task.get("method").getAsInt());
        // Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
        assertEquals(30 * 60 * 1000, task.get("countdown").getAsInt());
        assertEquals("plug_status", task.get("extraKey").getAsString());
        // The action writes plug_status "0", against the "1" seeded in setup.
        assertEquals("0", task.getAsJsonObject("actions").get("plug_status").getAsString());
        // The page turns to the running countdown.
        assertTrue(AppStart.until(() -> page.get().findViewById(R.id.group_show).getVisibility() == View.VISIBLE));
        // The setting group is hidden once the running group shows.
        assertEquals(View.GONE, page.get().findViewById(R.id.group_setting).getVisibility());
    }
}
