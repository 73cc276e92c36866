/*
 * Drives CountDownActivity for a plug whose property PROP is seeded in rm, then checks the
 * countdown request the page sends and what the page shows afterwards. start seeds the property,
 * starts AppStart with the rm and device handlers and switches the project before any page is
 * opened. open routes the "countDown/main" prefab event and builds the started activity into page,
 * and stop destroys that page before stopping the app. Both tests go through startThirtyMinutes:
 * it waits for the page's task query, sets thirty minutes on the wheels, confirms, and returns the
 * parsed body of the request the page sent.
 */
package com.drabevan.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIFormatUtils;
import com.drabevan.rm.ui.common.views.wheel.WheelView;
import com.drabevan.rm.ui.prefabs.PrefabManager;
import com.drabevan.rm.ui.prefabs.countdown.CountDownActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.DeviceHandler;
import cloud.standin.RmHandler;

/** Job 102: a plug's countdown set on the RM countdown page, kept by the cloud and read back when the page opens again. */
@RunWith(RobolectricTestRunner.class)
public class RmCountDownTest {
    /**
     * Both values go into the params that open passes and into rm, so the page reads and writes
     * the same property the handler holds.
     */
    private static final String DID = "lumi.158d0005";
    private static final String PROP = "4.1.85";

    private final AppStart app = new AppStart();
    private final RmHandler rm = new RmHandler();
    private final DeviceHandler device = new DeviceHandler();
    /**
     * Reassigned on each open; stop destroys only the page built last.
     */
    private ActivityController<CountDownActivity> page;

    @Before
    public void start() throws Exception {
        // The plug is on: the state the RM pages read.
        rm.putProp(DID, PROP, "1");
        // The property is seeded before app.start, so it is already in place when any page is
        // opened.
        app.start(rm, device);
        // The project switch runs in start, ahead of every open.
        app.bridge.initNativeSDKWhenSwitchProject("{\"params\":{\"projectId\":\"p2\",\"positionId\":\"home-1\",\"fastLinkUrl\":\"\"}}", "cbSwitch");
    }

    @After
    public void stop() throws Exception {
        // page is still null when a test fails before open, so stop only tears down a page that
        // was built.
        if (page != null) {
            page.pause().stop().destroy();
        }
        app.stop();
    }

    @Test
    public void thirtyMinutesSetAreTheCountdownTheCloudKeepsAndThePageShowsAgain() throws Exception {
        open();
        // With the plug's state read, the page says the plug, now on, will be turned off.
        JsonObject sent = startThirtyMinutes(R.string.device_countdown_close_desc_1);
        assertEquals("the plug, now on, is turned off when the time is up", "0", sent.getAsJsonObject("actions").get(PROP).getAsString());

        // The first page is destroyed and its task queries are counted first, so the reopened page
        // must send a query of its own to raise the count.
        page.pause().stop().destroy();
        int queries = app.cloud.requests("devex/countdown/task/query").size();
        open();
        assertTrue("the page asks the cloud again",
                AppStart.until(() -> app.cloud.requests("devex/countdown/task/query").size() > queries));
        // Nothing is picked on the second page, so rl_group_setting going GONE can only come from
        // the countdown in the cloud's answer.
        assertTrue("the countdown the cloud keeps is shown running",
                AppStart.until(() -> page.get().findViewById(R.id.rl_group_setting).getVisibility() == View.GONE));
    }

    @Test
    public void aPlugThatIsOffIsTurnedOnAndTheRunningRingSaysSo() throws Exception {
        // This overrides start's "1" before the page opens, so the page reads the plug as off.
        rm.putProp(DID, PROP, "0");
        open();
        // Waits for the view data query, so the page has read the off state before the countdown
        // is set.
        app.await("view/data/query/new");
        JsonObject sent = startThirtyMinutes(R.string.device_countdown_open_desc_1);
        assertEquals("the plug, now off, is turned on when the time is up", "1", sent.getAsJsonObject("actions").get(PROP).getAsString());
        // Formatting with an empty argument leaves only the fixed part of the description, without
        // the time.
        String opening = String.format(page.get().getString(R.string.device_countdown_open_desc_1), "");
        assertTrue("the running ring says the plug will be turned on", AppStart.until(() -> {
            StringBuilder drawn = new StringBuilder();
            // The ring is drawn into a 300 by 300 bitmap through a Canvas whose drawText records
            // every string, each on its own line. This lets the test read what the custom view
            // paints.
            page.get().findViewById(R.id.count_down_view).draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    drawn.append(text).append('\n');
                }
            });
            // Adding the newline means some drawn string must end with the opening text, not just
            // contain it.
            return drawn.toString().contains(opening + "\n");
        }));
    }

    /** Picks 30 minutes once the wheels' text is the one given, starts the countdown and answers what the page sent. */
    private JsonObject startThirtyMinutes(int descRes) throws Exception {
        // The task query must have been sent first, because its answer decides whether the wheels
        // or a running countdown are shown.
        app.await("devex/countdown/task/query");
        assertTrue("no countdown runs yet: the wheels alone are shown",
                AppStart.until(() -> page.get().findViewById(R.id.rl_group_show).getVisibility() == View.GONE));
        View thirty = page.get().findViewById(R.id.tv_time_choice_2);
        WheelView minutes = page.get().findViewById(R.id.wheel_view_second);
        TextView desc = page.get().findViewById(R.id.tv_count_down_desc);
        // The expected description is formatted with 30 * 60 * 1000 = 1,800,000 ms, rendered by
        // time2HHmm.
        String text = String.format(page.get().getString(descRes), RMUIFormatUtils.time2HHmm(page.get(), 30 * 60 * 1000));
        // Each try clicks the thirty-minute choice, posts MSG_SELECTED to the wheel's handler and
        // idles the main looper for 250 ms. The check holds once the minutes wheel is on item 30
        // and the description equals the expected text.
        assertTrue(AppStart.until(() -> {
            thirty.performClick();
            // The wheel settles on the minutes, as at the end of a scroll.
            minutes.getHandler().sendEmptyMessage(WheelView.MSG_SELECTED);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return minutes.getCurrentItem() == 30 && text.equals(desc.getText().toString());
        }));
        page.get().findViewById(R.id.btn_confirm).performClick();

        // The body of the first recorded devex/countdown/task request is what the page sent; it
        // must carry method 1 and countdown 1,800,000.
        JsonObject sent = JsonParser.parseString(app.await("devex/countdown/task").get(0).body).getAsJsonObject();
        assertEquals(1, sent.get("method").getAsInt());
        assertEquals(30 * 60 * 1000, sent.get("countdown").getAsInt());
        assertTrue("the running countdown is shown in place of the wheels",
                AppStart.until(() -> page.get().findViewById(R.id.rl_group_setting).getVisibility() == View.GONE));
        return sent;
    }

    private void open() throws Exception {
        // The params JSON carries the did, the plug's model and the property key.
        String params = "{\"did\":\"" + DID + "\",\"model\":\"lumi.plug.maeu01\",\"prop\":\"" + PROP + "\"}";
        assertTrue(PrefabManager.handlePrefabEvent(app.controller.get(), "countDown/main", params));
        // Building the activity from the intent the prefab started hands the page the same extras
        // the router put in.
        Intent started = AppStart.nextStartedActivity();
        assertEquals(CountDownActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(CountDownActivity.class, started).setup();
    }
}
