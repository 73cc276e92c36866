/*
 * Tests a feeder's plan page under Robolectric, opened from a plan row on its device widget page.
 * Setup seeds two plans and the plan switch, registers the feeder and puts a view config with one
 * plan row. openPlanPage posts the device-control event, builds the device page, waits for the row
 * and its data, clicks it and builds the plan page. One test deletes a plan and checks the rest
 * are written. The other adds an eighth plan through "+" and the create page's wheels, then checks
 * that "+" only shows the limit toast. The shared helpers tap from the window, search fragments
 * and views depth-first, and keep every opened page for teardown.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainActivity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;
import com.evririo.melnovik.device.devicewidgets.plan.FeedPlanCreateFragment;
import com.evririo.melnovik.device.devicewidgets.plan.FeedPlanEditActivity;
import com.evririo.melnovik.device.devicewidgets.plan.FeedPlanEditFragment;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cloud.standin.DeviceHandler;

/** Job 72: a feeder's plan row on its widget page opens the plan page, where a plan is deleted, or added from "+" up to the limit. */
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
    /**
     * Every activity opened through open is kept here, so teardown destroys the device page and
     * the plan page alike.
     */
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
        // The view config is stored under the id "control". Its one row shows feed_plan and,
        // through its nextPage action edit_feed_plan, opens the plan page with the data key
        // plan_switch.
        app.cloud.putViewConfig("control", CONFIG);
    }

    @After
    public void stop() throws Exception {
        // Each page is wound down in the order it was opened, then the app stops.
        for (ActivityController<?> p : pages) p.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void thePlanRowOpensThePlansAndADeleteWritesTheRest() throws Exception {
        Activity planPage = openPlanPage();
        // Each plan row reads as its time followed by " | ", and both seeded plans must show.
        assertTrue(AppStart.until(() -> find(planPage, "08:00 | ") != null && find(planPage, "18:30 | ") != null));

        // Climbs from the text to the nearest ancestor that holds the slide's delete button, then
        // clicks that button.
        View row = (View) find(planPage, "08:00 | ").getParent();
        while (row.findViewById(R.id.delete_slide_item) == null) row = (View) row.getParent();
        row.findViewById(R.id.delete_slide_item).performClick();
        // After the 08:00 plan is deleted, the other plan alone is written back as feed_plan.
        assertTrue("the rest of the plans written", AppStart.until(() -> "7f121e0300".equals(device.prop(DID, "feed_plan"))));
        // Deleting a plan leaves the plan switch as it was.
        assertEquals("1", device.prop(DID, "plan_switch"));
        assertTrue(AppStart.until(() -> find(planPage, "08:00 | ") == null));
    }

    @Test
    public void aPlanAddedFromPlusIsWrittenAndAtEightPlansPlusGivesTheTip() throws Exception {
        // Seven plans, 06:00 to 18:00 every two hours, one part each.
        device.putProp(DID, "feed_plan", "7f06000100,7f08000100,7f0a000100,7f0c000100,7f0e000100,7f10000100,7f12000100");
        // The seven plans put above replace setup's two before the page opens.
        Activity planPage = openPlanPage();
        assertTrue(AppStart.until(() -> find(planPage, "06:00 | ") != null));
        FeedPlanEditFragment plans = fragment(planPage, FeedPlanEditFragment.class);

        // The user taps the "+" where the page draws it.
        tap(plans.titleBar.ivRight);
        // The create page is a fragment, so the test waits for a visible FeedPlanCreateFragment at
        // any depth.
        assertTrue("no create page", AppStart.until(() -> fragment(planPage, FeedPlanCreateFragment.class) != null));
        FeedPlanCreateFragment create = fragment(planPage, FeedPlanCreateFragment.class);
        create.timeCell.performClick();
        // The latest dialog is the time picker that the cell click just opened.
        Dialog time = ShadowDialog.getLatestDialog();
        ((WheelView) time.findViewById(R.id.wheel_view_first)).setCurrentItem(19);
        ((WheelView) time.findViewById(R.id.wheel_view_second)).setCurrentItem(45);
        // The wheels are set to items 19 and 45, and the row checked later reads 19:45.
        time.findViewById(R.id.tv_dialog_right).performClick();
        create.partCell.performClick();
        Dialog part = ShadowDialog.getLatestDialog();
        ((WheelView) part.findViewById(R.id.wheel_view_single)).setCurrentItem(2);
        part.findViewById(R.id.tv_dialog_right).performClick();
        // Saving from the create page's title bar writes the new list.
        create.titleBar.tvRight.performClick();

        // Seven plans plus the new one make eight entries. String.valueOf turns a missing prop
        // into "null", which splits into one entry, so the wait goes on.
        assertTrue("the eight plans written", AppStart.until(() -> String.valueOf(device.prop(DID, "feed_plan")).split(",").length == 8));
        // The new plan is appended after the seven already there.
        assertTrue(device.prop(DID, "feed_plan").endsWith(",7f132d0300"));
        // Scrolling to position 7, the eighth row, lays the new row out so find can see it.
        plans.recyclerView.scrollToPosition(7);
        assertTrue(AppStart.until(() -> find(planPage, "19:45 | ") != null));

        // The app drops a toast shown within 3 s of the one before (an earlier request's failure gave one): the user taps again.
        String tip = planPage.getString(R.string.device_feed_plan_limit);
        // Each round moves the looper clock 600 ms and taps again. About five rounds (5 × 600 =
        // 3000 ms) clear the 3 s gap before a new toast is shown.
        assertTrue("no limit tip", AppStart.until(() -> {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            tap(plans.titleBar.ivRight);
            return tip.equals(ShadowToast.getTextOfLatestToast());
        }));
        // At the limit, the tap must only give the tip, with no create page open.
        assertTrue("a create page opened at the limit", fragment(planPage, FeedPlanCreateFragment.class) == null);
    }

    private Activity openPlanPage() throws Exception {
        // Switches the app to the feeder's model before the device page is opened.
        app.switchProjectWithModel(MODEL, 1);
        // Posting OpenDeviceControlEvent opens the device page. The started intent is then checked
        // and built.
        EventBus.getDefault().post(new OpenDeviceControlEvent(MODEL, DID, "Feeder", 0, "home-1", ""));
        Intent started = AppStart.nextStartedActivity();
        assertEquals(RMExtraDeviceControlMainActivity.class.getName(), started.getComponent().getClassName());
        Activity devicePage = open(RMExtraDeviceControlMainActivity.class, started);
        assertTrue("the widget page shows the plan row", AppStart.until(() -> find(devicePage, "Feeding plan") != null));
        // Waits for the view data query, so the row holds the feeder's data before it is clicked.
        app.await("app/view/data/query");

        ((View) find(devicePage, "Feeding plan").getParent()).performClick();
        Intent plan = AppStart.nextStartedActivity();
        // Checks that the row's next page is FeedPlanEditActivity before building it.
        assertEquals(FeedPlanEditActivity.class.getName(), plan.getComponent().getClassName());
        return open(FeedPlanEditActivity.class, plan);
    }

    /** A touch on the view's middle, dispatched from the window as a finger's is. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // These are the middle of the view in window coordinates. For example, a view at (900, 60)
        // that is 120 by 120 gives (960, 120).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatched from the root view, the touch passes through every parent's hit testing, as a
        // finger's does. performClick would skip that.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click work the touch posted before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** The shown fragment of that type, at any depth. */
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // The cast assumes the page is a FragmentActivity.
        return fragment(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first. Each fragment is checked before its children, and a fragment that is
     * not visible is skipped but still searched inside. Returns null when none matches.
     */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private <T extends Activity> Activity open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Recording the controller here is what lets teardown destroy the page.
        pages.add(c);
        return c.get();
    }

    /** The shown text view whose text starts with the prefix. */
    static TextView find(Activity activity, String prefix) {
        // The search starts at the decor view, so it covers the whole window, including the title
        // bar.
        return find(activity.getWindow().getDecorView(), prefix);
    }

    private static TextView find(View view, String prefix) {
        // Only text views that are shown count. A text hidden by itself or by any ancestor is
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, and the first match found depth-first is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
