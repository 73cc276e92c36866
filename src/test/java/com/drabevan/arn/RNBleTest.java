/*
 * Drives the "BleClientManager" native module by reflection through scan, connect, service
 * discovery, a characteristic write and enabling notifications, each step waiting on the one
 * before it. Setup starts the app and opens the plug's RN page. It then switches the shadow
 * Bluetooth adapter on and picks the module out of AHCorePackage. Bridge events reach the test
 * through EventBus into a shared list, which awaitEvent polls. The connection's GATT object is
 * taken from the BleClient singleton so its shadow can report the bytes written. Teardown closes
 * that singleton so the connection does not carry into another test.
 */
package com.drabevan.arn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.drabevan.arn.ble.BleClient;
import com.drabevan.arn.common.bean.RnMessageEvent;
import com.drabevan.arn.pkgs.ahcore.AHCorePackage;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import host.standin.BleDeviceStandIn;

/** A plug-in's raw BLE GATT work through the "BleClientManager" module, called as the RN bridge calls it, against a device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RNBleTest {
    private static final UUID SERVICE = MelnovikBleManager.Companion.getCOM_SERVICE_UUID();
    private static final UUID CHARACTERISTIC = MelnovikBleManager.Companion.getCOM_WRITE_UUID();
    private static final UUID NOTIFY = MelnovikBleManager.Companion.getCOM_NOTIFY_UUID();
    private final AppStart app = new AppStart();
    /**
     * Events can be added from whichever thread posts them while the test thread streams the list,
     * hence a copy-on-write list.
     */
    private final List<RnMessageEvent> events = new CopyOnWriteArrayList<>();
    /**
     * Stays null if no module is named "BleClientManager", and then the first call fails on
     * ble.getClass().
     */
    private NativeModule ble;

    @Subscribe
    public void onEvent(RnMessageEvent event) {
        events.add(event);
    }

    @Before
    public void start() throws Exception {
        app.start();
        RNPages.openRnPage(app, "melnovik.plug.rn01", "did-1");
        // Registered before any scan starts, so no discovery or connection event is posted before
        // the test listens.
        EventBus.getDefault().register(this);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The shadow adapter is switched on before the module is created, so the module finds
        // Bluetooth enabled.
        Shadows.shadowOf(adapter).setEnabled(true);
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        for (NativeModule module : new AHCorePackage().createNativeModules(reactContext)) {
            if (module.getName().equals("BleClientManager")) ble = module;
        }
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        // BleClient is a singleton, and closing it stops a GATT connection from outliving the
        // test.
        BleClient.getInstance().close();
        app.stop();
    }

    /**
     * Picks the first public method whose name and argument count match, without checking argument
     * types. An exception thrown inside the module comes back wrapped in
     * InvocationTargetException.
     */
    private void call(String method, Object... args) throws Exception {
        for (Method m : ble.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.invoke(ble, args);
                return;
            }
        }
        throw new AssertionError("no method " + method);
    }

    private ReadableMap awaitEvent(String name) throws InterruptedException {
        // AppStart.until returns false if the event never shows up, and the failure message then
        // lists every event received.
        assertTrue(name + " in " + events, AppStart.until(() -> events.stream().anyMatch(e -> e.getEventName().equals(name))));
        // reduce keeps the last match, so the data comes from the most recent event of that name
        // rather than the first.
        return (ReadableMap) events.stream().filter(e -> e.getEventName().equals(name)).reduce((a, b) -> b).get().getData();
    }

    @Test
    public void scanConnectDiscoverWriteAndNotify() throws Exception {
        new BleDeviceStandIn("AA:BB:CC:DD:EE:01", "did-1", "melnovik.plug.rn01", 1).advertise();
        // The trailing null is passed as the second argument, so the two-parameter startScan is
        // the one chosen.
        call("startScan", 5000, null);
        assertEquals("AA:BB:CC:DD:EE:01", awaitEvent("onBluetoothDeviceDiscovered").getString("mac"));
        call("stopScan");

        call("startConnect", "AA:BB:CC:DD:EE:01");
        // The connection is made asynchronously, so the test waits until BleClient holds a GATT
        // before capturing it for the write check.
        assertTrue(AppStart.until(() -> BleClient.getInstance().getBluetoothGatt() != null));
        BluetoothGatt gatt = BleClient.getInstance().getBluetoothGatt();
        assertTrue(awaitEvent("onBluetoothConnectionStatusChanged").getBoolean("status"));

        call("startDiscoverService", JavaOnlyArray.of(SERVICE.toString()));
        // Discovery is limited to the one service UUID, which the event reports back as the first
        // entry of its services array.
        assertEquals(SERVICE.toString(), awaitEvent("onBluetoothServiceDiscovered").getArray("services").getMap(0).getString("uuid"));

        RNPages.RecordingPromise written = new RNPages.RecordingPromise();
        // The value is a hex string: "0aff" should reach the device as the two bytes 0x0a and
        // 0xff, as checked below.
        call("writeCharacteristic", SERVICE.toString(), CHARACTERISTIC.toString(), "0aff", written);
        assertTrue(AppStart.until(() -> written.settled()));
        assertEquals(Boolean.TRUE, written.value);
        assertArrayEquals(new byte[] {0x0a, (byte) 0xff}, Shadows.shadowOf(gatt).getLatestWrittenBytes());

        // Notifications on: the device answers the descriptor write.
        RNPages.RecordingPromise notifying = new RNPages.RecordingPromise();
        // Here the characteristic UUID comes before the service UUID, the reverse of
        // writeCharacteristic's order.
        call("setNotifyCharacteristicsChange", NOTIFY.toString(), SERVICE.toString(), true, notifying);
        assertTrue(AppStart.until(() -> notifying.settled()));
        assertEquals("0", notifying.value);
    }
}
