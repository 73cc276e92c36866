package com.drabevan.moudle.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import com.drabevan.melnovik.assistant.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cloud.standin.AccessHandler;
import host.standin.BleDeviceStandIn;

/**
 * Job 40 from the H5 page: startBleAccess finds the hub by its MAC, registers and logs in with it over BLE and sends
 * it the router's credentials and the bind key on the encrypted data channel; the page gets the hub's answer. A BLE
 * sub-device registers and logs in with the cloud's assurance (the app passing the frames on), is put in the home,
 * has its clock set from the cloud's time, and the page gets its id.
 */
@RunWith(RobolectricTestRunner.class)
public class BleProvisioningTest {
    private static final String MAC = "54:EF:44:10:00:01";
    private final AppStart app = new AppStart();
    private final AccessHandler cloud = new AccessHandler();

    @Before
    public void start() throws Exception {
        app.start(cloud);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theHubIsRegisteredLoggedInAndGivenTheRouter() throws Exception {
        BleDeviceStandIn hub = new BleDeviceStandIn(MAC, "lumi.54ef44100001", "lumi.gateway.acn01", 0x1234)
                .seesRouter("Home", "pass1234").advertise();
        app.bridge.startBleAccess(access("pass1234"), "cbBle");

        assertTrue(running(() -> app.lastScript().startsWith("javascript:cbBle(") && app.lastScript().contains("\"code\":0")));
        assertEquals(Arrays.asList("REGISTER_REQ", "SYNC_ECC_KEY", "REG_VERIFY_REQ", "REGISTER_RESULT", "START_LOGIN",
                "VERIFY_LOGIN", "DATA_CHANNEL"), hub.commands());
        assertEquals("Home", hub.joinedSsid());
        assertEquals("bk-3", hub.bindKey());
        String answer = "{\"did\":\"lumi.54ef44100001\",\"model\":\"lumi.gateway.acn01\"}";
        assertEquals("javascript:cbBle({\"code\":0,\"message\":\"" + hex(answer) + "\"})", app.lastScript());
    }

    @Test
    public void aSubDeviceJoinsThroughTheCloudsAssurance() throws Exception {
        String mac = "54:EF:44:10:00:02";
        BleDeviceStandIn sensor = new BleDeviceStandIn(mac, "lumi.54ef44100002", "lumi.sensor_ht.agl02", 0x2345)
                .subDevice().advertise();
        app.bridge.startBleAccess(access("", "ble_zigbee", mac), "cbSub");

        running(() -> app.lastScript().startsWith("javascript:cbSub(") && !app.lastScript().contains("\"code\":1,"));
        assertEquals("javascript:cbSub({\"code\":0,\"message\":\"lumi.54ef44100002\"})", app.lastScript());
        assertEquals(Arrays.asList("GET_DEVICE_ID", "REGISTER_REQ", "SYNC_ECC_KEY", "REG_VERIFY_REQ", "REGISTER_RESULT",
                "START_LOGIN", "VERIFY_LOGIN", "DATA_CHANNEL"), sensor.commands());
        assertEquals("home-1", cloud.registeredIn("lumi.54ef44100002"));
        // The MAC upload runs beside the login.
        assertTrue(String.valueOf(app.cloud.requests()), running(() -> cloud.attribute("lumi.54ef44100002", "ble_mac_info") != null));
        assertEquals("54EF44100002", cloud.attribute("lumi.54ef44100002", "ble_mac_info"));
        long now = System.currentTimeMillis() / 1000 + TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
        assertTrue(Math.abs(sensor.clock() - now) < 60);
    }

    private static String access(String password) {
        return access(password, "ble_gateway", MAC);
    }

    private static String access(String password, String deviceType, String mac) {
        return "{\"params\":{\"deviceType\":\"" + deviceType + "\",\"ssid\":\"Home\",\"password\":\"" + password + "\","
                + "\"fastLinkUrl\":\"cn.example\",\"bindKey\":\"bk-3\",\"baseUrl\":\"https://cn.example/\","
                + "\"bleMac\":\"" + mac.toLowerCase() + "\",\"positionId\":\"home-1\"}}";
    }

    /** Runs the main looper with its clock while the BLE exchange goes on (20 s at most). */
    static boolean running(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    private static String hex(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) out.append(String.format("%02x", b));
        return out.toString();
    }
}
