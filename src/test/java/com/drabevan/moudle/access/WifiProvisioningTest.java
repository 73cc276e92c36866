/*
 * Runs the bridge's AP and Ethernet pairing against a WifiDeviceStandIn listening on a loopback
 * port, and checks the typed pairing-code page. Each pairing test builds the device and points the
 * app at it, through ShadowLumiDevSDK's gateway for AP or the deviceIp param for Ethernet. It then
 * calls the bridge with a JSON params object and a callback name, and calls joinWifi to report the
 * network the app waits for. Results are polled with AppStart.until, then read from the last
 * javascript the app evaluated and from what the device recorded: received messages, joined SSID
 * and bind key.
 */
package com.drabevan.moudle.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.moudle.access.ui.AccessMainActivity;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPCodeFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

import host.standin.ShadowLumiDevSDK;
import host.standin.WifiDeviceStandIn;

/**
 * Jobs 41 and 35 from the H5 page: the bridge's Wi-Fi AP and Ethernet pairing send the home router's credentials
 * and the bind key to the device, and hand the device's answer back to the page. The test plays the phone's part
 * (the system joins the network the app asks for) and the device is a stand-in on this machine. The typed-code page
 * tells a code with a bad check digit.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiProvisioningTest {
    /**
     * The device's access point SSID; apAccess sends it as deviceAp, and the AP tests report
     * joining it after starting the bridge call.
     */
    private static final String DEVICE_AP = "lumi-gateway-aqcn02_miap3f2a";
    private final AppStart app = new AppStart();
    private WifiDeviceStandIn device;
    /**
     * Static and never reset, so every joinWifi call, across all tests in the JVM, gets a fresh
     * network id.
     */
    private static int networks = 100;

    @Before
    public void start() throws Exception {
        app.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        joinWifi("Home");
    }

    @After
    public void stop() throws Exception {
        // Only the pairing tests set device; the typed-code test leaves it null.
        if (device != null) device.stop();
        app.stop();
    }

    @Test
    public void onTheDevicesApTheDeviceGetsTheRouterAndThePageItsId() throws Exception {
        // seesRouter gives the device the one router it accepts, Home with pass1234; the next test
        // sends wrong-pass against the same setup.
        device = new WifiDeviceStandIn("lumi.54ef44100001", "lumi.gateway.aqcn02", 0).seesRouter("Home", "pass1234");
        // The AP flow reaches the device at the address ShadowLumiDevSDK reports as the gateway,
        // here the device's loopback port.
        ShadowLumiDevSDK.setDeviceGateway("127.0.0.1:" + device.port());
        app.bridge.startWifiAPAccess(apAccess("pass1234"), "cbAp");

        // The bridge call has run, so its network callbacks are registered and see this join.
        joinWifi(DEVICE_AP);
        assertTrue(AppStart.until(() -> app.lastScript() != null && app.lastScript().contains("lumi.54ef44100001")));

        // The first message the device received carries the router and bind key from apAccess;
        // country_domain holds the fastLinkUrl value.
        JSONObject sent = device.received().get(0);
        assertEquals("Home", device.joinedSsid());
        assertEquals("bk-1", device.bindKey());
        assertEquals("cn.example", sent.getString("country_domain"));
        // The app acks the device's answer as it hands it on; the device reads the ack on its own thread.
        assertTrue(AppStart.until(() -> device.received().size() > 1));
        assertTrue(device.received().get(1).has("ack"));
        // The device's answer is passed back as a JSON string inside message, hence the escaped
        // quotes; code 0 marks success.
        assertEquals("javascript:cbAp({\"code\":0,\"message\":\"{\\\"did\\\":\\\"lumi.54ef44100001\\\",\\\"model\\\":\\\"lumi.gateway.aqcn02\\\"}\"})",
                app.lastScript());
    }

    @Test
    public void aRouterTheDeviceCantJoinComesBackAsTheDevicesError() throws Exception {
        device = new WifiDeviceStandIn("lumi.54ef44100001", "lumi.gateway.aqcn02", 0).seesRouter("Home", "pass1234");
        ShadowLumiDevSDK.setDeviceGateway("127.0.0.1:" + device.port());
        app.bridge.startWifiAPAccess(apAccess("wrong-pass"), "cbAp");

        joinWifi(DEVICE_AP);
        assertTrue(AppStart.until(() -> app.lastScript() != null && app.lastScript().contains("10011")));
        // The device's own error code and text reach the page unchanged, and joinedSsid stays null
        // because the device never joined.
        assertEquals("javascript:cbAp({\"code\":10011,\"message\":\"can not connect to router Home\"})", app.lastScript());
        assertEquals(null, device.joinedSsid());
    }

    @Test
    public void aWiredHubAtAStaticAddressGetsTheBindKeyOverTheHomeNetwork() throws Exception {
        // A wired device is reached directly: deviceIp carries its loopback address and port, so
        // no gateway is set here.
        device = new WifiDeviceStandIn("lumi.54ef44200002", "lumi.gateway.acn012", 0).wired();
        app.bridge.startEthernetAccess("{\"params\":{\"deviceType\":\"ethernet\",\"ssid\":\"Home\",\"password\":\"pass1234\","
                + "\"fastLinkUrl\":\"cn.example\",\"bindKey\":\"bk-2\",\"deviceIp\":\"127.0.0.1:" + device.port() + "\"}}", "cbEth");

        // Reporting Home again after the bridge call lets any network callback the call registered
        // see it; the join in setUp came before those callbacks existed.
        joinWifi("Home");
        assertTrue(AppStart.until(() -> app.lastScript() != null && app.lastScript().contains("cbEth")));
        assertEquals("bk-2", device.bindKey());
        // Only the start of the answer is fixed: code 0 and this device's did.
        assertTrue(app.lastScript(), app.lastScript().startsWith("javascript:cbEth({\"code\":0,\"message\":\"{\\\"did\\\":\\\"lumi.54ef44200002\\\""));
    }

    @Test
    public void aTypedCodeWithABadCheckDigitShowsThePagesError() throws Exception {
        // The ARouter navigation yields the started intent, which AppStart.nextStartedActivity
        // returns so Robolectric can build and set up the page.
        ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path", "/access/MP_inputPairCode").navigation();
        ActivityController<AccessMainActivity> page = Robolectric.buildActivity(AccessMainActivity.class, AppStart.nextStartedActivity()).setup();
        try {
            View code = null;
            // The typed-code fragment is found by type among the activity's top-level fragments.
            for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof AccessMPCodeFragment) code = f.requireView();
            }
            TextView error = code.findViewById(R.id.tv_error);
            assertEquals(page.get().getString(R.string.access_enter_code), ((TextView) code.findViewById(R.id.tv_title)).getText().toString());
            // The error stays hidden after typing too; only the click on Next checks the code and
            // shows the tip.
            assertFalse(error.isShown());
            ((TextView) code.findViewById(R.id.edit_code)).setText("12345670");
            TextView next = code.findViewById(R.id.tv_bottom);
            assertEquals(page.get().getString(R.string.common_next_step), next.getText().toString());
            next.performClick();
            assertTrue(error.isShown());
            assertEquals(page.get().getString(R.string.access_code_input_error_tip), error.getText().toString());
        } finally {
            // Torn down in finally so a failed assertion does not leave the activity running into
            // the next test.
            page.pause().stop().destroy();
        }
    }

    /**
     * Only the password varies, which is how the two AP tests get the success and the router
     * error.
     */
    private static String apAccess(String password) {
        return "{\"params\":{\"deviceType\":\"ap_udp\",\"ssid\":\"Home\",\"password\":\"" + password + "\","
                + "\"fastLinkUrl\":\"cn.example\",\"bindKey\":\"bk-1\",\"deviceAp\":\"" + DEVICE_AP + "\"}}";
    }

    /** The phone's part: it is on the Wi-Fi network, which the system reports to the callbacks the app registered. */
    static void joinWifi(String ssid) {
        // Each call builds a new WifiInfo with the SSID and a completed supplicant state, sets it
        // as WifiManager's connection, and attaches it as transport info of a Wi-Fi
        // NetworkCapabilities for a fresh Network.
        Context context = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setSSID(ssid);
        Shadows.shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        Shadows.shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = ShadowNetwork.newInstance(networks++);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(capabilities).setTransportInfo(info);
        Shadows.shadowOf(cm).setNetworkCapabilities(network, capabilities);
        // Only callbacks registered by now are told, so a bridge call must come before joinWifi
        // for its flow to see the join.
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
    }
}
