/*
 * Opens RM prefab pages through PrefabManager.handlePrefabEvent and checks the property each page
 * writes to rm. open takes a prefab name and its JSON params, reads the activity class from the
 * started intent and builds whatever that class is, so one page field serves all three tests.
 * device builds the JSON the hub test puts in the cloud and under the hub, and texts collects the
 * shown text to check the listed names.
 */
package com.drabevan.rm;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevan.ir.Ui;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.PrefabManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cloud.standin.RmHandler;

/** Job 100: device prefab pages: a remote's pairing started, a hub's guard against deleting sub-devices, a
 * curtain's trip cleared for setting. */
@RunWith(RobolectricTestRunner.class)
public class RmDevicePrefabTest {
    /**
     * Used as the did in the prefab params and as the owner of every property the hub tests read
     * back.
     */
    private static final String HUB = "lumi.hub0001";

    private final AppStart app = new AppStart();
    private final RmHandler rm = new RmHandler();
    /**
     * The wildcard lets open store whichever activity class the prefab starts.
     */
    private ActivityController<? extends Activity> page;

    @Before
    public void start() throws Exception {
        app.start(rm);
        // The project switch runs before any prefab is opened.
        app.bridge.initNativeSDKWhenSwitchProject("{\"params\":{\"projectId\":\"p2\",\"positionId\":\"home-1\",\"fastLinkUrl\":\"\"}}", "cbSwitch");
    }

    @After
    public void stop() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        app.stop();
    }

    @Test
    public void addingARemoteStartsTheHubsPairing() throws Exception {
        // The device is a JSON string nested inside the params, hence the doubly escaped quotes;
        // params name ir_pairing as the key to write and "1" as its value.
        open("other/remote_control_add", "{\"device\":\"{\\\"did\\\":\\\"" + HUB + "\\\",\\\"model\\\":\\\"melnovik.gateway.m2\\\"}\","
                + "\"params\":{\"startPairingDataKey\":\"ir_pairing\",\"value\":\"1\"}}");
        page.get().findViewById(R.id.tv_start_pairing).performClick();
        assertTrue(AppStart.until(() -> "1".equals(rm.prop(HUB, "ir_pairing"))));
    }

    @Test
    public void theHubsGuardListsItsSubDevicesAndTurnsOn() throws Exception {
        // The hub carries the flag 1 and positionId home-1; its children are "Door sensor" with 1
        // and "Old plug" with 0.
        JsonObject hub = device(HUB, "Hub", 1);
        hub.addProperty("positionId", "home-1");
        app.cloud.putDevice(hub);
        rm.putChild(HUB, device("lumi.sub0001", "Door sensor", 1));
        rm.putChild(HUB, device("lumi.sub0002", "Old plug", 0));
        // The guard starts at "0", so the switch must first read unselected.
        rm.putProp(HUB, "gateway_deletion_setting", "0");

        open("mistakenDelete/main", "{\"did\":\"" + HUB + "\"}");
        // The wait is on "Old plug", the last child put. The next checks expect the hub listed and
        // the children in the order they were put.
        assertTrue("the hub and its sub-devices are listed", AppStart.until(() -> texts().contains("Old plug")));
        List<String> texts = texts();
        assertTrue(texts.contains("Hub"));
        assertTrue(texts.indexOf("Door sensor") < texts.indexOf("Old plug"));
        View guard = page.get().findViewById(R.id.iv_switch);
        assertTrue(!guard.isSelected());

        // The finger press must write "1" to the guard property, and the switch must then show
        // selected.
        Ui.finger(guard);
        assertTrue(AppStart.until(() -> "1".equals(rm.prop(HUB, "gateway_deletion_setting"))));
        assertTrue(AppStart.until(() -> page.get().findViewById(R.id.iv_switch).isSelected()));
    }

    @Test
    public void settingACurtainsTripFirstClearsTheOldTrip() throws Exception {
        String curtain = "lumi.curtain01";
        // curtainParams name the clear key curtain_trip_clear and the value "1" the page should
        // write.
        open("curtain/tripSetting", "{\"title\":\"Trip\",\"device\":\"{\\\"did\\\":\\\"" + curtain + "\\\"}\","
                + "\"curtainParams\":{\"curtainClearAttrKey\":\"curtain_trip_clear\",\"curtainClearAttrValue\":\"1\"}}");
        // Tapping the range setting opens a dialog; pressing its right button must lead to the
        // clear key being written.
        page.get().findViewById(R.id.tv_config_curtain_range).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertTrue("the trip was cleared", AppStart.until(() -> "1".equals(rm.prop(curtain, "curtain_trip_clear"))));
    }

    private void open(String prefab, String params) throws Exception {
        assertTrue(PrefabManager.handlePrefabEvent(app.controller.get(), prefab, params));
        Intent started = AppStart.nextStartedActivity();
        // The class is loaded by name from the intent, so each prefab's own activity is built
        // without naming it here; the cast is unchecked.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        page = Robolectric.buildActivity(type, started).setup();
    }

    /**
     * Every device shares one model and state 1; only the did, the name and the
     * isPreventMistakenDelete flag differ.
     */
    private static JsonObject device(String did, String name, int isPreventMistakenDelete) {
        JsonObject d = new JsonObject();
        d.addProperty("did", did);
        d.addProperty("deviceName", name);
        d.addProperty("model", "melnovik.sensor.m1");
        d.addProperty("state", 1);
        d.addProperty("isPreventMistakenDelete", isPreventMistakenDelete);
        return d;
    }

    private List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(page.get().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Only text that is shown counts: isShown fails when the view or any ancestor is hidden.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
