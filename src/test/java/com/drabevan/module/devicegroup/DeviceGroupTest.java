/*
 * Walks the device-group flow end to end. The ecosystem handler gets one group kind and three lamp
 * endpoints in home-1, the bridge opens DeviceGroupActivity, and the test picks the kind, ticks
 * the first and third lamps and presses next. It then checks that the group the handler received
 * has the kind's name and the two ticked subject keys. Finally it opens the manage page for that
 * group through ARouter and reads its member list. The helpers poll through AppStart.until and
 * search only shown views, preferring the topmost page when several share an id.
 */
package com.drabevan.module.devicegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.melnovik.assistant.AppStart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.EcosystemHandler;

/** Job 77: the H5 page opens the group pages; a group is made of two lamps, and its page lists them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceGroupTest {
    private final AppStart app = new AppStart();
    private final EcosystemHandler eco = new EcosystemHandler();

    @Before
    public void start() throws Exception {
        app.start(eco);
        eco.putGroupKind("app.group.light", "Lights");
        // Three endpoints give the edit list the three rows that check() waits for; keys k1 to k3
        // are what a created group records.
        eco.putEndpoint("home-1", "app.group.light", endpoint("lumi.light.1", "Lamp", "k1"));
        eco.putEndpoint("home-1", "app.group.light", endpoint("lumi.light.2", "Ceiling", "k2"));
        eco.putEndpoint("home-1", "app.group.light", endpoint("lumi.light.3", "Desk", "k3"));
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aGroupIsMadeOfTwoLampsAndItsPageListsThem() throws Exception {
        // positionId home-1 matches the home the endpoints were put under.
        app.bridge.startDeviceGroupPage("{\"params\":{\"positionId\":\"home-1\"}}", "cbGroup");
        Intent started = AppStart.nextStartedActivity();
        assertEquals(DeviceGroupActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<DeviceGroupActivity> page = Robolectric.buildActivity(DeviceGroupActivity.class, started).setup();

        // The guide lists the kinds of group; choosing one opens the edit page with the lamps of the home.
        RecyclerView kinds = list(page, R.id.rv_groups, 1);
        kinds.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Ticks rows 0 and 2, Lamp and Desk, leaving Ceiling out, so the expected keys are k1 then
        // k3.
        check(page, 0);
        check(page, 2);
        click(page, R.id.tv_next);
        // Waits for exactly one stored group, since the create request may land after the click
        // returns.
        assertTrue(AppStart.until(() -> eco.groups().size() == 1));
        JsonObject group = eco.groups().get(0);
        assertEquals("Lights", group.get("name").getAsString());
        // Compares the JSON array text, so both key order and quoting must match.
        assertEquals("[\"k1\",\"k3\"]", group.get("subjectKeys").toString());

        // The group's page lists its members.
        ARouter.getInstance().build("/devicegroup/DeviceGroupActivity")
                .withString("extra_fragment_path", "/devicegroup/DeviceGroupManageFragment")
                .withString("extra_group_id", group.get("did").getAsString()).navigation();
        // Built from the intent the navigation just started; its extras pick the manage fragment
        // and the new group's did.
        ActivityController<DeviceGroupActivity> manage = Robolectric.buildActivity(DeviceGroupActivity.class, AppStart.nextStartedActivity()).setup();
        RecyclerView members = list(manage, R.id.rv_groups, 2);
        // With k1 and k3 chosen, row 1 is the second member, Desk.
        CommonCell desk = members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cell);
        assertEquals("Desk", desk.getTvCellLeft().getText().toString());
    }

    /** The shown list with that id once it has the rows. */
    private static RecyclerView list(ActivityController<?> page, int id, int rows) throws InterruptedException {
        // One-element array so the polling lambda can hand out the view it found.
        RecyclerView[] found = new RecyclerView[1];
        assertTrue("no list of " + rows, AppStart.until(() -> {
            found[0] = (RecyclerView) shown(page.get().getWindow().getDecorView(), id);
            // Needs the exact row count and a view holder for the last row, meaning that row is
            // laid out, so callers can read any row without getting null.
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == rows
                    && found[0].findViewHolderForAdapterPosition(rows - 1) != null;
        }));
        return found[0];
    }

    /** The shown view with that id (the page on top when several pages have one). */
    private static View shown(View v, int id) {
        // Skips every subtree that is not shown, so a hidden page's list with the same id is never
        // picked.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Children are walked last to first, so the last-added, topmost match wins.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View r = shown(g.getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static void click(ActivityController<?> page, int id) throws InterruptedException {
        View[] v = new View[1];
        // Waits until the view is both shown and enabled, so the click is not lost on a disabled
        // button.
        assertTrue("nothing shown to click", AppStart.until(() -> (v[0] = shown(page.get().getWindow().getDecorView(), id)) != null && v[0].isEnabled()));
        v[0].performClick();
    }

    /** Ticks a lamp of the edit page's list. */
    private static void check(ActivityController<?> page, int row) throws InterruptedException {
        // Waits for the three-row device list on every call, then taps the cell's right icon to
        // tick that lamp.
        CommonCell cell = list(page, R.id.rv_device, 3).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cell);
        cell.getIvCellRight().performClick();
    }

    /**
     * Builds one endpoint record; deviceName and endpointName share the given name, and subjectKey
     * is the value a group stores.
     */
    private static JsonObject endpoint(String did, String name, String subjectKey) {
        JsonObject e = new JsonObject();
        e.addProperty("deviceId", did);
        e.addProperty("deviceName", name);
        e.addProperty("subjectModel", "lumi.light.v1");
        e.addProperty("endpointId", "1");
        e.addProperty("endpointName", name);
        e.addProperty("endpointPositionName", "Living room");
        e.addProperty("subjectKey", subjectKey);
        return e;
    }
}
