/*
 * Drives the IR hub's add-remote flow under Robolectric. The setup starts the app with the IR
 * handler, stores one IR hub device in the cloud, and registers two remote categories: TV as 2 and
 * STB as 3. openAddRemote opens the hub's remote entry through IrRemoteHelper, checks that the
 * started intent names the match activity, builds that activity and waits for its category list.
 * testKey taps the page's test key, waits for exactly one more code to go out, then answers the
 * page's question. Each test then checks the single controller the handler recorded and the codes
 * it saw sent.
 */
package com.drabevan.ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drabevan.ir.meldador.match.LMIRMatchControllerActivity;
import com.drabevan.melnovik.assistant.AppStart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.IrRemoteHelper;
import cloud.standin.IrOtaHandler;

/** Job 57: a remote is matched on an IR hub by type and brand, or a set-top box by its operator in a city, and added. */
@RunWith(RobolectricTestRunner.class)
public class IrMatchTest {
    /**
     * These are fresh per test. `ir` is handed to app.start so the IR screens' cloud calls reach
     * it, and the tests read back from it what was sent and added.
     */
    private final AppStart app = new AppStart();
    private final IrOtaHandler ir = new IrOtaHandler();

    @Before
    public void start() throws Exception {
        app.start(ir);
        JsonObject hub = new JsonObject();
        hub.addProperty("did", "hub-1");
        hub.addProperty("model", "melnovik.gateway.ir1");
        hub.addProperty("deviceName", "IR hub");
        hub.addProperty("positionId", "home-1");
        app.cloud.putDevice(hub);
        // The category numbers are the first argument of putBrand and putRemote below, so brands
        // and remotes put under 2 are listed under TV.
        ir.putCategory(2, "TV", "virtual.ir.tv");
        ir.putCategory(3, "STB", "virtual.ir.stb");
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The hub's "add remote" entry on its device page. */
    private Activity openAddRemote() throws Exception {
        IrRemoteHelper.openDeviceRemote(RuntimeEnvironment.getApplication(), "hub-1", "melnovik.gateway.ir1", "home-1");
        Intent started = AppStart.nextStartedActivity();
        assertEquals(LMIRMatchControllerActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(LMIRMatchControllerActivity.class, started).setup().get();
        View root = page.getWindow().getDecorView();
        // The STB entry showing means the category list has loaded. Ui.within gives up after 10 s,
        // and the assert then fails.
        assertTrue(Ui.within(10, () -> Ui.text(root, "STB") != null));
        return page;
    }

    /** Sends the step's test key and answers whether the device reacted. */
    private void testKey(Activity page, boolean reacted) throws InterruptedException {
        View root = page.getWindow().getDecorView();
        // Counting earlier sends first lets each call expect exactly one new code for its own tap,
        // however many steps came before.
        int sent = ir.sent().size();
        assertTrue(Ui.within(10, () -> Ui.shown(root, R.id.iv_controller_but) != null));
        Ui.tap(Ui.shown(root, R.id.iv_controller_but));
        assertTrue(Ui.within(10, () -> ir.sent().size() == sent + 1));
        // This condition is never true, so the call only lets about a second of main-looper time
        // pass, giving the page time to show its question. tapDialog fails if no dialog is
        // showing.
        Ui.within(1, () -> false);
        // The right button answers that the device reacted, the left that it did not.
        Ui.tapDialog(reacted ? R.id.tv_dialog_right : R.id.tv_dialog_left);
    }

    @Test
    public void aTvRemoteIsMatchedByTypeAndBrandAndAddedToTheHub() throws Exception {
        ir.putBrand(2, 11, "Sanyo");
        ir.putBrand(2, 12, "Sharp");
        // Brand 11 has two remotes, 501 with one key and 502 with two, and the match tries them in
        // that order.
        ir.putRemote(2, 11, 501, "1", "Power", "aa01");
        ir.putRemote(2, 11, 502, "1", "Power", "bb02", "50", "Volume +", "bb50");
        Activity page = openAddRemote();
        View root = page.getWindow().getDecorView();
        Ui.tapText(root, "TV");
        assertTrue(Ui.within(10, () -> Ui.text(root, "Sanyo") != null));
        Ui.tapText(root, "Sanyo");

        // The first test key sends aa01 of remote 501 and is answered no. The second sends bb02 of
        // remote 502 and is answered yes, so 502 is the remote added, with its two keys.
        testKey(page, false);
        testKey(page, true);
        assertTrue(Ui.within(10, () -> ir.controllers().size() == 1));
        JsonObject remote = ir.controllers().get(0);
        assertEquals("502", remote.get("remoteId").getAsString());
        assertEquals("virtual.ir.tv", remote.get("model").getAsString());
        assertEquals("hub-1", remote.get("parentId").getAsString());
        assertEquals(2, remote.getAsJsonArray("keys").size());
        assertArrayEquals(new String[]{"hub-1", "aa01"}, ir.sent().get(0));
        assertArrayEquals(new String[]{"hub-1", "bb02"}, ir.sent().get(1));
    }

    @Test
    public void aSetTopBoxIsMatchedByItsOperatorInThePickedCity() throws Exception {
        // The areas form a tree by parent code: 33 at the top, 3301 under it, 330106 under that.
        // Operators hang on the city codes 3301 and 3302.
        ir.putArea("", "33", "Zhejiang");
        ir.putArea("33", "3301", "Hangzhou");
        ir.putArea("3301", "330106", "Xihu");
        ir.putOperator("3301", 7, "Hangzhou Cable");
        ir.putOperator("3302", 8, "Ningbo Cable");
        ir.putOperatorRemote("3301", 7, 701, "1", "Power", "cc01");
        Activity page = openAddRemote();
        View root = page.getWindow().getDecorView();
        Ui.tapText(root, "STB");
        String pickArea = page.getString(R.string.device_plz_select_area);
        assertTrue(Ui.within(10, () -> Ui.text(root, pickArea) != null));
        Ui.tapText(root, pickArea);
        // Each level's list loads only after the tap on the level above, so each name is waited
        // for before it is tapped.
        for (String area : new String[]{"Zhejiang", "Hangzhou", "Xihu"}) {
            assertTrue(area, Ui.within(10, () -> Ui.text(root, area) != null));
            Ui.tapText(root, area);
        }
        assertTrue(Ui.within(10, () -> Ui.text(root, "Hangzhou Cable") != null));
        // Only operators of the picked district's city, 3301, are offered, so the one stored under
        // 3302 must not be listed.
        assertEquals(null, Ui.text(root, "Ningbo Cable"));
        Ui.tapText(root, "Hangzhou Cable");

        // A single yes on the first test key adds remote 701 under the STB category's model.
        testKey(page, true);
        assertTrue(Ui.within(10, () -> ir.controllers().size() == 1));
        assertEquals("701", ir.controllers().get(0).get("remoteId").getAsString());
        assertEquals("virtual.ir.stb", ir.controllers().get(0).get("model").getAsString());
    }
}
