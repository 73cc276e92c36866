package com.drabevan.arn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.drabevan.arn.ble.BleClient;
import com.drabevan.arn.common.bean.RnMessageEvent;
import com.drabevan.arn.pkgs.ahcore.AHCorePackage;
import com.drabevan.melnovik.assistant.AppStart;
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
import org.robolectric.shadows.ShadowBluetoothDevice;

/** A plug-in's raw BLE GATT work through the "BleClientManager" module, called as the RN bridge calls it, against a device Robolectric's Bluetooth plays. */
@RunWith(RobolectricTestRunner.class)
public class RNBleTest {
    private static final UUID SERVICE = UUID.fromString("0000fe95-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("00000010-0000-1000-8000-00805f9b34fb");
    private final AppStart app = new AppStart();
    private final List<RnMessageEvent> events = new CopyOnWriteArrayList<>();
    private NativeModule ble;

    @Subscribe
    public void onEvent(RnMessageEvent event) {
        events.add(event);
    }

    @Before
    public void start() throws Exception {
        app.start();
        RNPages.openRnPage(app, "melnovik.plug.rn01", "did-1");
        EventBus.getDefault().register(this);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        for (NativeModule module : new AHCorePackage().createNativeModules(reactContext)) {
            if (module.getName().equals("BleClientManager")) ble = module;
        }
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        BleClient.getInstance().close();
        app.stop();
    }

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
        assertTrue(name + " in " + events, AppStart.until(() -> events.stream().anyMatch(e -> e.getEventName().equals(name))));
        return (ReadableMap) events.stream().filter(e -> e.getEventName().equals(name)).reduce((a, b) -> b).get().getData();
    }

    @Test
    public void scanConnectDiscoverAndWriteACharacteristic() throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice lock = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        Shadows.shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(lock, null, -50, 0L));
        call("startScan", 5000, null);
        assertEquals("AA:BB:CC:DD:EE:01", awaitEvent("onBluetoothDeviceDiscovered").getString("mac"));
        call("stopScan");

        call("startConnect", "AA:BB:CC:DD:EE:01");
        assertTrue(AppStart.until(() -> BleClient.getInstance().getBluetoothGatt() != null));
        BluetoothGatt gatt = BleClient.getInstance().getBluetoothGatt();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        Shadows.shadowOf(gatt).addDiscoverableService(service);
        ((ShadowBluetoothDevice) Shadows.shadowOf(lock)).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertTrue(awaitEvent("onBluetoothConnectionStatusChanged").getBoolean("status"));

        call("startDiscoverService", JavaOnlyArray.of(SERVICE.toString()));
        assertEquals(SERVICE.toString(), awaitEvent("onBluetoothServiceDiscovered").getArray("services").getMap(0).getString("uuid"));

        RNPages.RecordingPromise written = new RNPages.RecordingPromise();
        call("writeCharacteristic", SERVICE.toString(), CHARACTERISTIC.toString(), "0aff", written);
        assertTrue(AppStart.until(() -> written.settled()));
        assertEquals(Boolean.TRUE, written.value);
        assertArrayEquals(new byte[] {0x0a, (byte) 0xff}, Shadows.shadowOf(gatt).getLatestWrittenBytes());
    }
}
