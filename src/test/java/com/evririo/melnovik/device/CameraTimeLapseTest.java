/*
 * Opens the camera's more-settings page and switches on time-lapse photography. It goes into
 * camera settings, opens the time-lapse row, toggles its switch and saves, then checks the
 * device's tlp property. Next it reopens the page and goes into security settings, where the
 * cloud's password check makes a close-password row appear. The helpers drive everything by shown
 * text: reveal scrolls the first visible list until the text appears, and click climbs to the
 * nearest clickable ancestor and waits a second first.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicepage.subdevice.camera.CameraMoreSettingControllActivity;
import com.evririo.melnovik.device.settingpage.SettingPageFactory;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.CameraLiveHandler;
import cloud.standin.DeviceHandler;

/** Job 76: a camera's time-lapse photography, found under its camera settings and switched on; its password page. */
@RunWith(RobolectricTestRunner.class)
public class CameraTimeLapseTest {
    private static final String MODEL = "lumi.camera.gwagl01";
    private static final String DID = "did-camera";
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private final CameraLiveHandler cameras = new CameraLiveHandler();
    private ActivityController<CameraMoreSettingControllActivity> page;

    @Before
    public void start() throws Exception {
        // tlp starts with enable "0" and the hours 08:00 to 18:00. The later checks expect enable
        // to become "1" while the start time stays.
        device.putProp(DID, "tlp", "{\"enable\":\"0\",\"starttime\":\"08:00\",\"endtime\":\"18:00\",\"repeat\":[1,2,3,4,5]}")
                .putProp(DID, "led_enable", "1").putProp(DID, "camera_volume", "50");
        // The camera is given a non-empty password, so the validate request finds one and the page
        // offers to close it.
        cameras.addCamera(DID, MODEL, "Porch", "home-1").password = "1357";
        app.start(device, cameras);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theTimeLapseIsSwitchedOnAndSavedAndThePasswordShownOn() throws Exception {
        // The page is opened through the route with the did and the model, and the next lines
        // build it from the started intent.
        ARouter.getInstance().build(SettingPageFactory.getCameraMoreSettingPath()).withString("did", DID).withString("model", MODEL).navigation();
        Intent started = AppStart.nextStartedActivity();
        assertEquals(CameraMoreSettingControllActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(CameraMoreSettingControllActivity.class, started).setup();
        Activity activity = page.get();

        click(activity, text(R.string.camera_setting_title));
        String timeLapse = text(R.string.other_title_time_lapse_photography);
        // An Off label anywhere on the page counts, because the lookup is by text only.
        assertTrue("the time-lapse row, off", AppStart.until(() -> reveal(activity, timeLapse) != null
                && FeedPlanTest.find(activity, text(R.string.common_off)) != null));
        click(activity, timeLapse);
        // The time-lapse page must show the seeded start hour.
        assertTrue("its hours", AppStart.until(() -> reveal(activity, "08:00") != null));

        // The loop climbs from the label to the ancestor that contains the switch. It needs one to
        // exist on the way up.
        View row = FeedPlanTest.find(activity, timeLapse);
        while (row.findViewById(R.id.iv_cell_right) == null) row = (View) row.getParent();
        // Time moves on before the tap, so the page does not treat it as part of a double tap.
        later();
        row.findViewById(R.id.iv_cell_right).performClick();
        click(activity, text(R.string.common_save));
        // enable may come back as a number or a string, and String.valueOf makes both compare
        // against "1".
        assertTrue("switched on", AppStart.until(() -> device.prop(DID, "tlp") != null
                && "1".equals(String.valueOf(JSON.parseObject(device.prop(DID, "tlp")).get("enable")))));
        JSONObject tlp = JSON.parseObject(device.prop(DID, "tlp"));
        assertEquals("08:00", tlp.getString("starttime"));

        // Its security settings, opened anew: the cloud checks the camera's password; it has one, so the page offers to close it.
        page.pause().stop().destroy();
        // The same route is opened again, and a fresh page is built from the intent it starts.
        ARouter.getInstance().build(SettingPageFactory.getCameraMoreSettingPath()).withString("did", DID).withString("model", MODEL).navigation();
        page = Robolectric.buildActivity(CameraMoreSettingControllActivity.class, AppStart.nextStartedActivity()).setup();
        Activity settings = page.get();
        click(settings, text(R.string.other_title_security_setting));
        assertTrue("the close-password row", AppStart.until(() -> reveal(settings, text(R.string.camera_title_close_pw)) != null));
        // The first validate request must name this camera in its deviceId query parameter.
        assertEquals(DID, app.cloud.requests("devex/camera/pwd/validate").get(0).url.queryParameter("deviceId"));
    }

    /** A second on the looper's clock, so that the page takes the next tap as a new one, not a double tap. */
    private static void later() {
        // Moves the main looper's clock forward by one second and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The text shown, the page's list scrolled to it as the user does (its rows are taller than the screen). */
    private static TextView reveal(Activity activity, String text) {
        RecyclerView list = shownList(activity.getWindow().getDecorView());
        // Scrolls one position at a time, idling after each scroll so the row binds. It stops once
        // the text is found or every position has been tried. With no list, it only looks the text
        // up.
        for (int i = 0; list != null && FeedPlanTest.find(activity, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return FeedPlanTest.find(activity, text);
    }

    private static RecyclerView shownList(View view) {
        // Returns the first shown RecyclerView with an adapter, found depth-first. Hidden lists
        // are skipped.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the row (the first clickable view up from the text) showing the text. */
    private static void click(Activity activity, String text) throws InterruptedException {
        // The poll reveals the text first, so rows off screen are scrolled into view.
        assertTrue(text, AppStart.until(() -> reveal(activity, text) != null));
        View v = reveal(activity, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        assertNotNull(v);
        // The one-second wait runs before every click, so consecutive clicks are never taken as a
        // double tap.
        later();
        v.performClick();
    }
}
