package com.drabevan.module.matter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.MainActivity;
import com.drabevan.module.matter.api.IMelnovikMatterCompleteListener;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import chip.devicecontroller.MatterNode;
import chip.devicecontroller.NetworkCredentials;
import cloud.standin.EcosystemHandler;
import commissioning.AttestationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNsdManager;

/**
 * Job 82: a Matter device found on the network by its pairing code is paired with the passcode, attested
 * against the DCL's roots and commissioned into the home's fabric with the cloud's certificates and node id.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterCommissionTest {
    /**
     * ShadowNsdManager looks listeners up by this exact string, trailing dot included, so it must
     * match the type the app passes when it starts discovery.
     */
    static final String SERVICE = "_matterc._udp.";
    private final AppStart app = new AppStart();
    private final EcosystemHandler eco = new EcosystemHandler();
    /**
     * Package-visible; CopyOnWriteArrayList lets polling reads and callback writes overlap without
     * a ConcurrentModificationException.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        app.start(eco);
    }

    @After
    public void stop() throws Exception {
        // The manager singleton and the static node registry are cleared before the app stops, so
        // the next test starts without this test's nodes or manager state.
        MelnovikMatterManager.Companion.getInstance().clear();
        MatterNode.clear();
        app.stop();
    }

    @Test
    public void aDeviceFoundByItsCodeIsCommissionedIntoTheHome() throws Exception {
        MatterNode plug = MatterNode.add(3840, 20202021L, 0xFFF1, 0x8000).at("127.0.0.1", 5540);
        eco.putPaa(plug.paaPem());
        MainActivity page = app.controller.get();
        MelnovikMatterManager matter = MelnovikMatterManager.Companion.getInstance().setMatterCompleteListener(listener(events));

        // Pairing starts before the node is advertised; advertise waits for the manager's
        // discovery listener before reporting the service.
        matter.pairDevice(page, "home-1", "34970112332");
        advertise(plug, "plug");
        assertTrue(String.valueOf(events), AppStart.until(() -> events.contains("paired 256 0")));

        matter.commissionDevice(page, 256L, NetworkCredentials.forWiFi(new NetworkCredentials.WiFiCredentials("home-net", "pw")));
        assertTrue(String.valueOf(events), AppStart.until(() -> events.contains("commissioned 256 0")));
        // Attested with the DCL's root, then joined to the home's fabric (the first the cloud made) as node 0x100.
        assertTrue(events.contains("status 256 4 0"));
        // 256 here matches the node id in the paired and commissioned events.
        assertEquals(Long.valueOf(256), plug.nodeIdIn(1));
        assertEquals(2, eco.matterCerts("home-1").size());
    }

    /** Plays the network's part: the device's commissionable service is found and resolved to its address. */
    static void advertise(MatterNode node, String name) throws Exception {
        NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);
        ShadowNsdManager shadow = Shadows.shadowOf(nsd);
        // Discovery over the network starts 5 s after the Bluetooth scan.
        AppStart.until(() -> shadow.getDiscoveryListeners(SERVICE) != null);
        // The assertion fails the test if no discovery listener for SERVICE ever appears;
        // otherwise the first one registered is used.
        assertTrue(AppStart.until(() -> shadow.getDiscoveryListeners(SERVICE) != null));
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName(name);
        found.setServiceType(SERVICE);
        // The app has to ask for resolution inside onServiceFound, because its resolve listener
        // for this service is looked up right after this call returns.
        shadow.getDiscoveryListeners(SERVICE).get(0).onServiceFound(found);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName(name);
        resolved.setServiceType(SERVICE);
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(5540);
        resolved.setAttribute("D", String.valueOf(node.discriminator));
        resolved.setAttribute("CM", "1");
        shadow.getResolveListeners(found).get(0).onServiceResolved(resolved);
    }

    /**
     * Turns each manager callback into plain text in events, such as "found" or "found by
     * Bluetooth", "paired <node> <code>", "status <node> <step> <code>", "commissioned",
     * "unpaired" and "error <code>". Network responses and attestation results are not recorded.
     * Both attestation questions are answered false.
     */
    static IMelnovikMatterCompleteListener listener(List<String> events) {
        return new IMelnovikMatterCompleteListener() {
            @Override
            public void onDeviceFound(boolean isBluetooth) {
                events.add(isBluetooth ? "found by Bluetooth" : "found");
            }

            @Override
            public void onPairingComplete(long nodeId, int code) {
                events.add("paired " + nodeId + " " + code);
            }

            @Override
            public void onConnectNetworkResponse(long nodeId, long networkType, long deviceType, String deviceName,
                                                 int vid, int pid, boolean ifConnected) {
            }

            @Override
            public void onCommissioningStatusUpdate(long nodeId, long extra, int step, int code) {
                // The extra value is left out, so a status match depends only on node, step and
                // code.
                events.add("status " + nodeId + " " + step + " " + code);
            }

            @Override
            public void onCommissioningComplete(long nodeId, int code) {
                events.add("commissioned " + nodeId + " " + code);
            }

            @Override
            public void onUnpairComplete(long nodeId, int code) {
                events.add("unpaired " + nodeId + " " + code);
            }

            @Override
            public void onError(long nodeId, long extraCode, int code, String msg) {
                // Only the code is kept; node id, extra code and message are dropped, so "error 5"
                // matches whatever those were.
                events.add("error " + code);
            }

            @Override
            public boolean useCustomDeviceAttestation() {
                return false;
            }

            @Override
            public void onDeviceAttestation(long nodeId, AttestationInfo info, int errorCode) {
            }

            @Override
            public boolean ignoreDeviceAttestation() {
                return false;
            }
        };
    }
}
