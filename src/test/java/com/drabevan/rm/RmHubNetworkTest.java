/*
 * Opens GatewayNetWorkMsgActivity directly with the extra the settings list passes, then checks
 * the text it shows for a network and properties held in rm. rm is filled before the activity is
 * built. The test waits until the queried values appear, then looks for each field among all
 * TextView texts that texts collects.
 */
package com.drabevan.rm;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.sdk.rm.extra.prefab.netinfo.GatewayNetWorkMsgActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cloud.standin.RmHandler;

/** Job 101: a hub's network info, the page opened with what the app's settings list hands it. */
@RunWith(RobolectricTestRunner.class)
public class RmHubNetworkTest {
    private static final String DID = "lumi.gw.54ef4410";

    private final AppStart app = new AppStart();
    private final RmHandler rm = new RmHandler();
    private ActivityController<?> page;
    @Before
    public void start() throws Exception {
        app.start(rm);
    }

    @After
    public void stop() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        app.stop();
    }

    @Test
    public void theNetworkPageShowsTheHubsNetworkAndResources() throws Exception {
        JsonObject network = new JsonObject();
        network.addProperty("hwMac", "54:EF:44:10:00:01");
        network.addProperty("lanIp", "127.0.0.2");
        network.addProperty("netType", "0");
        network.addProperty("ssid", "home-net");
        // Each network field is expected back unchanged as a text on the page.
        rm.putNetwork(DID, network);
        // "-58" is expected as it is; 4660 is expected as 0x1234, since 4660 is 0x1234 in hex.
        rm.putProp(DID, "8.0.2026", "-58");
        rm.putProp(DID, "8.0.2157", "4660");

        // With the extras the settings list's "/device/network_msg" call carries
        // (SettingPageListViewFragment.gotoGatewayNetWorkMsgPage).
        Intent started = new Intent(app.controller.get(), GatewayNetWorkMsgActivity.class)
                .putExtra("DEFAULT_DATA_KEY-PageSkipUtils", "{\"did\":\"" + DID + "\"}");
        // The activity is built straight from this intent, with no prefab routing.
        page = Robolectric.buildActivity(GatewayNetWorkMsgActivity.class, started).setup();

        // The wait is on the SSID and "-58"; once both show, the other fields are read in a single
        // pass.
        assertTrue("the queried network is shown", AppStart.until(() -> {
            List<String> shown = texts(page.get().getWindow().getDecorView());
            return shown.contains("home-net") && shown.contains("-58");
        }));
        List<String> shown = texts(page.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("54:EF:44:10:00:01"));
        assertTrue(shown.toString(), shown.contains("127.0.0.2"));
        assertTrue("the PAN ID reads as hex", shown.contains("0x1234"));
    }

    /**
     * Takes every TextView whatever its visibility, and descends only into ViewGroups.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }
}
