/*
 * Covers two ways commissioning must fail, using the same app, page and event listener as the
 * other Matter tests. In the first, the node's passcode differs from the 20202021 that the
 * successful tests give it with the same pairing code; pairing then ends in "error 5" and never in
 * "paired 256 0". In the second, the EcosystemHandler approves only another node's PAA. Pairing
 * still succeeds, but commissioning reports step 4 with code 3 and "error 3", and the node gets no
 * id in fabric 1.
 */
package com.drabevan.module.matter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.MainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import chip.devicecontroller.MatterNode;
import chip.devicecontroller.NetworkCredentials;
import cloud.standin.EcosystemHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules commissioning rests on: the passcode, and a device's attestation chain up to a root the DCL approves. */
@RunWith(RobolectricTestRunner.class)
public class MatterCommissionRulesTest {
    private final AppStart app = new AppStart();
    private final EcosystemHandler eco = new EcosystemHandler();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private MelnovikMatterManager matter;
    private MainActivity page;

    @Before
    public void start() throws Exception {
        app.start(eco);
        page = app.controller.get();
        matter = MelnovikMatterManager.Companion.getInstance().setMatterCompleteListener(MatterCommissionTest.listener(events));
    }

    @After
    public void stop() throws Exception {
        matter.clear();
        MatterNode.clear();
        app.stop();
    }

    @Test
    public void aCodeWithAnotherPasscodeFailsPairing() throws Exception {
        MatterNode plug = MatterNode.add(3840, 12345679L, 0xFFF1, 0x8000).at("127.0.0.1", 5540);
        matter.pairDevice(page, "home-1", "34970112332");
        // pairDevice comes first; advertise then waits until the manager's network discovery
        // listener exists before it reports the service.
        MatterCommissionTest.advertise(plug, "plug");
        assertTrue(String.valueOf(events), AppStart.until(() -> events.contains("error 5")));
        assertFalse(events.contains("paired 256 0"));
    }

    @Test
    public void aDeviceWhoseRootTheDclDoesNotApproveIsNotCommissioned() throws Exception {
        MatterNode plug = MatterNode.add(3840, 20202021L, 0xFFF1, 0x8000).at("127.0.0.1", 5540);
        // The DCL approves another vendor's root only.
        eco.putPaa(MatterNode.add(1, 1, 0xFFF2, 1).paaPem());
        matter.pairDevice(page, "home-1", "34970112332");
        MatterCommissionTest.advertise(plug, "plug");
        assertTrue(String.valueOf(events), AppStart.until(() -> events.contains("paired 256 0")));

        matter.commissionDevice(page, 256L, NetworkCredentials.forWiFi(new NetworkCredentials.WiFiCredentials("home-net", "pw")));
        assertTrue(String.valueOf(events), AppStart.until(() -> events.contains("status 256 4 3")));
        assertTrue(events.contains("error 3"));
        assertFalse(events.contains("commissioned 256 0"));
        assertNull(plug.nodeIdIn(1));
        // The cloud still holds two certificates for home-1, the same count the successful run
        // checks, even though the device never joined.
        assertEquals(2, eco.matterCerts("home-1").size());
    }
}
