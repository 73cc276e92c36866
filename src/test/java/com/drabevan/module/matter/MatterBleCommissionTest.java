/*
 * Commissions a Matter node that can be reached only through Robolectric's Bluetooth shadows. The
 * test grants location and Bluetooth permissions, turns location and the adapter on, and registers
 * the node at a Bluetooth address. It gives the node's PAA to the EcosystemHandler so the node's
 * attestation chain has an approved root, then makes the node advertise and accept connections.
 * Pairing through the manager with the shared event listener must first record discovery by
 * Bluetooth, then "paired 256 0". Commissioning with Wi-Fi credentials then has to leave the node
 * holding id 256 in fabric 1.
 */
package com.drabevan.module.matter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.drabevan.melnovik.assistant.AppStart;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import chip.devicecontroller.MatterNode;
import chip.devicecontroller.NetworkCredentials;
import cloud.standin.EcosystemHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 82 over Bluetooth (the CHIP platform's BLE manager): a Matter device found by the scan for its
 * discriminator is connected and paired over that connection, then commissioned into the home.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterBleCommissionTest {
    private final AppStart app = new AppStart();
    private final EcosystemHandler eco = new EcosystemHandler();
    /**
     * CopyOnWriteArrayList lets AppStart.until and String.valueOf read the events while callbacks
     * add to them, without a ConcurrentModificationException.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        app.start(eco);
    }

    @After
    public void stop() throws Exception {
        // The manager singleton and the static MatterNode registry outlive a single test, so both
        // are cleared before the app stops; otherwise this test's state would reach the next one.
        MelnovikMatterManager.Companion.getInstance().clear();
        MatterNode.clear();
        app.stop();
    }

    @Test
    public void aDeviceFoundOverBluetoothIsPairedOverItsConnection() throws Exception {
        // Location permissions and the Bluetooth scan and connect permissions are granted together
        // with the extra permission string, so whichever of them the manager checks is present.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, "android.permission.BLE_SERVICE");
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MatterNode plug = MatterNode.add(3840, 20202021L, 0xFFF1, 0x8000).atBluetooth("54:EF:44:20:00:01");
        eco.putPaa(plug.paaPem());
        // Advertising and the connection behaviour are set up before pairDevice starts looking for
        // the node.
        advertiseOverBluetooth(plug, "54:EF:44:20:00:01");
        MelnovikMatterManager matter = MelnovikMatterManager.Companion.getInstance().setMatterCompleteListener(MatterCommissionTest.listener(events));

        // The pairing code is the same one the network-based Matter tests use. The node id 256
        // that the events report is then passed to commissionDevice.
        matter.pairDevice(app.controller.get(), "home-1", "34970112332");
        // Found by the scan, connected, and paired with the passcode over that connection.
        assertTrue(String.valueOf(events), AppStart.until(() -> events.contains("paired 256 0")));
        // events.get(0) must be the discovery event, so nothing may be recorded before the scan
        // finds the node.
        assertEquals("found by Bluetooth", events.get(0));
        matter.commissionDevice(app.controller.get(), 256L, NetworkCredentials.forWiFi(new NetworkCredentials.WiFiCredentials("home-net", "pw")));
        assertTrue(String.valueOf(events), AppStart.until(() -> events.contains("commissioned 256 0")));
        // nodeIdIn(1) gives the id the device holds in fabric 1; the rules test expects null there
        // when commissioning never finishes.
        assertEquals(Long.valueOf(256), plug.nodeIdIn(1));
    }

    /**
     * Plays the device's part over Bluetooth: it advertises the Matter BLE service (0xFFF6) with its
     * discriminator, vendor and product, and takes the app's connection, offering that service.
     */
    public static void advertiseOverBluetooth(MatterNode node, String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        UUID matter = UUID.fromString("0000FFF6-0000-1000-8000-00805F9B34FB");
        // The interceptor runs when the app opens a GATT connection to this address. It offers a
        // primary service under the Matter UUID for discovery and reports the connection as
        // succeeded.
        Shadows.shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = Shadows.shadowOf(gatt);
            shadow.addDiscoverableService(new BluetoothGattService(matter, BluetoothGattService.SERVICE_TYPE_PRIMARY));
            BluetoothGattCallback app = shadow.getGattCallback();
            // The connected callback is posted to the main looper rather than called inline. It
            // therefore reaches the app after the connect call has returned, and only once that
            // looper runs.
            new Handler(Looper.getMainLooper()).post(() ->
                    app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        });
        // The discriminator goes out as its low byte, then bits 8 to 11 under the 0x0F mask;
        // vendor and product ids follow, low byte first. A discriminator of 3840 (0xF00) gives
        // 0x00 then 0x0F, and a vendor id of 0xFFF1 gives 0xF1 then 0xFF.
        int d = node.discriminator;
        byte[] record = {0x02, 0x01, 0x06, 11, 0x16, (byte) 0xF6, (byte) 0xFF, 0x00, (byte) d, (byte) ((d >> 8) & 0x0F),
                (byte) node.vendorId, (byte) (node.vendorId >> 8), (byte) node.productId, (byte) (node.productId >> 8), 0x00};
        // ScanRecord.parseFromBytes is hidden from the public SDK, so ReflectionHelpers calls it
        // to turn the raw bytes into a ScanRecord.
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record));
        // The result is queued on the shadow LE scanner with an RSSI of -50 and the current
        // elapsed-realtime timestamp, for the app's scan to receive.
        Shadows.shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, scanRecord, -50, SystemClock.elapsedRealtimeNanos()));
    }
}
