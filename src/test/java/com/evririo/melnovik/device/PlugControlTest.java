/*
 * A Robolectric test that opens a plug's DeviceMainActivity and switches the plug on with one tap.
 * Setup seeds the plug as off with zero load and puts a matching device record in the cloud. The
 * test waits for the page's query and for the plug to be drawn, then taps the plug image. It
 * checks that plug_status is written as 1 and that the PlugFragment found by plugPage shows the
 * plug as on.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.devicepage.DeviceMainActivity;
import com.evririo.melnovik.device.devicepage.subdevice.plug.PlugFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.DeviceHandler;

/** Job 62: a plug that is off, switched on from its device page. */
@RunWith(RobolectricTestRunner.class)
public class PlugControlTest {
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<DeviceMainActivity> page;

    @Before
    public void start() throws Exception {
        // putProp returns the handler, so both properties are set in one chain: the plug starts
        // with status 0 and load 0.
        device.putProp("did-plug", "plug_status", "0").putProp("did-plug", "load_power", "0");
        app.start(device);
        // The cloud's device record uses the same did, model and name as the entity that is
        // launched below.
        JsonObject plug = new JsonObject();
        plug.addProperty("did", "did-plug");
        plug.addProperty("model", "lumi.plug.v1");
        plug.addProperty("deviceName", "Desk plug");
        plug.addProperty("state", 1);
        app.cloud.putDevice(plug);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void aTapOnThePlugSwitchesItOn() throws Exception {
        BaseDeviceEntity plug = new BaseDeviceEntity();
        plug.setDid("did-plug");
        plug.setModel("lumi.plug.v1");
        plug.setDeviceName("Desk plug");
        DeviceMainActivity.launch(RuntimeEnvironment.getApplication(), plug);
        Intent started = AppStart.nextStartedActivity();
        assertEquals(DeviceMainActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(DeviceMainActivity.class, started).setup();
        assertTrue(AppStart.until(() -> page.get().findViewById(R.id.iv_plug) != null));
        // The test waits for the query request before looking for the fragment that handles its
        // answer.
        app.await("res/query");
        PlugFragment plugPage = plugPage(page.get().getSupportFragmentManager());
        // The query sent is not yet its answer handled: the page is ready once it shows the plug (its ring drawn).
        assertTrue(AppStart.until(() -> plugPage.plugBackground.getDrawable() != null));
        // The page starts off, matching the seeded plug_status of 0.
        assertTrue(!plugPage.isOn);

        page.get().findViewById(R.id.iv_plug).performClick();
        // The tap's write reaches the device as plug_status 1.
        assertTrue(AppStart.until(() -> "1".equals(device.prop("did-plug", "plug_status"))));
        // The write accepted, the page shows the plug on.
        assertTrue(AppStart.until(() -> plugPage.isOn));
    }

    /**
     * Searches depth first through each fragment and its child fragment manager, returning the
     * first PlugFragment found, or null when none is attached at any level.
     */
    private static PlugFragment plugPage(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof PlugFragment) return (PlugFragment) f;
            PlugFragment inner = plugPage(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
