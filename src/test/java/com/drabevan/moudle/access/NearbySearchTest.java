/*
 * Drives the bridge's BLE scan and then its Wi-Fi scan from script-style calls, and checks the
 * JavaScript callback that each one posts. Setup starts the app, grants the two Bluetooth
 * permissions and turns the shadow adapter on before any scan runs. The test advertises one
 * device, waits for the BLE callback and stops that scan. It then hands the shadow WifiManager one
 * scan result and waits for the Wi-Fi callback. Teardown stops the app.
 */
package com.drabevan.moudle.access;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.drabevan.melnovik.assistant.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

import host.standin.BleDeviceStandIn;

/** Job 32 from the H5 page: the BLE search lists the hub that advertises nearby, the Wi-Fi search the device's hotspot. */
@RunWith(RobolectricTestRunner.class)
public class NearbySearchTest {
    /**
     * A fresh AppStart for each test instance; its bridge takes the calls and lastScript holds the
     * most recent callback script.
     */
    private final AppStart app = new AppStart();

    @Before
    public void start() throws Exception {
        app.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theBleSearchFindsTheHubAndTheWifiSearchTheDevicesHotspot() throws Exception {
        new BleDeviceStandIn("54:EF:44:10:00:01", "lumi.54ef44100001", "lumi.gateway.acn01", 0x1234).advertise();
        app.bridge.startBleScan("{\"params\":{\"scanTimeout\":1000}}", "cbBleScan");
        // The expected prefix pins code 0 and the first entry's name and lowercased address. Only
        // the start of the script is compared, so later fields or entries can vary.
        assertTrue(BleProvisioningTest.running(() -> app.lastScript() != null
                && app.lastScript().startsWith("javascript:cbBleScan({\"code\":0,\"message\":[{\"bleName\":\"lumi-hub\",\"bleAddress\":\"54:ef:44:10:00:01\"")));
        app.bridge.stopBleScan("{}", "cbBleStop");

        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "lumi-gateway-aqcn02_miap3f2a";
        hotspot.BSSID = "54:ef:44:10:00:02";
        hotspot.frequency = 2437;
        Context context = RuntimeEnvironment.getApplication();
        // The shadow WifiManager reports just this one result, so the callback is checked only for
        // this SSID.
        Shadows.shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(hotspot));
        app.bridge.startWifiScan("{\"params\":{\"period\":1000}}", "cbWifiScan");
        assertTrue(BleProvisioningTest.running(() -> app.lastScript() != null && app.lastScript().startsWith("javascript:cbWifiScan(")
                && app.lastScript().contains("lumi-gateway-aqcn02_miap3f2a")));
        app.bridge.stopWifiScan("{}", "cbWifiStop");
    }
}
