/*
 * Checks that a card's trait write reaches the device through the LAN hub while the LAN is up, and
 * through the cloud once it drops. Setup starts the app against an EcosystemHandler, marks the
 * active network as having validated internet, and starts a LanHubStandIn that holds "0" for the
 * plug's trait at path 1.130.5. The test connects the LAN manager to that hub on 127.0.0.1. It
 * then writes "1" and later "0" through the same view model and Trait. For each write it checks
 * where the value landed: on the hub, in the cloud's request log, or in the EcosystemHandler.
 */
package com.drabevan.module.homeconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.drabevan.lumidevsdk.bean.LANDeviceEntity;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.alink.model.entitis.Trait;
import com.drabevan.module.alink.viewmodel.cardControl.MelnovikSpecDataViewModel;
import com.drabevan.module.lanlink.MelnovikLANManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import cloud.standin.EcosystemHandler;
import host.standin.LanHubStandIn;
import kotlin.Unit;

/** Job 84: a card switches a device over the LAN (through the hub), and over the cloud once the LAN is gone. */
@RunWith(RobolectricTestRunner.class)
public class LanThenCloudControlTest {
    private final AppStart app = new AppStart();
    private final EcosystemHandler eco = new EcosystemHandler();
    private LanHubStandIn hub;

    @Before
    public void start() throws Exception {
        app.start(eco);
        // The phone is on a network with validated internet.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The starting "0" means the later "1" on the hub can only have come from the LAN write;
        // the result of putTrait is what is kept as the hub.
        hub = new LanHubStandIn("lumi.hub.1").putTrait("lumi.plug.1", "1.130.5", "0");
    }

    @After
    public void stop() throws Exception {
        hub.stop();
        app.stop();
    }

    @Test
    public void aDeviceIsSwitchedOverTheLanThenOverTheCloudOnceTheLanIsGone() throws Exception {
        MelnovikLANManager lan = MelnovikLANManager.Companion.getInstants();
        lan.startLAN(RuntimeEnvironment.getApplication(), "user-7", "token-7");
        LANDeviceEntity found = new LANDeviceEntity();
        found.setDid("lumi.hub.1");
        found.setIpAddress("127.0.0.1");
        found.setIpPort(hub.port());
        lan.connect(found);
        // The write below waits on two conditions: the hub connection, and the hub reporting the
        // plug as LAN-controllable under it. If AppStart.until gives up before both hold, the
        // assertion fails.
        assertTrue(AppStart.until(() -> lan.isLANConnected() && lan.supportLanControl("lumi.hub.1", "lumi.plug.1")));

        MelnovikSpecDataViewModel card = new MelnovikSpecDataViewModel();
        Trait power = new Trait();
        power.setDeviceId("lumi.plug.1");
        power.setParentDId("lumi.hub.1");
        power.setDeviceModel("lumi.plug.v1");
        power.setPath("1.130.5");
        power.setTempValue("1");
        // One counter serves both writes: it must reach 1 after the first and 2 after the second,
        // so the first callback cannot satisfy the second wait.
        AtomicInteger done = new AtomicInteger();
        // The completion lambda returns Unit.INSTANCE because the view model takes a Kotlin
        // function that returns Unit.
        card.writeTraitDataNotResponse(Collections.singletonList(power), () -> { done.incrementAndGet(); return Unit.INSTANCE; }, null);
        assertTrue(AppStart.until(() -> done.get() == 1));
        assertEquals("1", hub.trait("lumi.plug.1", "1.130.5"));
        // An empty "trait/write" log shows the first value went only over the LAN, not also
        // through the cloud.
        assertTrue(app.cloud.requests("trait/write").isEmpty());

        // The LAN goes: the hub is gone and the app hears the network change.
        hub.stop();
        // Both the hub's stop and the false network-change event happen before the wait, which
        // only needs the manager to report itself disconnected.
        LiveEventBus.get("event_network_changed", Boolean.class).post(false);
        assertTrue(AppStart.until(() -> !lan.isLANConnected()));
        // The same Trait is reused with only its value changed, so device, parent hub, model and
        // path all match the first write.
        power.setTempValue("0");
        card.writeTraitDataNotResponse(Collections.singletonList(power), () -> { done.incrementAndGet(); return Unit.INSTANCE; }, null);
        assertTrue(AppStart.until(() -> done.get() == 2));
        assertEquals("0", eco.trait("lumi.plug.1", "1.130.5"));
        // The hub still holding "1" shows the second write did not travel over the LAN.
        assertEquals("1", hub.trait("lumi.plug.1", "1.130.5"));
    }
}
